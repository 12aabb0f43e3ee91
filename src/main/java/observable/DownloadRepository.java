/*
 * Holds one process-wide Observable instance and adds no members of its own.
 */
package observable;

import java.util.Observable;

/**
 * 下载任务变化的观察者入口：详情页以 addObserver 登记，收到通知时按按钮状态重新走下载点击流程。
 */
public class DownloadRepository extends Observable {

    private static final DownloadRepository INSTANCE = new DownloadRepository();

    public static DownloadRepository getInstance() {
        return INSTANCE;
    }
}
