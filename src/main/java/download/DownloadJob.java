/*
 * A cancellable unit of work whose state goes 0, then 1 during doWork, then 2; a cancelled or
 * finished job is not runnable.
 */
package download;

public abstract class DownloadJob {
    public boolean valid = true;
    public int state = 0;

    public void cancel() {
        valid = false;
    }

    public boolean isRunnable() {
        return valid && state != 2;
    }

    public abstract void doWork();

    public void execute() {
        state = 1;
        doWork();
        state = 2;
    }
}
