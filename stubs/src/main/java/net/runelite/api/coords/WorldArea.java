// Stand-in for the game client's rectangle of tiles, from its south-west tile (x, y)
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

public record WorldArea(int x, int y, int width, int height, int plane) {
    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public boolean contains(Player player) {
        return player.getWorldLocation().isInArea(this);
    }

    // Its tile nearest the local player
    public WorldPoint getNearest() {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return toWorldPointList().stream().min(Comparator.comparingInt(tile -> tile.distanceTo(from))).orElse(null);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> tiles = new ArrayList<>();
        for (int dx = 0; dx < width; dx++) {
            for (int dy = 0; dy < height; dy++) {
                tiles.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return tiles;
    }
}
