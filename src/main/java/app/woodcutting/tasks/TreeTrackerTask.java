package app.woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Tracking the tree", priority = 420)
@Singleton
public class TreeTrackerTask extends Task {
    private static final String[] STRINGS = { decryptBlowfish("", "") };

    private final SquireWoodcutterConfig config;
    private long chopTimestamp;

    @Inject
    public TreeTrackerTask(SquireWoodcutterConfig config) {
        this.config = config;

    }

    private static final List<ObjectArea> trackedTrees = new ArrayList<>();

    public static ObjectArea getFirstTrackedTree() {
        if (trackedTrees.isEmpty())
            return null;

        return trackedTrees.get(0);
    }

    // Base64-decodes the input and decrypts it with Blowfish, keyed by the key's digest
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


    @Override
    public boolean run() {

        if (!config.fastTickChop())
            return false;

        if (config.bank())
            return false;

        final List<TileObject> trees = TileObjects.getAll(t -> t.getName().contains(config.tree().getName()));

        ObjectArea first = null;
        if (!trackedTrees.isEmpty()) {
            first = trackedTrees.get(0);
        }

        if (trees.isEmpty() && Objects.nonNull(first)) {
            Movement.setDestination(first.getArea().getNearest());
            return true;
        }

        TileObject treeObj = TileObjects.getNearest(STRINGS[0]);

        if (Objects.isNull(treeObj)) {
            trackedTrees.clear();
            return false;
        }

        for (ObjectArea a : trackedTrees) {
            if(Objects.isNull(TileObjects.getNearest(t -> t.getName().contains(config.tree().getName()) && t.getId() == a.getObjectId()))) {
                trackedTrees.remove(a);
                return false;
            }
        }

        final ObjectArea tree = ObjectArea.of(treeObj);


        if (trackedTrees.contains(tree)) return false;

        trackedTrees.add(tree);

        return true;
    }

}
