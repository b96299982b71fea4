// Stand-in for the game client and the game behind it: the state of a small in-memory world,
// which the other stand-ins read and change, and the game actions done in it, one line each
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Client {
    public Player localPlayer;
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public int runEnergy = 100;
    public boolean runEnabled;
    public final Map<Skill, Integer> experience = new EnumMap<>(Skill.class);
    public final List<String> actions = new ArrayList<>();
    // The texts the overlays drew in the last frame
    public final List<String> screen = new ArrayList<>();

    // The local player's plane
    public int getPlane() {
        return localPlayer.getWorldLocation().getPlane();
    }

    public int getSkillExperience(Skill skill) {
        return experience.getOrDefault(skill, 0);
    }
}
