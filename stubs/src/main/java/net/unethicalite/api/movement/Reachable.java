// Stand-in for the game client's reach check: the stand-in world has no walls, only planes
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isInteractable(TileObject object) {
        return object.getWorldLocation().getPlane() == Static.getClient().getPlane();
    }
}
