// Stand-in for Minecraft's LocalPlayer: prints the sounds it plays and the messages it shows.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        System.out.println("sound " + sound + " (volume " + volume + ", pitch " + pitch + ")");
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message);
    }
}
