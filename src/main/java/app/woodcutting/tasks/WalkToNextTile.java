package app.woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(name = "Walking to next tile", priority = 80)
public class WalkToNextTile extends Task {
    private static int[] INTS;
    private static String[] STRINGS;
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    // Table of small integer constants: 0, 1 and the cipher decrypt mode (2)
    private static void initInts() {
        INTS = new int[3];
        WalkToNextTile.INTS[0] = (0xa3 ^ 0xa6 ^ (0xc9 ^ 0xc3) & ~(0xa1 ^ 0xab)) & (0x25 ^ 0x71 ^ (0x46 ^ 0x17) ^ -" ".length());
        WalkToNextTile.INTS[1] = " ".length();
        WalkToNextTile.INTS[2] = " ".length() << " ".length();
    }
    private static void initStrings() {
        (STRINGS = new String[WalkToNextTile.INTS[1]])[WalkToNextTile.INTS[0]] = decrypt("mm+rDP7fWlUChl6zpqoXbw==", "AaskJ");
    }
    // Decrypts a Base64 Blowfish string using the MD5 digest of the key
    private static String decrypt(final String p0, final String p1) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(p1.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(WalkToNextTile.INTS[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(p0.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static boolean lessOrEqual(final int n, final int n2) {
        return n <= n2;
    }
    
    @Override
    public boolean run() {
        if (!this.config.fastTickChop()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (this.plugin.isBusy()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (Inventory.isFull()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (this.config.pickUpNest() && this.plugin.hasNestToPickUp()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (!Movement.isRunEnabled()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        final TileObject nearest = TileObjects.getNearest(object -> object.getName().contains(this.config.tree().getObjectName()) && object.hasAction(STRINGS[WalkToNextTile.INTS[0]]) ? (" ".length() != 0) : (WalkToNextTile.INTS[0] != 0));
        if (isNull(nearest)) {
            return WalkToNextTile.INTS[0] != 0;
        }
        final ObjectArea objectArea = ObjectArea.of(nearest);
        final Player local = Players.getLocal();
        if (isNull(objectArea)) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (lessOrEqual(local.distanceTo(nearest), this.plugin.getTreeDistance())) {
            this.plugin.onTreeInRange();
        }
        if (local.isMoving()) {
            return WalkToNextTile.INTS[0] != 0;
        }
        final WorldPoint walkTile = this.findWalkTile(nearest, objectArea);
        if (isNull(walkTile)) {
            return WalkToNextTile.INTS[0] != 0;
        }
        if (walkTile.equals(Players.getLocal().getWorldLocation())) {
            return WalkToNextTile.INTS[0] != 0;
        }
        Movement.setDestination(walkTile);
        sleep(WalkToNextTile.INTS[1]);
        return WalkToNextTile.INTS[1] != 0;
    }
    
    // Nearest walkable tile of the object's area that is exactly one tile away from the player
    private WorldPoint findWalkTile(final TileObject tileObject, final ObjectArea objectArea) {
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        return Walker.nearestWalkableTile(tileObject.getWorldLocation(), worldPoint -> (objectArea.getTiles().contains(worldPoint) && lessOrEqual(worldPoint.distanceTo(worldLocation), WalkToNextTile.INTS[1]) && isNonZero(worldPoint.distanceTo(worldLocation))) ? (" ".length() != 0) : (WalkToNextTile.INTS[0] != 0));
    }
    
    @Inject
    public WalkToNextTile(final SquireWoodcutterPlugin plugin, final SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }
    
    static {
        initInts();
        initStrings();
    }
}
