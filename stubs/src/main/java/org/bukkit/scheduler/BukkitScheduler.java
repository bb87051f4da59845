// Stand-in for the Bukkit API, which no registry serves here: only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

/** Runs repeating tasks as server ticks pass. */
public class BukkitScheduler {
	private static class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Logger logger;
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int lastId;

	public BukkitScheduler(Logger logger) {
		this.logger = logger;
	}

	/** First run after the delay, then every period, in ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(++lastId, plugin, runnable, tick + delay, period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.removeIf(task -> task.id == id);
	}

	/** The number of tasks still scheduled. */
	public int countTasks() {
		return tasks.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++, tick++) {
			for (Task task : new ArrayList<>(tasks)) {
				if (tasks.contains(task) && task.next <= tick) {
					task.next = tick + task.period;
					try {
						task.runnable.run();
					} catch (RuntimeException e) {
						logger.log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", e);
					}
				}
			}
		}
	}
}
