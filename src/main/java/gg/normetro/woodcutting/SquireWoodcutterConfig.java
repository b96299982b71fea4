/*
 * Declares the plugin's settings; RuneLite's ConfigManager builds the implementation, and each
 * default method gives the value used while nothing is stored.
 */
package gg.normetro.woodcutting;

import app.woodcutting.tasks.TreeType;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * Settings are stored under this group name, so changing it loses the values saved before.
 */
@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config {
    @ConfigItem(keyName = "tree", name = "Tree", description = "The kind of tree to cut")
    default TreeType tree() {
        // The plugin lowercases this type's name and counts inventory items containing it, so OAK
        // counts "Oak logs".
        return TreeType.OAK;
    }

    @ConfigItem(keyName = "bank", name = "Bank logs", description = "Bank the logs instead of dropping them")
    default boolean bank() {
        // Read on each tick: when true and the inventory is full, the plugin raises its banking
        // flag.
        return false;
    }

    @ConfigItem(keyName = "cutLogs", name = "Only cut", description = "Neither bank nor drop the logs")
    default boolean cutLogs() {
        return false;
    }

    @ConfigItem(keyName = "fastTickChop", name = "Fast mode", description = "Track the trees, step round them, chop fast and bank at the Fossil Island camp")
    default boolean fastTickChop() {
        return false;
    }

    @ConfigItem(keyName = "tickChop", name = "Tick chop", description = "Tick chop with herbs in the normal mode")
    default boolean tickChop() {
        return false;
    }

    @ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up the bird nests that fall")
    default boolean pickUpNest() {
        return false;
    }

    @ConfigItem(keyName = "disablePaint", name = "Hide info box", description = "Hide the info box")
    default boolean disablePaint() {
        return false;
    }
}
