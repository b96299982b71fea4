// Stand-in for the game client's task manager: it runs the registered tasks once per game tick
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private Task blocking;
    private String currentTask;

    public void register(Task... added) {
        tasks.addAll(Arrays.asList(added));
        tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
    }

    public String getCurrentTask() {
        return currentTask;
    }

    // A sleeping task stops the tick; a blocking task that acted runs alone until it does not;
    // else the tasks run from the highest priority down until one acts
    public void tick() {
        for (Task task : tasks) {
            if (task.sleepTicks > 0) {
                task.sleepTicks--;
                return;
            }
        }
        if (blocking != null) {
            if (!run(blocking)) {
                blocking = null;
            }
            return;
        }
        for (Task task : tasks) {
            if (run(task)) {
                blocking = task.getDesc().blocking() ? task : null;
                return;
            }
        }
    }

    private boolean run(Task task) {
        try {
            if (task.run()) {
                currentTask = task.getDesc().name();
                return true;
            }
        } catch (RuntimeException e) {
            Log.info("Task " + task.getDesc().name() + " failed: " + e);
        }
        return false;
    }
}
