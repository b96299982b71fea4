// Stand-in for the game client's inventory, 28 slots, one item each
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    private static List<Item> items() {
        return Static.getClient().inventory;
    }

    static Predicate<Item> byId(int... ids) {
        return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
    }

    public static boolean isEmpty() {
        return items().isEmpty();
    }

    public static boolean isFull() {
        // Nothing in this stub caps the list at 28, as the game's fixed slots do, so more items
        // still read as full.
        return items().size() >= 28;
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(byId(ids));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(int... ids) {
        return contains(byId(ids));
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) items().stream().filter(filter).count();
    }

    public static void dropAll(Predicate<Item> filter) {
        Client client = Static.getClient();
        for (Item item : items().stream().filter(filter).collect(Collectors.toList())) {
            client.inventory.remove(item);
            client.actions.add("drop " + item.getName());
        }
    }

    public static void dropAll(int... ids) {
        dropAll(byId(ids));
    }
}
