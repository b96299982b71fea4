// Stand-in for the game client's settings interface
package net.runelite.client.config;

public interface Config {
}
