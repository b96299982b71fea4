// Stand-in for the game client's part in starting this plugin: it loads the plugin as the client does,
// lays a small world near the Fossil Island camp, runs game ticks (the argument, default 20), printing
// what each does, then draws the overlays into target/overlay.png
package gg.normetro.client;

import app.woodcutting.tasks.TreeType;
import app.woodcutting.tasks.WalkToNextTile;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Start {
    // The plugin instance bound to its class, and installed as a module for its @Provides methods
    public static Injector load() {
        SquireWoodcutterPlugin plugin = new SquireWoodcutterPlugin();
        return Guice.createInjector(binder -> binder.bind(SquireWoodcutterPlugin.class).toInstance(plugin), plugin);
    }

    // A tree with the game's actions: the chop action is the one WalkToNextTile's own table holds
    public static TileObject tree(TreeType type, WorldPoint location) throws ReflectiveOperationException {
        Field strings = WalkToNextTile.class.getDeclaredField("STRINGS");
        strings.setAccessible(true);
        return new TileObject(1000 + type.ordinal(), type.getObjectName(), location, ((String[]) strings.get(null))[0], null, null, null, null);
    }

    public static void main(String[] args) throws Exception {
        Injector injector = load();
        SquireWoodcutterPlugin plugin = injector.getInstance(SquireWoodcutterPlugin.class);
        plugin.startUp();

        TreeType type = injector.getInstance(SquireWoodcutterConfig.class).tree();
        Client world = Static.getClient();
        WorldPoint camp = BankLocation.FOSSIL_ISLAND_CAMP.getArea().getCenter();
        WorldPoint start = new WorldPoint(camp.getX() + 20, camp.getY(), camp.getPlane());
        world.localPlayer = new Player(start);
        for (int[] offset : new int[][] {{3, 0}, {-3, 2}, {0, -4}, {5, 5}}) {
            world.objects.add(tree(type, new WorldPoint(start.getX() + offset[0], start.getY() + offset[1], start.getPlane())));
        }
        for (int i = 0; i < 28; i++) {
            world.inventory.add(new Item(2000 + type.ordinal(), type.getName() + " logs"));
        }

        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 20;
        for (int tick = 1; tick <= ticks; tick++) {
            int done = world.actions.size();
            plugin.onGameTick(new GameTick());
            System.out.println("tick " + tick + " [" + plugin.getManager().getCurrentTask() + "] "
                    + world.actions.subList(done, world.actions.size()));
        }

        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        injector.getInstance(OverlayManager.class).render(graphics);
        graphics.dispose();
        new File("target").mkdirs();
        ImageIO.write(image, "png", new File("target/overlay.png"));
        plugin.shutDown();
    }
}
