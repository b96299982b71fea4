// Stand-in for the game client's object on a tile (a tree, stairs), with its actions as the game gives them, empty slots null
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    private final int id;
    private final String name;
    private final WorldPoint location;
    private final String[] actions;

    public TileObject(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = actions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean hasAction(String action) {
        return action != null && hasAction(action::equals);
    }

    public boolean hasAction(Predicate<String> filter) {
        return Arrays.stream(actions).anyMatch(filter);
    }

    // The game action is recorded; the stand-in world has no game server to answer it
    public void interact(String action) {
        Static.getClient().actions.add("interact " + name + " " + action);
    }

    public void interact(Predicate<String> filter) {
        Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
    }
}
