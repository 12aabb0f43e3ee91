/*
 * Adds up elapsed wall-clock milliseconds for reads and writes separately. Each start call must
 * come before its matching end call, since an end call adds the time since the last start.
 */
package net.zendezo;

public class TransferTimer {
    /**
     * Millisecond totals; they only grow for the life of this timer.
     */
    public long totalRead = 0;
    public long totalWrite = 0;
    public long readStart = 0;
    public long writeStart = 0;
    
    // 获取总读取时间
    public long getTotalRead() {
        return totalRead;
    }
    
    public void endRead() {
        totalRead += System.currentTimeMillis() - readStart;
    }
    
    // 获取总写入时间
    public long getTotalWrite() {
        return totalWrite;
    }
    
    public void startRead() {
        readStart = System.currentTimeMillis();
    }
    
    public void endWrite() {
        totalWrite += System.currentTimeMillis() - writeStart;
    }
    
    public void startWrite() {
        writeStart = System.currentTimeMillis();
    }
    
    @Override
    public String toString() {
        // Formats the totals like R:120, W:35.
        return "R:" + totalRead + ", W:" + totalWrite;
    }
}
