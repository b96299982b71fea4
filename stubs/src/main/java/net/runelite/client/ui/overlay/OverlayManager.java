// Stand-in for the game client's overlay manager: it holds the overlays and draws them, one frame at a time
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class OverlayManager {
    private final List<OverlayPanel> overlays = new ArrayList<>();

    public void add(OverlayPanel overlay) {
        overlays.add(overlay);
    }

    public void remove(OverlayPanel overlay) {
        overlays.remove(overlay);
    }

    /**
     * RuneLite draws overlays through a separate renderer; this stub draws here, after emptying
     * the recorded screen text.
     */
    public void render(Graphics2D graphics) {
        Static.getClient().screen.clear();
        overlays.forEach(overlay -> overlay.render(graphics));
    }
}
