// Stand-in for Minecraft's Screen: keeps its widgets and draws them and its tooltips as printed lines.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen extends GuiComponent {
    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private final List<GuiEventListener> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Host side: sizes the screen to the window and builds its widgets anew. */
    public void open(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = Minecraft.m_91087_().f_91062_;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends GuiEventListener> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<GuiEventListener> m_6702_() {
        return widgets;
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener widget : widgets) widget.render(mouseX, mouseY);
    }

    /**
     * Prints a line instead of drawing the background.
     */
    public void m_7333_(PoseStack poseStack) {
        System.out.println("background");
    }

    public void m_96602_(PoseStack poseStack, Component text, int x, int y) {
        m_96597_(poseStack, List.of(text), x, y);
    }

    public void m_96597_(PoseStack poseStack, List<Component> lines, int x, int y) {
        // Each line is printed at the given point with no offset or box, whereas Minecraft draws
        // the tooltip box shifted away from the pointer.
        for (Component line : lines) System.out.println("tooltip \"" + line + "\" at " + x + "," + y);
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
