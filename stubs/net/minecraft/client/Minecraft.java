// Stand-in for Minecraft's client: a player in a world, a fixed window and the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window(427, 240);
    /** Host side: the client ticks run so far. */
    public int ticks;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen == null) {
            System.out.println("screen closed");
            return;
        }
        KeyMapping.releaseAll();
        System.out.println("screen opened: " + screen.f_96539_);
        screen.open(window.m_85445_(), window.m_85446_());
    }
}
