// Stand-in for the game client's item, one in each inventory or bank slot
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void interact(String action) {
        Static.getClient().actions.add("interact " + name + " " + action);
    }
}
