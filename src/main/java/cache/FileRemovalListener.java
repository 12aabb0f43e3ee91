/*
 * Callback interface that receives a File reported as removed.
 */
package cache;

import java.io.File;

public interface FileRemovalListener {

    void onFileRemoved(File file);
}
