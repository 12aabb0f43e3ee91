/*
 * Reads the event table line by line into a map keyed by the text before each line's first colon.
 * Each key maps to a QueryResult holding the name and the whole raw line. The source is the
 * supplied stream, or the bundled kfmt.dat asset when the stream is null.
 */
package report;

import android.content.Context;
import android.text.TextUtils;

import device.QueryResult;
import util.EventMap;
import util.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 加载dat埋点表
 */
public final class EventTableLoader {
	/**
	 * Set to null when opening or reading fails; otherwise it holds whatever lines parsed before
	 * the end of the stream.
	 */
	public EventMap<String, QueryResult> eventMap;
    //读取Dat文件
	public EventTableLoader(Context ctx, InputStream input) {

		InputStream fis = null;
		BufferedReader reader = null;
		try {
			if (input != null) {
    			Logger2.logInfo( "加载传入的dat文件流");
				fis = input;
			} else {
                // The context is used only on this path, so it may be null only when a stream is
                // passed in.
                fis = ctx.getAssets().open("kfmt.dat");
                Logger2.logInfo( "加载getAssets文件流");
            }
			reader = new BufferedReader(new InputStreamReader(fis));
            parseTable(reader);

		} catch (IOException e) {
			eventMap = null;
		}
		finally {
			try {
              if (reader != null) reader.close();
              if (fis != null) fis.close();
		  } catch (IOException e) {
			   // A failure while closing is only logged, so the constructor never throws an
			   // IOException.
			   Logger2.logException(e);
		  }
		}
	}


	/**
	 * 解析Dat文件
	 */
	public final void parseTable(BufferedReader reader) throws IOException {

		eventMap = new EventMap<String, QueryResult>();
		String rawEvent;

		// The line "login:a:b" is stored under the key "login" with url set to the whole line.
		// Empty lines and lines without a colon are skipped with a warning.
		while ((rawEvent = reader.readLine()) != null) {
			if (!TextUtils.isEmpty(rawEvent) && rawEvent.contains(":")) {
				String eventName = rawEvent.substring(0, rawEvent.indexOf(":"));
				QueryResult result = new QueryResult();
				result.message = eventName;
				result.url = rawEvent;

				eventMap.put(eventName,result);
			}else {
				Logger2.logWarn("kfmt.dat 文件可能被篡改，请检查");
			}
		}
	}

}
