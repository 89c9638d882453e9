// Stand-in for Minecraft's GuiComponent: draws text as a printed line with position and colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiComponent {

    public static void m_93236_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
        System.out.printf("text \"%s\" at %d,%d color %06X%n", text, x, y, color & 0xFFFFFF);
    }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int color) {
        m_93236_(poseStack, font, text.toString(), centerX - font.m_92895_(text.toString()) / 2, y, color);
    }
}
