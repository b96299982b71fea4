// Stand-in for the game client's skills: the one this plugin reads
package net.runelite.api;

public enum Skill {
    WOODCUTTING
}
