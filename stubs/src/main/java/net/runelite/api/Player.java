// Stand-in for the game client's player: where it stands and whether it animates or moves
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player implements Locatable {
    public WorldPoint location;
    public boolean animating;
    public boolean moving;

    public Player(WorldPoint location) {
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isMoving() {
        return moving;
    }
}
