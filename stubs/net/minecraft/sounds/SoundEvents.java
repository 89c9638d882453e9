// Stand-in for Minecraft's SoundEvents: the three sounds the mod plays, named by their fields.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_12209_ = new SoundEvent("f_12209_");
    public static final SoundEvent f_12216_ = new SoundEvent("f_12216_");
}
