/*
 * Stores one InitConfig.Bean in app-private storage with Java serialization, under the file name
 * kp_init_conf. The public read and save methods wrap the private readObject and saveObject
 * helpers and catch every exception. Callers therefore get null for a missing or unreadable cache,
 * and no signal when a save fails.
 */
package renranex.game.kit.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Cache {

    private static final String FILE_INIT_CONFIG = "kp_init_conf";

    private static boolean isExistDataCache(Context context, String fileName) {
        File data = new File(context.getFilesDir(), fileName);
        boolean exist = data.exists();
        return exist;
    }

    private static Serializable readObject(Context context, String fileName) {
        // Checking for the file first makes a first run return null without going through
        // FileNotFoundException.
        if (!isExistDataCache(context, fileName)) {
            return null;
        }
        FileInputStream in = null;
        ObjectInputStream oin = null;
        try {
            in = context.openFileInput(fileName);
            oin = new ObjectInputStream(in);
            Serializable readObject = (Serializable) oin.readObject();
            return readObject;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // An InvalidClassException means the stored bytes no longer match the class, so the
            // file is deleted and the next save starts fresh; other errors leave the file in
            // place.
            if (e instanceof InvalidClassException) {
                File failFile = context.getFileStreamPath(fileName);
                failFile.delete();
            }
        } finally {
            // Either stream may still be null if opening failed; the empty catches absorb the
            // resulting NullPointerException.
            try {
                oin.close();
            } catch (Exception e) {
            }
            try {
                in.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static boolean saveObject(Context context, Serializable ser, String fileName) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any earlier file, so the cache holds only the latest bean.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static InitConfig.Bean readInifConfigBean(Context context) {
        try {
            Serializable seri = readObject(context, FILE_INIT_CONFIG);
            if (seri != null) {
                // The cast sits inside the try, so a stored object of another type yields null
                // instead of an exception reaching the caller.
                return (InitConfig.Bean) seri;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveInitConfigBean(Context context, InitConfig.Bean data) {
        try {
            saveObject(context, data, FILE_INIT_CONFIG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
