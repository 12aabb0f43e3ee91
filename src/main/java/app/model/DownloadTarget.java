/*
 * Holds a download's Uri, destination File and int status; status is -1 until set, and 0, 1 and 2
 * read as pending, running and done.
 */
package app.model;

import android.net.Uri;

import java.io.File;

public class DownloadTarget
{
    public int status;
    public Uri uri;
    public File file;
    
    public DownloadTarget() {
        this.status = -1;
    }
    
    public File getFile() {
        return this.file;
    }
    
    public Uri getUri() {
        return this.uri;
    }
    
    public boolean isDone() {
        return this.status == 2;
    }
    
    public boolean isRunning() {
        return this.status == 1;
    }
    
    public boolean isPending() {
        return this.status == 0;
    }
    
    public void setStatus(final int status) {
        this.status = status;
    }
    
    public DownloadTarget(final Uri uri, final File file, final int status) {
        // The -1 default is overwritten at once by the status argument.
        this.status = -1;
        this.uri = uri;
        this.file = file;
        this.status = status;
    }

}
