// Stand-in for Forge's RenderGuiOverlayEvent: posted after an overlay of the in-game GUI is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no window or partial tick, unlike Forge's event.
 */
public class RenderGuiOverlayEvent extends Event {
    private final VanillaGuiOverlay overlay;
    private final PoseStack poseStack;

    RenderGuiOverlayEvent(VanillaGuiOverlay overlay, PoseStack poseStack) {
        this.overlay = overlay;
        this.poseStack = poseStack;
    }

    public VanillaGuiOverlay getOverlay() {
        return overlay;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(VanillaGuiOverlay overlay, PoseStack poseStack) {
            super(overlay, poseStack);
        }
    }
}
