// Stand-in for Minecraft's EditBox: a click focuses it, and while focused it takes typed text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
    }

    public void m_94144_(String text) {
        value = text;
    }

    public String m_94155_() {
        return value;
    }

    @Override
    public void click(int x, int y) {
        focused = isInside(x, y);
    }

    /** Host side: typed text, or Backspace when text is null, for the focused box. */
    public void type(String text) {
        if (!focused) return;
        if (text != null) value += text;
        else if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
    }

    @Override
    protected String describe() {
        return "box \"" + value + "\"" + (focused ? " focused" : "");
    }
}
