// Stand-in for Minecraft's KeyMapping: counts the presses of its key, and holds or releases keys,
// printing each change with the tick.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class KeyMapping {
    private static final Set<InputConstants.Key> HELD = new LinkedHashSet<>();

    public final String name;
    public final int code;
    private int presses;

    public KeyMapping(String name, int code, String category) {
        this.name = name;
        this.code = code;
    }

    /** Host side: one press of this mapping's key. */
    public void press() {
        presses++;
    }

    public boolean m_90859_() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public static void m_90837_(InputConstants.Key key, boolean down) {
        if (down ? HELD.add(key) : HELD.remove(key)) {
            System.out.println("tick " + Minecraft.m_91087_().ticks + ": key " + key + (down ? " down" : " up"));
        }
    }

    static void releaseAll() {
        for (InputConstants.Key key : List.copyOf(HELD)) m_90837_(key, false);
    }
}
