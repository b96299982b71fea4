// Stand-in for the game client's panel line: a left text and a right text
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public class LineComponent implements PanelLine {
    private static final int RIGHT_COLUMN = 100;

    private String left;
    private String right;

    public static LineComponent builder() {
        return new LineComponent();
    }

    public LineComponent left(String left) {
        this.left = left;
        return this;
    }

    public LineComponent right(String right) {
        this.right = right;
        return this;
    }

    public LineComponent build() {
        return this;
    }

    @Override
    public void draw(Graphics2D graphics, int x, int y) {
        PanelLine.drawText(graphics, left, x, y);
        // The right text starts at a fixed offset, where RuneLite right-aligns it within the
        // line's width.
        PanelLine.drawText(graphics, right, x + RIGHT_COLUMN, y);
    }
}
