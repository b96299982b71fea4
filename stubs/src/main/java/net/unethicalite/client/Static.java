// Stand-in for the game client's static access to the client: the one stand-in world
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client = new Client();

    public static Client getClient() {
        return client;
    }

    // Starts again from an empty world and returns it to be laid
    public static Client reset() {
        return client = new Client();
    }
}
