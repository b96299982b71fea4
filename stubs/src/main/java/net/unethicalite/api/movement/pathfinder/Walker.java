// Stand-in for the game client's pathfinder: a tile is walkable when no object stands on it
package net.unethicalite.api.movement.pathfinder;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Walker {
    private static final int NEAR = 10;

    // Of the tiles near the start that pass the filter and hold no object, the one nearest the start, or null
    public static WorldPoint nearestWalkableTile(WorldPoint start, Predicate<WorldPoint> filter) {
        return new WorldArea(start.getX() - NEAR, start.getY() - NEAR, 2 * NEAR + 1, 2 * NEAR + 1, start.getPlane())
                .toWorldPointList().stream().filter(filter)
                .filter(tile -> Static.getClient().objects.stream().noneMatch(o -> o.getWorldLocation().equals(tile)))
                .min(Comparator.comparingInt(tile -> tile.distanceTo(start))).orElse(null);
    }
}
