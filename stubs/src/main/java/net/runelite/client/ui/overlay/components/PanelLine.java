// Stand-in for the game client: one line of a panel, drawn as plain text; a null text draws nothing
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

import net.unethicalite.client.Static;

public interface PanelLine {
    void draw(Graphics2D graphics, int x, int y);

    static void drawText(Graphics2D graphics, String text, int x, int y) {
        if (text != null) {
            graphics.drawString(text, x, y);
            Static.getClient().screen.add(text);
        }
    }
}
