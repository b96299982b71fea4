// Stand-in for the game client's tile object queries, nearest to the local player first
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter)
                .sorted(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal())))
                .collect(Collectors.toList());
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Arrays.asList(names).contains(object.getName()));
    }
}
