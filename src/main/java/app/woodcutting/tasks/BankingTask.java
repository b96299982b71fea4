/*
 * Picks one banking step each time run is called, for a woodcutting loop. The plugin's banking
 * flag and the config options choose the branch: close a bank that is still open once banking is
 * over, clear the flag when the inventory is empty, open or walk to a bank, withdraw a single
 * missing item, or deposit everything except the items the plugin keeps. A true return reports
 * that the task acted on this call. Log and action texts come from the static strings table, which
 * is filled once when the class loads.
 */
package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 100)
public class BankingTask extends Task
{
    /**
     * Both fields are injected. The config is only read, and the plugin is used for its banking
     * flag, the kept-item list and forceStop.
     */
    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    // Encoded texts, decoded once when the class loads
    private static String[] strings;

    static
    {
        // The table is static, so every instance shares the entries built here. An entry is null
        // when its decoder caught an exception.
        strings = new String[11];
        strings[0] = decodeDes("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decodeCipher("", "");
        strings[3] = decodeDes("", "");
        strings[4] = decodeCipher("", "");
        strings[5] = decodeDes("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeDes("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decodeXor("", "");
    }

    @Inject
    public BankingTask(
            SquireWoodcutterPlugin plugin,
            SquireWoodcutterConfig config
    )
    {
        this.plugin = plugin;
        this.config = config;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // XOR is its own inverse, so applying the same key again restores the text.
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts Base64 text with a key derived from the digest of the given key
    private static String decodeCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or an unknown algorithm is printed and turned into null.
            // This keeps the exception from failing the static initializer and, with it, the class
            // load.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, keyed by the first 8 digest bytes of the given key
    private static String decodeDes(String encoded, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to its first 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        // If banking is off or cutLogs is on, the task does nothing and returns false.
        if (this.config.bank() && !this.config.cutLogs()) {
            // Outside a banking phase, the only work is closing a bank that was left open.
            if (!this.plugin.isBanking()) {
                if (Bank.isOpen()) {
                    Bank.close();
                    return true;
                }
                return false;
            }

            // An empty inventory ends the trip. Clearing the flag sends the next call into the
            // close-bank branch.
            if (Inventory.isEmpty()) {
                this.plugin.setBanking(false);
                return true;
            }

            if (!Bank.isOpen()) {
                // Opening a bank in reach is tried first, and the task walks only when that fails.
                if (Bank.open()) {
                    return true;
                }

                // With fastTickChop set, the bank is always FOSSIL_ISLAND_CAMP, whatever the
                // player's position.
                BankLocation nearestBank = this.config.fastTickChop() ? BankLocation.FOSSIL_ISLAND_CAMP : BankLocation.getNearest();

                // For REDWOOD on any plane other than 0, the task uses the nearest object that has
                // the strings[10] action instead of walking. If there is no such object, it logs
                // and returns false.
                if (this.config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() != 0) {
                    final TileObject nearestBankingStairs = TileObjects.getNearest(o -> o.hasAction(strings[10]));
                    if (nearestBankingStairs != null) {
                        nearestBankingStairs.interact(strings[0]);
                        return true;
                    }

                    Log.info(strings[1]);
                    return false;
                }

                Movement.walkTo(nearestBank.getArea().getCenter());
                return true;
            }

            if (Inventory.contains(x -> x.getName().contains(strings[9]))
                    && !Inventory.isFull()) {
                Log.info(strings[2]);

                final String itemName = Inventory.getFirst(x -> x.getName().contains(strings[8])).getName();

                // Each branch withdraws one item and returns, so the next call checks again. When
                // the bank lacks the item, the plugin is stopped instead.
                if (itemName.contains(strings[3]) && !Inventory.contains(6332))
                {
                    if (!Bank.contains(6332)) {
                        Log.info(strings[4]);
                        plugin.forceStop();
                        return true;
                    }
                    Bank.withdraw(6332, 1, Bank.WithdrawMode.ITEM);
                    return true;
                }
                if (itemName.contains(strings[5]) && !Inventory.contains(6333)) {
                    if (!Bank.contains(6333)) {
                        Log.info(strings[6]);
                        plugin.forceStop();
                        return true;
                    }
                    Bank.withdraw(6333, 1, Bank.WithdrawMode.ITEM);
                    return true;
                }
            }

            // Reached when no withdrawal was needed. The items from getItemsToKeep stay in the
            // inventory through the deposit.
            Log.info(strings[7]);
            Bank.depositAllExcept(this.plugin.getItemsToKeep());
            return true;
        }

        return false;
    }

}
