// Stand-in for Minecraft's PoseStack: only handed through the draw calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
