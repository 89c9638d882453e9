// Stand-in for Minecraft's Options: only the GUI-hidden (F1) option.
package net.minecraft.client;

public class Options {
    public boolean f_92063_;
}
