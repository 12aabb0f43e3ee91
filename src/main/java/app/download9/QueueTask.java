/*
 * Base for queued work: perform marks state 1, runs execute, then marks 2, and nextTask asks the
 * supplier that DownloadManager sets for the next queued task, or gives null when none is set.
 */
package app.download9;

public abstract class QueueTask {

	public String id;
	public boolean enabled = true;
	public String group;
	public TaskSupplier supplier;
	public int state = 0; // 0: not run, 1: running, 2: finished
	

	public QueueTask(String id, String group) {
		this.id = id;
		this.group = group;
	}

	public QueueTask nextTask() {
		return supplier != null ? supplier.supply(this) : null;
	}

	public String getGroup() {
		return group;
	}

	public abstract void execute();

	public String getId() {
		return this.id;
	}

	/**
	 * False once disabled or after perform has completed, which ends the worker loop.
	 */
	public boolean canRun() {
		return enabled && state != 2;
	}

	public void perform() {
		state = 1;
		execute();
		state = 2;
	}

	public void setSupplier(TaskSupplier supplier) {
		this.supplier = supplier;
	}

	public interface TaskSupplier {
		public QueueTask supply(QueueTask task);
	}
}
