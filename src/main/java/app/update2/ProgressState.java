/*
 * Holds formatted speed and size strings for one DownloadTask. refresh recomputes both from the
 * task, and the constructor runs it when given a task. setTask leaves the old strings in place
 * until refresh is called again.
 */
package app.update2;

import app.download3.DownloadTask;

import java.text.DecimalFormat;

public class ProgressState {

	public String speedText = "";
	public String sizeText = "";	
	
	public DownloadTask task = null;
	
	public boolean finished = false;
	
	public ProgressState(DownloadTask task) {
		if (task != null) {
			this.task = task;
			refresh();
		}
	}
	
	public String getSizeText() {
		return sizeText;
	}
	
	public String getSpeedText() {
		return speedText;
	}
	
	public DownloadTask getTask() {
		return task;
	}
	
	public final void updateSizeText() {
		// The default is needed because formatSize(0) would give ".00B": the "#.00" pattern prints
		// no integer digit for zero.
		String value = "0.00B";
		if (task != null) {
			long total = task.getLength();
			if (total > 0) {
				value = formatSize(total);
			}
		}
		sizeText = value;
	}
	
	public final void updateProgress() {
		DownloadTask task2 = this.task;
		if (task2 != null) {
			long off = task2.getOffset();
			if (off > 0) {
				task2.getLength();
			}
		}
	}
	
	public final void updateSpeedText() {
		String speed = "0.00 B/s";
		DownloadTask _task = this.task;
		if (_task != null) {
			speed = formatSpeed(_task.getSpeed());
		}
		speedText = speed;
	}
	
	public void setTask(DownloadTask task) {
		this.task = task;
	}
	

	public final String formatSpeed(float speedBS) {
        // The speed is scaled by 1000 before a unit is chosen; for example 2.048 becomes 2048,
        // which is at least 1024 and prints as "2.00 KB/s". Values at or below zero give "0.00
        // B/s".
        float speedKB = speedBS * 1000;
        String fileSpeed = "";
        if (speedKB > 0) {
            DecimalFormat df = new DecimalFormat("#.00");
            if (speedKB < 1024) {
                fileSpeed = df.format((double) speedKB) + " B/s";
            } else if (speedKB < 1048576) {
                fileSpeed = df.format((float) (speedKB / 1024.0)) + " KB/s";
            } else {
                fileSpeed = df.format((float) (speedKB / 1048576.0)) + " MB/s";
            }
        } else {
            fileSpeed = "" + "0.00 B/s";
        }
        return fileSpeed;
    }
	
	
	public final String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSize = "";
        // Units step at 1024: 500 gives "500.00B", 1536 gives "1.50KB", and 3145728 gives
        // "3.00MB".
        if (size < 1024) {
            fileSize = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSize = df.format((float) (size / 1024.0)) + "KB";
        } else {
            fileSize = df.format((float) (size / 1048576.0)) + "MB";
        }
        return fileSize;
    }
	
	public void refresh() {
		updateProgress();
		updateSpeedText();
		updateSizeText();
	}
}
