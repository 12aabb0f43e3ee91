/*
 * Holds one process-wide Observable; observers receive the changed package as the notifyObservers
 * argument, either on the caller's thread or posted to the main thread.
 */
package observable;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * 下载与安装变化的观察者入口：界面以 addObserver 登记，参数为发生变化的包名（可为 null）。
 */
public class DownloadObservable extends Observable {

    private static final DownloadObservable INSTANCE = new DownloadObservable();

    public static DownloadObservable getInstance() {
        return INSTANCE;
    }

    public void notifyChange(Object arg) {
        // Observable.notifyObservers does nothing unless the object is first marked changed.
        setChanged();
        notifyObservers(arg);
    }

    /** notifyChange on the main thread, where the observing screens draw. */
    public void postValue(final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyChange(arg);
            }
        });
    }
}
