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
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Chopping (fast)", priority = 75, register = true)
public class FastChopTask extends Task {
    private static final String[] STRINGS = {
            decryptDes("", ""),
            decodeXor("", ""),
            decryptDes("", ""),
            decryptDes("", "")
    };

    private final SquireWoodcutterPlugin woodcutterPlugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public FastChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.woodcutterPlugin = plugin;
        this.config = config;
    }

    // Base64-decodes the input and decrypts it with DES, keyed by the first 8 bytes of the key's digest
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

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        String decoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    @Override
    public boolean run() {

        if (!config.fastTickChop())
            return false;

        if (Bank.isOpen()) return false;

        if (Inventory.isFull()) return false;

        if(woodcutterPlugin.isBusy()) return false;

        if (Movement.getRunEnergy() <= 4 || !Movement.isRunEnabled()) return false;

        Player local = Players.getLocal();

        if (Objects.isNull(local)) {
            return false;
        }

        WorldPoint location = local.getWorldLocation();

        if (location.isInArea(woodcutterPlugin.getTreeArea())) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
            }
        }


        TileObject treeObj = TileObjects.getNearest(a -> a.getName().contains(config.tree().getName()));

        if (Objects.isNull(treeObj)) {
            return false;
        }

        if (Objects.isNull(ObjectArea.of(treeObj)))  {
            Log.info(STRINGS[0]);
            return false;
        }


        if (woodcutterPlugin.getTickCount() >= 12 && !config.bank()
                && treeObj.distanceTo(local) <= woodcutterPlugin.getChopDistance() && !local.isMoving()
                && Inventory.contains(x -> x.getName().contains(config.tree().getName()))) {
            Log.info(STRINGS[1]);
            treeObj.interact(STRINGS[2]);
            return true;
        }

        if (treeObj.distanceTo(local) >= woodcutterPlugin.getChopDistance()) {
            return false;
        }

        if (woodcutterPlugin.canChop()) {
            treeObj.interact(STRINGS[3]);
            sleep(1);
            return true;
        }


        return false;
    }

}
