// Stand-in for Minecraft's AbstractWidget: the bounds, state and drawing that Button and EditBox share.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractWidget implements GuiEventListener {
    private final int x, y, width, height;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected boolean focused;
    private boolean hovered;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean m_198029_() {
        return hovered || focused;
    }

    protected boolean isInside(int px, int py) {
        return f_93624_ && px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Prints one line per visible widget instead of drawing it.
     */
    @Override
    public void render(int mouseX, int mouseY) {
        hovered = isInside(mouseX, mouseY);
        if (f_93624_) System.out.println(describe() + " at " + x + "," + y + " size " + width + "x" + height);
    }

    protected abstract String describe();
}
