/*
 * Drives the real plugin against the stub world: each test gets a fresh Client from Static.reset
 * and a plugin from Start.load, stores settings as "squirewoodcutter.<key>" system properties,
 * runs tick(), then reads the inventory, bank, player, recorded actions or drawn texts back from
 * that Client. The tests rely on a full inventory being 28 items, the 17 by 17 tree area around
 * HOME and the task names the manager reports. System properties and TreeTrackerTask's static tree
 * list outlive a test, so they are cleared by hand.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.woodcutting.tasks.ObjectArea;
import app.woodcutting.tasks.TreeTrackerTask;
import app.woodcutting.tasks.TreeType;

import com.google.inject.Injector;

import gg.normetro.client.Start;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test loads the plugin as the client does, lays a small world and runs game ticks
class SquireWoodcutterPluginTest {
    private static final WorldPoint HOME = new WorldPoint(3200, 3200, 0);

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty world.
     */
    private final Client world = Static.reset();
    private Injector injector;
    private SquireWoodcutterPlugin plugin;

    @BeforeEach
    void startPlugin() {
        injector = Start.load();
        plugin = injector.getInstance(SquireWoodcutterPlugin.class);
        plugin.startUp();
        // The player is placed after startUp; the first tick then builds the tree area around
        // HOME.
        world.localPlayer = new Player(HOME);
    }

    @AfterEach
    void clearSettings() {
        // Settings live in system properties for the whole JVM, so without this they would leak
        // into the next test.
        System.getProperties().keySet().removeIf(key -> key.toString().startsWith("squirewoodcutter."));
    }

    private static void set(String key, Object value) {
        System.setProperty("squirewoodcutter." + key, value.toString());
    }

    private void tick() {
        world.actions.clear();
        plugin.onGameTick(new GameTick());
    }

    private void give(int count, int id, String name) {
        for (int i = 0; i < count; i++) {
            world.inventory.add(new Item(id, name));
        }
    }

    private TileObject tree(int dx, int dy) throws ReflectiveOperationException {
        TileObject tree = Start.tree(TreeType.OAK, at(dx, dy));
        world.objects.add(tree);
        return tree;
    }

    private static WorldPoint at(int dx, int dy) {
        return new WorldPoint(HOME.getX() + dx, HOME.getY() + dy, HOME.getPlane());
    }

    private List<String> draw() {
        injector.getInstance(OverlayManager.class).render(new BufferedImage(300, 160, BufferedImage.TYPE_INT_ARGB).createGraphics());
        world.screen.removeIf(String::isEmpty);
        return world.screen;
    }

    private String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    @Test
    void startUpRunsTheTasksAndShowsTheInfoBoxUntilShutDown() throws Exception {
        tick();
        // With no tree, no logs and an idle player, the first tick runs the chop task.
        assertEquals("Chopping", currentTask());
        assertFalse(draw().isEmpty());
        plugin.shutDown();
        assertTrue(draw().isEmpty());
    }

    @Test
    void theStoredTreeSettingChoosesTheLogsToDrop() {
        set("tree", TreeType.WILLOW);
        // 14 willow plus 14 oak fill the 28 slots; with WILLOW chosen only the willow logs go.
        give(14, 1519, "Willow logs");
        give(14, 1521, "Oak logs");
        tick();
        assertEquals(14, world.inventory.size());
        assertTrue(world.inventory.stream().allMatch(item -> item.getName().equals("Oak logs")));
    }

    @Test
    void dropsTheLogsOnceTheInventoryIsFull() throws Exception {
        tree(5, 0);
        // 27 logs is one short of full, so nothing is dropped; the 28th empties the inventory in
        // one tick, even while the player animates.
        give(27, 1521, "Oak logs");
        world.localPlayer.animating = true;
        tick();
        assertEquals(27, world.inventory.size());

        give(1, 1521, "Oak logs");
        tick();
        assertTrue(world.inventory.isEmpty());
        assertEquals("Dropping logs", currentTask());
    }

    @Test
    void banksAllButTheItemsToKeep() {
        set("bank", true);
        // 26 + 1 + 1 = 28 fills the inventory: the first tick raises banking and moves the player
        // to the camp bank, the next opens it, and the third deposits the 26 oak logs.
        give(26, 1521, "Oak logs");
        give(1, 1351, "Bronze axe");
        give(1, 6333, "Teak logs");
        tick();
        assertTrue(plugin.isBanking());
        assertEquals(BankLocation.FOSSIL_ISLAND_CAMP.getArea().getCenter(), world.localPlayer.getWorldLocation());
        tick();
        assertTrue(world.bankOpen);
        tick();
        assertEquals(List.of("Bronze axe", "Teak logs"), world.inventory.stream().map(Item::getName).toList());
        assertEquals(26, world.bank.size());

        // Once the inventory is empty banking ends, and the tick after that closes the bank.
        world.inventory.clear();
        tick();
        assertFalse(plugin.isBanking());
        tick();
        assertFalse(world.bankOpen);
    }

    @Test
    void chopsInTheTreeAreaUnlessTheBankIsOpenTheInventoryFullOrThePlayerBusy() {
        tick();
        world.localPlayer.location = at(5, 0);
        tick();
        assertEquals(HOME, world.localPlayer.getWorldLocation());
        assertEquals("Chopping", currentTask());

        // An open bank, 28 axes filling the inventory and an animating player each make a tick
        // with no action.
        world.bankOpen = true;
        tick();
        assertEquals(List.of(), world.actions);
        world.bankOpen = false;
        give(28, 1351, "Bronze axe");
        tick();
        assertEquals(List.of(), world.actions);
        world.inventory.clear();
        world.localPlayer.animating = true;
        tick();
        assertEquals(List.of(), world.actions);
    }

    @Test
    void fastChopsATreeInRangeOnly() throws Exception {
        set("fastTickChop", true);
        world.runEnabled = true;
        world.localPlayer.moving = true;
        // A tree two tiles off while the player moves gives no action; an adjacent one is chopped
        // only once the player stops animating.
        tree(2, 0);
        tick();
        assertEquals(List.of(), world.actions);

        world.objects.clear();
        tree(1, 0);
        world.localPlayer.animating = true;
        tick();
        assertEquals(List.of(), world.actions);
        world.localPlayer.animating = false;
        tick();
        assertEquals(1, world.actions.size());
        assertTrue(world.actions.get(0).startsWith("interact Oak tree"));
        assertEquals("Chopping (fast)", currentTask());
    }

    @Test
    void movesToTheTreeAreaAndTheNextTreeAndDropsTeakLogs() throws Exception {
        set("fastTickChop", true);
        world.runEnabled = true;
        tick();
        // Thirty tiles east is outside the radius of 8, so the player is brought back to HOME.
        world.localPlayer.location = at(30, 0);
        tick();
        assertEquals(HOME, world.localPlayer.getWorldLocation());

        tree(3, 0);
        // Teak logs are dropped here although getItemsToKeep accepts them.
        give(2, 6333, "Teak logs");
        tick();
        assertTrue(world.inventory.isEmpty());
        assertTrue(world.actions.get(world.actions.size() - 1).startsWith("interact Oak tree"));
        assertEquals("Moving to next tree", currentTask());
    }

    @Test
    void treeTrackingFindsNoTreeByItsHiddenNameAndForgetsTheTrackedOnes() throws Exception {
        set("fastTickChop", true);
        // trackedTrees is private and static, so it is reached by reflection and must be emptied
        // at the end for later tests.
        Field trackedTrees = TreeTrackerTask.class.getDeclaredField("trackedTrees");
        trackedTrees.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<ObjectArea> tracked = (List<ObjectArea>) trackedTrees.get(null);
        tracked.add(ObjectArea.of(tree(3, 3)));
        tick();
        assertNull(TreeTrackerTask.getFirstTrackedTree());

        // No matching tree loaded: it walks back to the tracked one
        ObjectArea far = ObjectArea.of(tree(30, 0));
        world.objects.clear();
        tracked.add(far);
        tick();
        assertTrue(world.localPlayer.getWorldLocation().isInArea(far.getArea()));
        assertEquals("Tracking the tree", currentTask());
        tracked.clear();
    }

    @Test
    void stepsRoundATreeInRange() throws Exception {
        set("fastTickChop", true);
        world.runEnabled = true;
        TileObject tree = tree(1, 0);
        tick();
        // The step lands one tile from both HOME and the tree, and canChop stays true after the
        // tick.
        WorldPoint step = world.localPlayer.getWorldLocation();
        assertEquals(1, step.distanceTo(HOME));
        assertEquals(1, step.distanceTo(tree.getWorldLocation()));
        assertTrue(plugin.canChop());
        assertEquals("Walking to next tile", currentTask());
        world.objects.clear();
        // With the tree gone, the flag cleared at the tick's start is never set again.
        tick();
        assertFalse(plugin.canChop());
    }

    @Test
    void theInfoBoxShowsRuntimeTaskCountsAndExperienceUnlessDisabled() {
        tick();
        give(3, 1521, "Oak logs");
        world.experience.put(Skill.WOODCUTTING, 75);
        tick();
        List<String> screen = draw();
        // Texts in drawing order: runtime as h:mm:ss, the task name, chop count 3, another count
        // of at least 3, then the experience gained, 75 - 0.
        assertTrue(screen.get(0).matches("\\d+:\\d\\d:\\d\\d"));
        assertEquals(List.of("Chopping", "3"), screen.subList(1, 3));
        assertTrue(Long.parseLong(screen.get(3)) >= 3);
        assertEquals("75", screen.get(4));

        set("disablePaint", true);
        // The setting is read at draw time, so no tick is needed before nothing is drawn.
        assertTrue(draw().isEmpty());
    }

    @Test
    void picksUpABirdNestInTheTreeArea() {
        set("pickUpNest", true);
        tick();
        // (2, 2) from HOME lies inside the tree area, so the nest pauses chopping at once and the
        // next tick takes it.
        world.groundItems.add(new TileItem(5070, "Bird nest", at(2, 2)));
        assertTrue(plugin.isChoppingPaused());
        tick();
        assertTrue(world.groundItems.isEmpty());
        assertEquals("Bird nest", world.inventory.get(0).getName());
    }

    @Test
    void aForcedStopRunsNoTask() {
        plugin.forceStop();
        tick();
        assertEquals(List.of(), world.actions);
        assertNull(currentTask());
    }

    @Test
    void countsChoppedLogsAndTheTicksSinceTheLast() {
        tick();
        assertEquals(1, plugin.getTickCount());
        give(2, 1521, "Oak logs");
        give(1, 1519, "Willow logs");
        // Only the 2 oak logs count under the default OAK; the willow log is ignored.
        tick();
        assertEquals(2, SquireWoodcutterPlugin.chopCount);
        give(1, 1521, "Oak logs");
        tick();
        assertEquals(3, SquireWoodcutterPlugin.chopCount);
        assertEquals(0, plugin.getTickCount());
        tick();
        assertEquals(3, SquireWoodcutterPlugin.chopCount);
        assertEquals(1, plugin.getTickCount());
    }

    @Test
    void bankingStartsOnlyWhenSetAndFull() {
        give(27, 1521, "Oak logs");
        set("bank", true);
        // 27 logs is not full, and at 28 the setting is off, so neither tick starts banking.
        tick();
        assertFalse(plugin.isBanking());
        set("bank", false);
        give(1, 1521, "Oak logs");
        tick();
        assertFalse(plugin.isBanking());
    }

    @Test
    void tickChopIsReadyThreeTicksAfterItStarted() {
        assertTrue(plugin.isTickReady());
        // Started at ticks 0: after two ticks 2 < 3, and after the third 3 >= 3.
        plugin.startTickChop();
        tick();
        tick();
        assertFalse(plugin.isTickReady());
        tick();
        assertTrue(plugin.isTickReady());
    }

    @Test
    void anObjectAreaIsTheTreeTileAndTheTilesAroundIt() throws Exception {
        TileObject tree = tree(0, 5);
        ObjectArea area = ObjectArea.of(tree);
        // A 3 by 3 area around (0, 5) holds 9 tiles, from corner (-1, 4) to (1, 6).
        assertEquals(9, area.getTiles().size());
        assertTrue(area.getTiles().containsAll(List.of(at(-1, 4), at(0, 5), at(1, 6))));
        assertEquals(area, ObjectArea.of(Start.tree(TreeType.OAK, at(0, 5))));
        // Start.tree gives each type its own id, so a willow on the same spot is a different area.
        assertNotEquals(area, ObjectArea.of(Start.tree(TreeType.WILLOW, at(0, 5))));
    }
}
