// Stand-in host: loads the mod as Forge does, then plays the Minecraft client from one command a
// line on standard input (see README).
package host;

import com.ixdelio.tensuraskilltraining.MacroHandler;
import com.ixdelio.tensuraskilltraining.MacroHud;
import com.ixdelio.tensuraskilltraining.TensuraSkillTrainingMod;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Launcher {
    private static final int KEY_ESCAPE = 256, KEY_BACKSPACE = 259, KEY_F1 = 290;

    private final Minecraft minecraft = Minecraft.m_91087_();
    private final PoseStack poseStack = new PoseStack();
    private List<KeyMapping> mappings;
    private int mouseX, mouseY;

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher();
        launcher.load(Path.of(args.length > 0 ? args[0] : "config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                launcher.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("not understood: " + line + " (" + e + ")");
            }
        }
    }

    /** Like Forge: constructs the mod, registers its key mappings, loads its config, registers its subscribers. */
    private void load(Path configFolder) throws Exception {
        String modId = TensuraSkillTrainingMod.class.getAnnotation(Mod.class).value();
        ModLoadingContext.get().activeModId = modId;
        TensuraSkillTrainingMod.class.getConstructor().newInstance();
        RegisterKeyMappingsEvent keyEvent = new RegisterKeyMappingsEvent();
        FMLJavaModLoadingContext.get().getModEventBus().post(keyEvent);
        mappings = keyEvent.mappings;
        for (KeyMapping mapping : mappings) System.out.println("key mapping " + mapping.name + " on key " + mapping.code);
        Files.createDirectories(configFolder);
        ModLoadingContext.get().configs.forEach((file, spec) -> {
            spec.load(configFolder.resolve(file));
            System.out.println("config " + configFolder.resolve(file));
        });
        for (Class<?> subscriber : List.of(MacroHandler.class, MacroHud.class)) {
            Mod.EventBusSubscriber target = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (target != null && target.modid().equals(modId) && List.of(target.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(subscriber);
            }
        }
    }

    private void run(String line) {
        String[] words = line.split(" ", 2);
        Screen screen = minecraft.f_91080_;
        switch (words[0]) {
            case "key" -> key(Integer.parseInt(words[1]));
            case "hold", "release" -> {
                if (screen == null) KeyMapping.m_90837_(InputConstants.Type.KEYSYM.m_84895_(Integer.parseInt(words[1])), words[0].equals("hold"));
            }
            case "type" -> {
                if (screen != null) type(screen, words[1]);
            }
            case "mouse", "click" -> {
                String[] at = words[1].split(" ");
                mouseX = Integer.parseInt(at[0]);
                mouseY = Integer.parseInt(at[1]);
                if (words[0].equals("click") && screen != null) {
                    // Every widget gets the click, unlike Minecraft, which stops at the first
                    // child that handles it; each EditBox here sets its focus from whether the
                    // click fell inside it.
                    for (GuiEventListener widget : screen.m_6702_()) widget.click(mouseX, mouseY);
                }
            }
            case "tick" -> {
                for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                    minecraft.ticks++;
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                }
            }
            case "frame" -> {
                // With no screen open, only the hotbar overlay's Post event is posted, unlike
                // Forge, which posts one for each overlay it draws.
                if (screen != null) screen.m_6305_(poseStack, mouseX, mouseY, 0);
                else MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(VanillaGuiOverlay.HOTBAR.type(), poseStack));
            }
            case "" -> { }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private void key(int code) {
        Screen screen = minecraft.f_91080_;
        if (screen == null && code == KEY_F1) {
            minecraft.f_91066_.f_92063_ = !minecraft.f_91066_.f_92063_;
        } else if (screen == null) {
            for (KeyMapping mapping : mappings) if (mapping.code == code) mapping.press();
        } else if (code == KEY_ESCAPE) {
            screen.m_7379_();
        } else if (code == KEY_BACKSPACE) {
            type(screen, null);
        }
    }

    private static void type(Screen screen, String text) {
        for (GuiEventListener widget : screen.m_6702_()) if (widget instanceof EditBox box) box.type(text);
    }
}
