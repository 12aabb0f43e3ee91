package app.download5;

import android.os.FileObserver;

/**
 * Watches a download folder; a download task may be given one to learn of its files being removed.
 */
public abstract class DirectoryObserver extends FileObserver {

    public DirectoryObserver(String path) {
        super(path, DELETE | MOVED_FROM);
    }
}
