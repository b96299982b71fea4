// Stand-in for the game client's panel: its lines one under the other, inside its border
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent {
    private static final int LINE_HEIGHT = 16;

    private final List<PanelLine> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<PanelLine> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        // Width is the preferred width plus border and height a fixed 16 per line, where RuneLite
        // lays out and measures each child.
        Dimension size = new Dimension(preferredSize.width + border.x + border.width,
                children.size() * LINE_HEIGHT + border.y + border.height);
        graphics.setColor(new Color(0, 0, 0, 160));
        graphics.fillRect(0, 0, size.width, size.height);
        for (int i = 0; i < children.size(); i++) {
            graphics.setColor(Color.WHITE);
            children.get(i).draw(graphics, border.x, border.y + (i + 1) * LINE_HEIGHT - 4);
        }
        return size;
    }
}
