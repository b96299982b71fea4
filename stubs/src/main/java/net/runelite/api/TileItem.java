// Stand-in for the game client's item lying on the ground
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem extends Item implements Locatable {
    private final WorldPoint location;

    public TileItem(int id, String name, WorldPoint location) {
        super(id, name);
        this.location = location;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return location;
    }

    public void pickup() {
        Client client = Static.getClient();
        // Moved at once; the game's pickup only sends an action.
        client.groundItems.remove(this);
        client.inventory.add(new Item(getId(), getName()));
        client.actions.add("take " + getName());
    }
}
