// Stand-in for Minecraft's GuiEventListener: what a screen's widgets are, drawn and clicked by the host.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {

    /** Host side: draws the widget with the pointer at mouseX, mouseY. */
    void render(int mouseX, int mouseY);

    /** Host side: a left click at x, y. */
    void click(int x, int y);
}
