package com.ixdelio.tensuraskilltraining;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TensuraSkillTrainingMod.MODID, value = Dist.CLIENT)
public class MacroHud {




    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        if (!Config.enableHud.get()) return; // Use config value
        if (!MacroHandler.holdEnabled) return; // Logic is on

        if (Minecraft.m_91087_().f_91066_.f_92063_) return; // F1

        // Post fires once for every overlay, so this check draws the list only once per frame.
        if (event.getOverlay() == VanillaGuiOverlay.HOTBAR.type()) {
            renderHud(event.getPoseStack());
        }
    }


    /**
     * Builds a header plus one line per macro state, then stacks them 10 pixels apart.
     */
    private static void renderHud(PoseStack poseStack) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91062_ == null) return;

        List<LineData> lines = new ArrayList<>();

        // Header
        lines.add(new LineData("Active Macros:", 0x00FF00));

        // Keys are numbered from 1 in the order of MacroHandler.states.
        int index = 1;
        for (MacroHandler.MacroState s : MacroHandler.states) {
            int mode = s.getMode();
            String modeName = getModeName(mode);
            String status = "";
            int statusColor = 0xFFFFFF;

            // A mode outside 0 to 3 keeps an empty status in white and shows "?" as its name.
            if (mode == 0) {
                status = "Active";
                statusColor = 0xAAFFAA;
            } else if (mode == 2) {
                if (s.isFinished()) {
                    status = "Done";
                    statusColor = 0xAAAAAA;
                } else {
                    status = "Running (" + s.getTimer() + ")";
                    statusColor = 0xFFAA00;
                }
            } else if (mode == 1) {
                if (s.isHolding()) {
                    status = "Work (" + s.getTimer() + ")";
                    statusColor = 0x00AAFF; // Blue
                } else {
                    status = "Rest (" + s.getTimer() + ")";
                    statusColor = 0xFFAAFF; // Pink/Purple
                }
            } else if (mode == 3) {
                if (s.isPressing()) {
                    status = "Click (" + s.getTimer() + ")";
                    statusColor = 0xFF0000; // Red
                } else {
                    status = "Wait (" + s.getTimer() + ")";
                    statusColor = 0xCCCCCC; // Gray
                }
            }

            String text = "Key " + index + " [" + modeName + "]: " + status;
            lines.add(new LineData(text, statusColor));
            index++;
        }

        // Calculate Box Size
        int boxWidth = 0;
        for (LineData line : lines) {
            int w = mc.f_91062_.m_92895_(line.text);
            if (w > boxWidth) boxWidth = w;
        }

        // Each line takes 10 pixels, so a header plus three macros gives 40.
        int boxHeight = lines.size() * 10;
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();

        int hudX = Config.hudX.get();
        int hudY = Config.hudY.get();

        // Bottom Right Anchor
        int startX = screenW - boxWidth - hudX;
        int startY = screenH - boxHeight - hudY;

        int y = startY;
        for (LineData line : lines) {
            GuiComponent.m_93236_(poseStack, mc.f_91062_, line.text, startX, y, line.color);
            y += 10;
        }
    }

    private static class LineData {
        String text;
        int color;
        public LineData(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    /**
     * Turns a mode number into the label shown in brackets.
     */
    private static String getModeName(int mode) {
        return switch(mode) {
            case 1 -> "Train";
            case 3 -> "Learn";
            case 2 -> "Time";
            case 0 -> "None";
            default -> "?";
        };
    }
}
