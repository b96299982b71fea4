// Stand-in for the game client's log: one line on standard output
package gg.normetro.client.util;

public class Log {
    public static void info(String message) {
        System.out.println("[info] " + message);
    }
}
