// Stand-in for the game client's panel title: a text in a colour
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

public class TitleComponent implements PanelLine {
    private Color color;
    private String text;

    public static TitleComponent builder() {
        return new TitleComponent();
    }

    public TitleComponent color(Color color) {
        this.color = color;
        return this;
    }

    public TitleComponent text(String text) {
        this.text = text;
        return this;
    }

    public TitleComponent build() {
        return this;
    }

    @Override
    public void draw(Graphics2D graphics, int x, int y) {
        graphics.setColor(color);
        // Drawn from the left edge, where RuneLite centres a title across the panel.
        PanelLine.drawText(graphics, text, x, y);
    }
}
