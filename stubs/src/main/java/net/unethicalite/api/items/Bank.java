// Stand-in for the game client's bank: it opens only where the player stands in a bank's area
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static boolean open() {
        Client client = Static.getClient();
        if (Arrays.stream(BankLocation.values()).noneMatch(bank -> bank.getArea().contains(Players.getLocal()))) {
            return false;
        }
        client.bankOpen = true;
        client.actions.add("open bank");
        return true;
    }

    public static void close() {
        Static.getClient().bankOpen = false;
        Static.getClient().actions.add("close bank");
    }

    public static boolean contains(int id) {
        return Static.getClient().bank.stream().anyMatch(Inventory.byId(id));
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Client client = Static.getClient();
        // The mode is ignored and nothing stops at 28 items, where the game can withdraw noted
        // items and fills only free slots.
        move(client.bank, client.inventory, Inventory.byId(id), amount, "withdraw ");
    }

    public static void depositAllExcept(Predicate<Item> keep) {
        Client client = Static.getClient();
        move(client.inventory, client.bank, keep.negate(), Integer.MAX_VALUE, "deposit ");
    }

    private static void move(List<Item> from, List<Item> to, Predicate<Item> filter, int amount, String action) {
        for (Item item : from.stream().filter(filter).limit(amount).collect(Collectors.toList())) {
            from.remove(item);
            to.add(item);
            Static.getClient().actions.add(action + item.getName());
        }
    }
}
