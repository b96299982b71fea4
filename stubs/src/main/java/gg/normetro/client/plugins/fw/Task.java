// Stand-in for the game client's task: run() answers whether it acted this tick
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public abstract boolean run();

    // The manager runs nothing for this many ticks
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
