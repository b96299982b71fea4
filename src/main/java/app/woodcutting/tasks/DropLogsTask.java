package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping logs", priority = 5, blocking = true)
public class DropLogsTask extends Task {
    // String table, decoded once at class load
    private static String[] stringConstants;

    static {
        stringConstants = new String[1];
        stringConstants[0] = decryptBlowfish("", "");
    }

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Inject
    public DropLogsTask(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.bank() || config.fastTickChop() || config.cutLogs()) {
            return false;
        }

        TileObject nearest = TileObjects
                .getNearest(object -> object.getName().contains(config.tree().getName()));

        Predicate<Item> logPredicate = item ->
                item.getName().toLowerCase().contains(config.tree().getName().toLowerCase())
                        || item.getName().equals(stringConstants[0]);

        if (!Inventory.isFull() && nearest != null) {
            return false;
        }
        Item first = Inventory.getFirst(logPredicate);
        if (first == null) {
            return false;
        }

        Inventory.dropAll(logPredicate);
        return true;
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
