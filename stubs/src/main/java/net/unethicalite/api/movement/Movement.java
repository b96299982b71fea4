// Stand-in for the game client's movement: the player arrives at once
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
    public static void setDestination(WorldPoint destination) {
        Players.getLocal().location = destination;
        Static.getClient().actions.add("walk " + destination);
    }

    public static void walkTo(WorldPoint destination) {
        setDestination(destination);
    }

    // What the flag chooses is not known from its callers: the stand-in walks the same either way
    public static void walkTo(WorldPoint destination, boolean flag) {
        walkTo(destination);
    }

    public static void walkTo(WorldArea area) {
        walkTo(area.getCenter());
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        // Flips even at zero run energy, where the game refuses to turn run on with no energy
        // left.
        client.runEnabled = !client.runEnabled;
        client.actions.add("toggle run");
    }
}
