// Stand-in for Minecraft's Button: runs its action on a click while active and visible.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;
    private Component message;

    public interface OnPress {
        void onPress(Button button);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) {
    }

    /**
     * No press sound is played here, unlike Minecraft, which plays one before running the action.
     */
    @Override
    public void click(int x, int y) {
        if (f_93623_ && isInside(x, y)) onPress.onPress(this);
    }

    @Override
    protected String describe() {
        return "button \"" + message + "\"" + (f_93623_ ? "" : " inactive");
    }
}
