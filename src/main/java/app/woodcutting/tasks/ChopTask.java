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
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Chopping", priority = 25, register = true)
public class ChopTask extends Task {
    // String table, decoded once at class load
    private static String[] stringConstants;

    static {
        stringConstants = new String[7];
        stringConstants[0] = decryptDigestCipher("", "");
        stringConstants[1] = decryptDigestCipher("", "");
        stringConstants[2] = decodeXor("", "");
        stringConstants[3] = decryptDigestCipher("",
                "");
        stringConstants[4] = decryptDes("", "");
        stringConstants[5] = decryptDigestCipher("", "");
        stringConstants[6] = decodeXor("", "");
    }

    private static final Logger log = LoggerFactory.getLogger(ChopTask.class);

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    private final int[] toolIds = {
            249,
            251,
            253,
            255
    };

    private final int[] logIds = {
            199,
            201,
            203,
            205
    };

    @Inject
    public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (config.fastTickChop()) {
            return false;
        }


        if (Bank.isOpen() || Inventory.isFull()) {
            return false;
        }

        if (plugin.isChoppingPaused()) {
            return false;
        }


        // If its redwood
        if (config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() == 0) {
            final TileObject target = TileObjects.getNearest(object -> object.hasAction(stringConstants[6]));
            if (target == null) {
                return false;
            }

            target.interact(stringConstants[0]);
            return true;
        }

        if (!config.tickChop() && Players.getLocal().isAnimating()) {
            return false;
        }

        final Predicate<String> chopActionPredicate =
                s -> s != null && (s.startsWith(stringConstants[4]) || s.equals(stringConstants[5]));

        final TileObject tree = TileObjects.getNearest(object ->
                object.getName().startsWith(config.tree().getName())
                && object.distanceTo(Players.getLocal()) <= 15
                && object.hasAction(chopActionPredicate));

        if (tree != null
                && Players.getLocal().distanceTo(plugin.getTreeArea().getCenter()) < 9
                && Reachable.isInteractable(tree)) {
            if (config.tickChop()) {
                if (!Inventory.contains(toolIds) && Inventory.contains(logIds)) {
                    Log.info(stringConstants[1]);
                    Inventory.getFirst(logIds).interact(stringConstants[2]);
                    return true;
                } else if (!plugin.isTickReady()) {
                    System.out.println(stringConstants[3]);
                    return false;
                } else {
                    plugin.startTickChop();
                    tree.interact(chopActionPredicate);
                    sleep(3);
                    return true;
                }
            } else {
                if (Movement.shouldWalk()) {
                    tree.interact(chopActionPredicate);
                    sleep(5);
                    return true;
                }
            }
            return false;
        }
        Movement.walkTo(plugin.getTreeArea());
        return true;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptDigestCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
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
}
