// Stand-in for Forge's ModConfig: only the client config type.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        CLIENT
    }
}
