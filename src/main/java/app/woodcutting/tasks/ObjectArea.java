/*
 * Pairs a tree object's id with the 3 by 3 area centred on its tile; equals and hashCode use both,
 * so two entries match only when id and area agree.
 */
package app.woodcutting.tasks;

import java.util.List;
import java.util.Objects;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// The ground around one tree: its tile and the tiles around it
public class ObjectArea {
    private final int objectId;
    private final WorldArea area;

    private ObjectArea(int objectId, WorldArea area) {
        this.objectId = objectId;
        this.area = area;
    }

    public static ObjectArea of(TileObject object) {
        WorldPoint location = object.getWorldLocation();
        // A tree at (3200, 3205) gives corner (3199, 3204) and spans x 3199 to 3201, y 3204 to
        // 3206, on the tree's own plane.
        return new ObjectArea(object.getId(), new WorldArea(location.getX() - 1, location.getY() - 1, 3, 3, location.getPlane()));
    }

    public int getObjectId() {
        return objectId;
    }

    public WorldArea getArea() {
        return area;
    }

    public List<WorldPoint> getTiles() {
        return area.toWorldPointList();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectArea && ((ObjectArea) o).objectId == objectId && ((ObjectArea) o).area.equals(area);
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectId, area);
    }
}
