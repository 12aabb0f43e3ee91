/*
 * Keeps a task list per group and drains each list on one worker thread. addTask attaches the
 * shared supplier, queues the task and starts a TaskThread if the group's thread is missing or
 * inactive. The thread takes tasks from the list head through QueueTaskSupplier, and ThreadRemover
 * drops its map entry when it finishes.
 */
package app.download9;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManager {

	public static DownloadManager instance = null;

	public HashMap<String, ArrayList<QueueTask>> tasksByGroup;
	public HashMap<String, TaskThread> threadsByGroup;
	public QueueTaskSupplier taskSupplier;
	public ThreadRemover threadRemover;

	public DownloadManager() {
		tasksByGroup = new HashMap<String, ArrayList<QueueTask>>();
		threadsByGroup = new HashMap<String, TaskThread>();
		taskSupplier = new QueueTaskSupplier();
		threadRemover = new ThreadRemover();
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void addTask(QueueTask task, boolean first) {
		String group = task.getGroup();
		task.setSupplier(taskSupplier);
		ArrayList<QueueTask> tasks = tasksByGroup.get(group);
		if (tasks == null) {
			tasks = new ArrayList<QueueTask>();
			tasksByGroup.put(group, tasks);
		}
		boolean isExist = false;
		for (int i = 0; i < tasks.size(); i++) {
			QueueTask item = tasks.get(i);
			if (item != null && item.getId() != null
					&& item.getId().equals(task.getId())) {
				isExist = true;
				break;
			}
		}
		// With first set, the task goes to the front even if its id is already queued; otherwise a
		// task whose id is already present is not added again.
		if (first) {
			tasks.add(0, task);
		} else if (!isExist) {
			tasks.add(task);
		}
		// start a worker thread for the group if none is running
		TaskThread thread = threadsByGroup.get(group);
		if (thread == null || !thread.isActive()) {
			// The thread gets this task only as a route to the supplier: its run first calls
			// nextTask, so the task it actually performs is taken from the head of the queue.
			thread = new TaskThread(group, task, threadRemover);
			thread.start();
			threadsByGroup.put(group, thread);
		}
	}

	public class QueueTaskSupplier implements QueueTask.TaskSupplier {

		@Override
		public QueueTask supply(QueueTask task) {
			String group = task.getGroup();
			QueueTask ret = null;
			ArrayList<QueueTask> tasks = tasksByGroup.get(group);
			if (tasks != null && tasks.size() > 0) {
				ret = tasks.remove(0);
			}
			return ret;
		}

	}

	public class ThreadRemover implements TaskThread.OnThreadFinishListener {
		@Override
		public void onFinished(TaskThread thread) {
			threadsByGroup.remove(thread.getKey());
		}
	}
}
