/*
 * Draws a bottom-left stats panel for the woodcutting plugin: a title, elapsed run time, the task
 * manager's current task, the shared chop count, an hourly chop rate and a displayed stat. Its
 * labels come from a static strings table filled once at class load by passing encoded text
 * through a Base64-plus-XOR routine or an AES or DES routine. Every index and size in that table
 * comes from a constants table that must be built first. render and perHour both measure time from
 * the plugin's start instant.
 */
package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel {
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;
    private final TaskManager taskManager;

    @Inject
    private WCGInfoBox(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
        // The manager is fetched once here, so render keeps using this instance even if the plugin
        // later returns a different one.
        taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    private static int[] constants;
    private static String[] strings;

    static {
        // The order matters: initStrings sizes and indexes its array from constants, and the
        // decoders read constants too, so running it first would dereference a null array.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0x41 ^ 0x4b;
        constants[1] = (0x74 ^ 0x56 ^ (0x77 ^ 0x11)) & (0x2e ^ 0x26 ^ (0xa ^ 0x46) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x1f ^ 0x1b;
        constants[6] = 116 + 38 - 92 + 70 ^ 107 + 90 - 96 + 28;
        constants[7] = 0x46 ^ 0x40;
        constants[8] = 81 + 104 - 10 + 0 ^ 97 + 54 - 50 + 67;
        constants[9] = -(~0x5109 & 0x7faf) & (~0x5000 & 0x7fa7);
        constants[10] = 3 + 37 - -78 + 23 ^ 87 + 110 - 150 + 106;
        constants[11] = 0x11 ^ 0x34 ^ (0x8c ^ 0xa1);
    }

    private static void initStrings() {
        // The same constant also sets the DES key length in desDecrypt, so changing it affects
        // both.
        strings = new String[constants[11]];
        strings[constants[1]] = desDecrypt("", "");
        strings[constants[2]] = desDecrypt("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[4]] = desDecrypt("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[6]] = aesDecrypt("", "");
        strings[constants[7]] = xorDecode("", "");
        strings[constants[8]] = xorDecode("", "");
    }

    private static String xorDecode(String encoded, String key) {
        // The input is Base64-decoded and read back as UTF-8 text before the XOR pass, so the key
        // is applied to characters, not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        final char[] cs = encoded.toCharArray();
        final int length = cs.length;
        int i = constants[1];
        while (isLess(i, length)) {
            final char c = cs[i];
            // The key index wraps by the key length; for example, a key index of 4 with a
            // three-character key picks key character 1.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (((0xb7 ^ 0xab ^ (0x7d ^ 0x67)) & (157 + 90 - 56 + 6 ^ 99 + 132 - 178 + 142 ^ -" ".length())) < 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String aesDecrypt(final String encoded, final String key) {
        try {
            // The key bytes are the hash digest of the key string, so any key text gives a
            // fixed-length key.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(final String encoded, final String key) {
        try {
            // Arrays.copyOf truncates the digest, or pads it with zero bytes, to exactly
            // constants[11] bytes.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null skips drawing entirely, so no panel rows are built for this frame.
        if (plugin.isPaintDisabled()) {
            return null;
        }
        // Elapsed time is measured afresh each frame from the plugin's start instant.
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[constants[1]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[2]]).right(Time.format(duration)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[3]]).right(strings[constants[4]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[5]]).right(taskManager.getCurrentTask()).build());
        // chopCount is read from a static field on the plugin class, not from the injected
        // instance.
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]]).right("" + SquireWoodcutterPlugin.chopCount).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[7]]).right("" + perHour(SquireWoodcutterPlugin.chopCount)).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[8]]).right("" + SquireWoodcutterPlugin.displayedStat).build());
        final int width = constants[9];
        this.panelComponent.setPreferredSize(new Dimension(width + constants[10], constants[1]));
        // The base panel lays out and draws the rows added above and returns the resulting size.
        return super.render(graphics);
    }

    public long perHour(int amount) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // A zero duration returns 0 instead of dividing by zero.
        if (!duration.isZero()) {
            // The count is scaled from elapsed milliseconds to one hour; for example, 30 chops
            // over 900,000 ms gives 30 × 3,600,000 / 900,000 = 120. The int cast truncates
            // fractions, so 1 chop in 420,000 ms gives 8.57, which becomes 8.
            return (int) (amount * (double) Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return 0;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
}
