/*
 * Serializes a BaseInfo object to the file named id plus suffix inside a directory named by the
 * group, going through a .tmp sibling that is renamed onto the target. Any exception is swallowed,
 * and an OutOfMemoryError triggers a GC request instead of propagating, so callers get no signal
 * of failure.
 */
package app.download9;

import com.obtezo.gamecenter.network.response.BaseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class SaveInfoTask extends QueueTask {

	public String prefix;
	public String dir;
	public String suffix;
	public BaseInfo info;

	public SaveInfoTask(String id, String group, BaseInfo info, String suffix) {
		super(id, group);
		prefix = id;
		dir = group;
		this.info = info;
		this.suffix = suffix;
	}

	@Override
	public void execute() {
		File path = new File(dir);
		if (!path.exists()) {
			path.mkdirs();
		}
		FileOutputStream fileout = null;
		ObjectOutputStream out = null;
		try {
			// write to a temporary file first, then replace the target file with it
			File path1 = new File(path,prefix + suffix);
			File path2 = new File(path, prefix + suffix + ".tmp");
			fileout = new FileOutputStream(path2);
			out = new ObjectOutputStream(fileout);
			out.writeObject(info);
			out.flush();
			path1.delete();
			path2.renameTo(path1);
		} catch (Exception ignored) {
		} catch (OutOfMemoryError oom) {
			System.gc();
		} finally {
			// Closing the object stream also closes the file stream beneath it, so the second
			// close has no further effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (fileout != null) {
				try {
					fileout.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
