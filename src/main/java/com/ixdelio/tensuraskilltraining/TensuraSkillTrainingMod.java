package com.ixdelio.tensuraskilltraining;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

@Mod(TensuraSkillTrainingMod.MODID)
public class TensuraSkillTrainingMod {
    public static final String MODID = "tensuraskilltraining";

    /**
     * Assigned in registerKeyMappings and null until that event has fired.
     */
    public static KeyMapping openGuiKey;
    public static KeyMapping toggleMacroKey;

    /**
     * Key mappings are registered on the mod bus, while this instance joins the Forge bus so
     * onClientTick receives ticks.
     */
    public TensuraSkillTrainingMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::registerKeyMappings);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_CONFIG);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // "p" for GUI, "." for Toggle
        openGuiKey = new KeyMapping("key.tensuraskilltraining.opengui", GLFW.GLFW_KEY_P, "category.tensuraskilltraining");
        toggleMacroKey = new KeyMapping("key.tensuraskilltraining.togglemacro", GLFW.GLFW_KEY_PERIOD, "category.tensuraskilltraining");

        event.register(openGuiKey);
        event.register(toggleMacroKey);

    }

    // Use standard Forge Client Tick for GUI opening
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // This is checked on every client tick, and it needs openGuiKey to be registered first or
        // it fails on null.
        if (openGuiKey.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new MacroConfigScreen());
        }


    }
}
