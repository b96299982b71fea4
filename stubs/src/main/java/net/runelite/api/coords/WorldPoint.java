// Stand-in for the game client's tile coordinate: a value, equal when x, y and plane are
package net.runelite.api.coords;

import java.util.Arrays;

public record WorldPoint(int x, int y, int plane) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPlane() {
        return plane;
    }

    // Tiles apart, a diagonal step counting as one; unreachable across planes
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public boolean isInArea(WorldArea... areas) {
        return Arrays.stream(areas).anyMatch(area -> area.plane() == plane && x >= area.x() && x < area.x() + area.width()
                && y >= area.y() && y < area.y() + area.height());
    }
}
