// Stand-in for the game client's bank locations: the one this plugin names
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation {
    FOSSIL_ISLAND_CAMP(new WorldArea(3700, 3800, 4, 4, 0));

    private final WorldArea area;

    BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    /**
     * With one constant, this always gives FOSSIL_ISLAND_CAMP; the client's enum lists many banks.
     */
    public static BankLocation getNearest() {
        WorldPoint from = Players.getLocal().getWorldLocation();
        return Arrays.stream(values()).min(Comparator.comparingInt(bank -> bank.area.getCenter().distanceTo(from))).orElse(null);
    }
}
