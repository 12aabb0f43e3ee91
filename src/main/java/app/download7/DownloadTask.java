/*
 * Mutable holder for one thread's part of a download: tag groups the parts, start and end bound
 * the part, finished counts progress and length holds the total. DownloadDao persists threadId,
 * tag, uri, start, end, finished and length; filePath, taskName and paused live only in memory.
 */
package app.download7;

public class DownloadTask {
    public int threadId;
    public int tag;
    public String uri;
    public long length;
    public long finished;
    public long start;
    public long end;
    public String filePath;
    public String taskName;
    public boolean paused = false;

    public DownloadTask() {
    }

    /**
     * Sets the seven persisted fields; the argument order puts start, end and finished before
     * length.
     */
    public DownloadTask(int threadId, int tag, String uri, long start, long end, long finished, long length) {
        this.threadId = threadId;
        this.tag = tag;
        this.uri = uri;
        this.start = start;
        this.end = end;
        this.finished = finished;
        this.length = length;
    }

    public long getEnd() {
        return end;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFinished() {
        return finished;
    }

    public int getThreadId() {
        return threadId;
    }

    public String getTaskName() {
        return taskName;
    }

    public long getStart() {
        return start;
    }

    public int getTag() {
        return tag;
    }

    public long getLength() {
        return length;
    }

    public String getUri() {
        return uri;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    /**
     * Adds to the running total instead of replacing it, e.g. finished 100 plus 50 becomes 150.
     */
    public void addFinished(long finished) {
        this.finished += finished;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Gives length minus finished when length is positive, e.g. 1000 and 250 give 750; for a
     * length of 0 or below it returns length itself and ignores finished.
     */
    public long getRemaining() {
        if (length > 0) {
            return length - finished;
        }

        return length;
    }
}
