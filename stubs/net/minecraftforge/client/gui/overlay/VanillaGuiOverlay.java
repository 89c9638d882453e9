// Stand-in for Forge's VanillaGuiOverlay: only the hotbar, which is its own overlay type.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR;

    public VanillaGuiOverlay type() {
        return this;
    }
}
