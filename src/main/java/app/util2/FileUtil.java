/*
 * Reads and writes JSON objects as files. loadJson joins a file's lines into one string and parses
 * it, returning null for a missing, empty or unparseable file. writeJson serialises the object to
 * bytes and passes them to copyStream, which replaces the target file and syncs it to storage. The
 * path variants only wrap a String in a File.
 */
package app.util2;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import app.log3.Log2;

public class FileUtil
{
    private static final String LOGTAG = "FileUtil";

    static public JSONObject loadJson(final File file)
    {
        if (file == null)
            return null;

        Log2.info(LOGTAG, "load json file length : " + file.length());

        FileReader fr = null;
        BufferedReader br = null;
        JSONObject jo = null;
        try {
            StringBuilder strbld = new StringBuilder();
            String text = "";
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            String line;
            int lines = 0;
            // Line terminators are dropped while joining, which parsing tolerates because
            // whitespace between JSON tokens is insignificant.
            while ((line = br.readLine()) != null) {
                strbld.append(line);
                lines++;
            }
            // An empty file skips parsing and leaves jo null instead of raising a JSONException.
            if (strbld.length() > 0) {
                text = new String(strbld.toString());
                jo = new JSONObject(text);
            }

            Log2.info(LOGTAG, "load json file lines : " + lines);

        } catch (FileNotFoundException e) {
            // no problem
        } catch (final Exception e) {
            // Malformed JSON ends here and also returns null.
            Log2.warn(LOGTAG, "load json failed", e);
        } finally {
            if (fr != null)
                try { fr.close(); } catch (IOException e) {};
            if (br != null)
                try { br.close(); } catch (IOException e) {};
        }

        return jo;
    }

    static public JSONObject loadJsonFromPath(String path)
    {
        if (TextUtils.isEmpty(path))
            return null;

        Log2.debug(LOGTAG,"load json real");

        return loadJson(new File(path));
    }

    static public boolean copyStream(InputStream is, File file)
    {
        boolean result = true;
        try {
            if (file.exists()) {
                file.delete();
            }

            final FileOutputStream fos = new FileOutputStream(file);
            try {
                final byte[] buf = new byte[4096];
                int len;
                // read returns -1 at end of stream; a read of 0 writes nothing and the loop
                // continues.
                while ((len = is.read(buf)) >= 0) {
                    fos.write(buf, 0, len);
                }
            } finally {
                fos.flush();
                try {
                    // sync forces the bytes to the storage device; a failure here is only logged
                    // and does not turn the result into false.
                    fos.getFD().sync();
                } catch (IOException e) {
                    Log2.warn(LOGTAG, "copy file error", e);
                }
                fos.close();
            }
        } catch (IOException e) {
            Log2.warn(LOGTAG, "copy file error#1", e);
            // A failure to open, read, write, flush or close ends in false.
            result = false;
        }
        return result;
    }

    static public boolean writeJson(JSONObject jo, File file)
    {
        InputStream is = null;
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            final byte[] data = jo.toString().getBytes();
            Log2.info(LOGTAG, data.length + " into " + file);
            is = new ByteArrayInputStream(data);
            return copyStream(is, file);
        } finally {
            if (is != null) {
                try { is.close(); } catch (Exception e) {};
            }
        }
    }

    static public boolean writeJsonToPath(JSONObject jo, String path)
    {
        // Unlike loadJsonFromPath, this makes no empty-path check.
        return writeJson(jo, new File(path));
    }
}
