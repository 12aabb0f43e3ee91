package app.download9;

public class TaskThread extends Thread {

	
	public boolean stopped = false;
	public QueueTask task;
	public String id;
	public OnThreadFinishListener listener;
	public boolean started = false;
	
    public interface OnThreadFinishListener {
    	public void onFinished(TaskThread thread);
    }

	public TaskThread(String id, QueueTask task, OnThreadFinishListener listener) {
		this.task = task;
		this.listener = listener;
		this.id = id;
	}
	
	public String getKey() {
		return this.id;
	}
	
	public boolean isActive() {
		// A thread that is not stopped counts as active until it is started, so a just-created worker is not replaced.
		// After that, it counts only while alive and not stopped.
		return !stopped && (!started || isAlive());
	}
	
	@Override
	public void run() {
		started = true;
		// The constructor's task is not run directly. The first task is the head of the group's
		// queue, taken through the supplier.
		task = task.nextTask();
		while (task != null && task.canRun() && !stopped) {
			task.perform();
			task = task.nextTask();
		}
		stopped = true;
		if (listener != null) {
			listener.onFinished(this);
		}
	}

	@Override
	public synchronized void start() {
		if (stopped) {
			return;
		}
		super.start();
	}
}
