package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to next tree", priority = 100)
public class MoveToNextTreeTask extends Task {
    private static final String[] STRINGS = { decodeXor("", "") };

    private final SquireWoodcutterPlugin woodcutterPlugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public MoveToNextTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.woodcutterPlugin = plugin;
        this.config = config;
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



        if(woodcutterPlugin.isBusy()) return false;

        Player local = Players.getLocal();
        if(Objects.isNull(local)) {
            return false;
        }

        if(!Movement.shouldWalk()) return false;

        if(Movement.getRunEnergy() >= 5 && !Movement.isRunEnabled()) {
            Movement.toggleRun();
            return true;
        }


        if(!woodcutterPlugin.getTreeArea().contains(local)) {
            Movement.walkTo(woodcutterPlugin.getTreeArea().getCenter(), false);
            return true;
        }


        TileObject treeObj = TileObjects.getNearest(a -> a.getName().contains(config.tree().getName()));

        if(Objects.isNull(treeObj)) {
            final ObjectArea area = TreeTrackerTask.getFirstTrackedTree();
            if (Objects.nonNull(area)) {
                Movement.setDestination(area.getArea().getNearest());
                return true;
            }
            return false;
        }

        if(!config.bank()) {
            if(Inventory.contains(6333)) {
                Inventory.dropAll(6333);
            }
        }


        if(treeObj.distanceTo(local) >= woodcutterPlugin.getChopDistance()) {
            treeObj.interact(STRINGS[0]);
            return true;
        }

        return false;
    }

}
