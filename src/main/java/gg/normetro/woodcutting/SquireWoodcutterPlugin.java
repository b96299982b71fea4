/*
 * Drives the woodcutting tasks once per game tick and holds the state they share. startUp resets
 * the counters and registers seven task instances, built by the injector, with one TaskManager.
 * Each onGameTick first fixes the tree area and experience baseline on the first tick with a
 * player, then updates the log count, the ticks since the last new log, the experience gained and
 * the banking flag, clears the tree-in-range flag, picks up a due nest, and only then lets the
 * manager run. forceStop makes every later tick do nothing.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.BankingTask;
import app.woodcutting.tasks.ChopTask;
import app.woodcutting.tasks.DropLogsTask;
import app.woodcutting.tasks.FastChopTask;
import app.woodcutting.tasks.MoveToNextTreeTask;
import app.woodcutting.tasks.TreeTrackerTask;
import app.woodcutting.tasks.WalkToNextTile;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.time.Instant;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@PluginDescriptor(name = "Squire Woodcutter")
public class SquireWoodcutterPlugin extends Plugin {
    /**
     * Half the side of the tree area: 8 gives a 17 by 17 square around the start tile.
     */
    private static final int TREE_AREA_RADIUS = 8;
    private static final int TICK_CHOP_TICKS = 3;
    // The logs BankingTask withdraws: mahogany and teak
    private static final int MAHOGANY_LOGS = 6332;
    private static final int TEAK_LOGS = 6333;

    /**
     * Static, so they can be read without the plugin instance; startUp zeroes them.
     */
    public static int chopCount;
    public static int displayedStat;

    @Inject
    private Injector injector;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private SquireWoodcutterConfig config;
    @Inject
    private WCGInfoBox infoBox;

    private final TaskManager manager = new TaskManager();
    private Instant started;
    private WorldArea treeArea;
    private int startExperience;
    private int logCount;
    private int tickCount;
    private int ticks;
    private int tickChopStarted;
    private boolean banking;
    private boolean stopped;
    private boolean treeInRange;

    @Provides
    SquireWoodcutterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireWoodcutterConfig.class);
    }

    @Override
    public void startUp() {
        started = Instant.now();
        chopCount = 0;
        displayedStat = 0;
        logCount = 0;
        tickCount = 0;
        ticks = 0;
        // Starting 3 ticks back makes isTickReady true at once: 0 - (-3) = 3.
        tickChopStarted = -TICK_CHOP_TICKS;
        stopped = false;
        banking = false;
        treeArea = null;
        manager.register(injector.getInstance(ChopTask.class), injector.getInstance(FastChopTask.class),
                injector.getInstance(DropLogsTask.class), injector.getInstance(BankingTask.class),
                injector.getInstance(MoveToNextTreeTask.class), injector.getInstance(TreeTrackerTask.class),
                injector.getInstance(WalkToNextTile.class));
        overlayManager.add(infoBox);
    }

    @Override
    public void shutDown() {
        overlayManager.remove(infoBox);
    }

    @Subscribe
    public void onGameTick(GameTick gameTick) {
        // Set only by forceStop; ticks is not advanced either, and only startUp clears the flag.
        if (stopped) {
            return;
        }
        ticks++;
        Player local = Players.getLocal();
        // Done once: the area and the experience baseline come from the first tick that has a
        // player loaded; with no player it waits for a later tick.
        if (treeArea == null && local != null) {
            WorldPoint location = local.getWorldLocation();
            // A player at (3200, 3200) gives corner (3192, 3192), so x and y each run from 3192 to
            // 3208.
            treeArea = new WorldArea(location.getX() - TREE_AREA_RADIUS, location.getY() - TREE_AREA_RADIUS,
                    2 * TREE_AREA_RADIUS + 1, 2 * TREE_AREA_RADIUS + 1, location.getPlane());
            startExperience = Static.getClient().getSkillExperience(Skill.WOODCUTTING);
        }

        String logName = config.tree().getName().toLowerCase();
        // A case-insensitive substring match, so OAK's "oak" counts "Oak logs" but not "Willow
        // logs".
        int logs = Inventory.getCount(item -> item.getName().toLowerCase().contains(logName));
        // Only growth counts as chopping: going from 0 to 2 logs adds 2 to chopCount and resets
        // tickCount; drops or deposits lower logs without touching chopCount and count as a tick
        // with no new log.
        if (logs > logCount) {
            chopCount += logs - logCount;
            tickCount = 0;
        } else {
            tickCount++;
        }
        logCount = logs;
        displayedStat = Static.getClient().getSkillExperience(Skill.WOODCUTTING) - startExperience;

        // Nothing here lowers the flag; that is left to setBanking.
        if (config.bank() && Inventory.isFull()) {
            banking = true;
        }
        treeInRange = false;
        // The nest pickup is sent before the tasks run, and only with pickUpNest on and a nest
        // inside the tree area.
        if (isChoppingPaused()) {
            getNest().pickup();
        }
        manager.tick();
    }

    public void forceStop() {
        Log.info("Squire Woodcutter stopped: a task can't go on; start the plugin again to resume");
        stopped = true;
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public WorldArea getTreeArea() {
        return treeArea;
    }

    public int getTickCount() {
        return tickCount;
    }

    public boolean isBanking() {
        return banking;
    }

    public void setBanking(boolean banking) {
        this.banking = banking;
    }

    public Predicate<Item> getItemsToKeep() {
        // Case-sensitive: any name ending in "axe" is kept, plus the two log ids, whatever tree is
        // chosen.
        return item -> item.getName().endsWith("axe") || item.getId() == MAHOGANY_LOGS || item.getId() == TEAK_LOGS;
    }

    private TileItem getNest() {
        // The nearest ground item whose name holds lowercase "nest" and lies in the tree area, or
        // null if none does.
        return TileItems.getNearest(item -> item.getName().contains("nest") && item.getWorldLocation().isInArea(treeArea));
    }

    public boolean hasNestToPickUp() {
        return getNest() != null;
    }

    public boolean isChoppingPaused() {
        return config.pickUpNest() && hasNestToPickUp();
    }

    public boolean isTickReady() {
        // Started on tick 10, this is false on ticks 11 and 12 and true from tick 13 on.
        return ticks - tickChopStarted >= TICK_CHOP_TICKS;
    }

    public void startTickChop() {
        tickChopStarted = ticks;
    }

    public boolean isBusy() {
        return Players.getLocal().isAnimating();
    }

    // A tree is chopped from a tile next to it
    public int getChopDistance() {
        return 2;
    }

    public int getTreeDistance() {
        return 1;
    }

    public void onTreeInRange() {
        treeInRange = true;
    }

    public boolean canChop() {
        return treeInRange;
    }

    public boolean isPaintDisabled() {
        return config.disablePaint();
    }
}
