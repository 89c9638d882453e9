/*
 * Builds a configuration screen for three macro key slots and writes what the user types back into
 * the shared Config values. m_7856_ lays out one row per key (a code field, a mode cycle button
 * and a settings selector) and one block of five timing fields. That block shows either the global
 * values or those of the key in selectedKeyIndex, depending on Config.useGlobalConfig.
 * refreshSettingsFields fills the block from Config and saveActualValues parses it back, so every
 * switch of target saves first and refreshes second; otherwise typed values would go to the wrong
 * target or be overwritten. Mode buttons write to Config at once, while the text fields reach
 * Config only through saveActualValues.
 */
package com.ixdelio.tensuraskilltraining;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public class MacroConfigScreen extends Screen {
    private Button globalConfigToggleButton;
    
    // Keys
    private EditBox[] keyCodeFields = new EditBox[3];
    /**
     * One mode button per key slot, indexed 0 to 2 like keyCodeFields; each click cycles that
     * slot's mode in Config directly.
     */
    private Button[] keyModeButtons = new Button[3];
    /**
     * Per-key selectors; refreshSettingsFields sets their visibility from Config.useGlobalConfig
     * each time it runs, so they stay hidden while the global configuration is on.
     */
    private Button[] keySettingsButtons = new Button[3];
    
    /**
     * Key slot (0 to 2) whose values the settings block edits while the global configuration is
     * off; it starts at 0 and changes only through an Edit Settings button, which saves the
     * previous slot first.
     */
    private int selectedKeyIndex = 0;
    
    // Mode Fields
    private EditBox trainHoldField, trainReleaseField;
    private EditBox timeLimitField;
    private EditBox learnIntervalField, learnPressField;
    
    protected MacroConfigScreen() {
        super(Component.m_237113_("Skill Training Config"));
    }

    /**
     * Creates every widget from the width f_96543_ and height f_96544_, then ends with
     * refreshSettingsFields, which needs the timing fields and keySettingsButtons to exist
     * already; calling it earlier would dereference null fields.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Rows sit 25 pixels apart: with yStart 30 the key rows are at 55, 80 and 105, the
        // settings header at 140 and the three timing rows at 165, 190 and 215.
        int yStart = 30;
        int centerX = this.f_96543_ / 2;
        
        // --- HELP BUTTON ---
        this.m_142416_(new Button(centerX + 110, yStart, 80, 20, Component.m_237113_("Know More"), b -> {}) {
            // The click action is empty, so this button exists only for the help tooltip that this
            // override builds line by line.
            @Override
            public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) {
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(Component.m_237113_("§e--- Help & Guide ---"));
                
                tooltip.add(Component.m_237113_("§6Modes:"));
                tooltip.add(Component.m_237113_("§bNone§f: Just holds the key safely. No timers."));
                tooltip.add(Component.m_237113_("§bTrain§f: Work/Rest loop. Holds for 'Work', releases for 'Rest'. Infinite."));
                tooltip.add(Component.m_237113_("§bTime§f: Holds for 'Limit' duration, then stops completely."));
                tooltip.add(Component.m_237113_("§bLearn§f: Spams the key (clicks). 'Delay' is speed, 'Press' is hold time."));
                
                tooltip.add(Component.m_237113_(""));
                tooltip.add(Component.m_237113_("§6Settings:"));
                tooltip.add(Component.m_237113_("§aWork (T)§f: How long to HOLD the key (Train Mode)."));
                tooltip.add(Component.m_237113_("§aRest (T)§f: How long to RELEASE the key (Train Mode)."));
                tooltip.add(Component.m_237113_("§aLimit (T)§f: Max duration before stopping (Time Limit Mode)."));
                tooltip.add(Component.m_237113_("§aDelay (T)§f: Ticks to wait between clicks (Learn Mode)."));
                tooltip.add(Component.m_237113_("§aPress (T)§f: How long to hold each click (Learn Mode)."));
                tooltip.add(Component.m_237113_("§7(20 Ticks = 1 Second)"));
                
                MacroConfigScreen.this.m_96597_(poseStack, tooltip, mouseX, mouseY);
            }
        });

        // Placed relative to the lower right corner; any exception from opening the page is caught
        // and printed so it does not escape the click handler.
        this.m_142416_(new Button(this.f_96543_ - 60, this.f_96544_ - 25, 50, 20, Component.m_237113_("Donate"), b -> {
            try {
                Util.m_137581_().m_137646_("https://ko-fi.com/example-author");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        // Read once for the initial label and button visibility; later changes go through the
        // toggle handler and refreshSettingsFields.
        boolean useGlobal = Config.useGlobalConfig.get();
        // --- TOP ROW: Configuration Toggle ---
        globalConfigToggleButton = this.m_142416_(new Button(centerX - 100, yStart, 200, 20, 
            Component.m_237113_("Configuration: " + (useGlobal ? "Global (Shared)" : "Custom (Per Key)")), button -> {
            // SAVE BEFORE SWITCHING
            saveActualValues();
            
            // The flag flips only after saveActualValues, so the typed values still go to the old
            // target; refreshSettingsFields then loads the new target's values into the same
            // fields. If any field fails to parse, nothing is saved and the refresh replaces the
            // typed text.
            boolean newVal = !Config.useGlobalConfig.get();
            Config.useGlobalConfig.set(newVal);
            button.m_93666_(Component.m_237113_("Configuration: " + (newVal ? "Global (Shared)" : "Custom (Per Key)")));
            refreshSettingsFields();
        }));

        // --- KEY ROW 1, 2, 3 ---
        int keyY = yStart + 25;
        for (int i = 0; i < 3; i++) {
            // Copy of the loop variable, because the click handlers below capture it and need a
            // value fixed per row.
            int index = i;
            // For example, row 2 (i = 1) lands at 55 + 25 = 80.
            int rowY = keyY + (i * 25);
            
            // 1. Label
            Button lbl = new Button(centerX - 150, rowY, 40, 20, Component.m_237113_("Key " + (i + 1)), b -> {});
            lbl.f_93623_ = false; 
            this.m_142416_(lbl);

            // 2. Key Code Input
            keyCodeFields[i] = new EditBox(this.f_96547_, centerX - 105, rowY, 40, 20, Component.m_237113_("Code"));
            // Shows the stored key code as decimal text; getKeyConfig returns a value for every
            // index 0 to 2 with type "code".
            keyCodeFields[i].m_94144_(String.valueOf(getKeyConfig(i, "code").get()));
            this.m_142416_(keyCodeFields[i]);

            // 3. Mode Toggle
            keyModeButtons[i] = this.m_142416_(new Button(centerX - 60, rowY, 100, 20, 
                Component.m_237113_(getModeName(getKeyConfig(i, "mode").get())), button -> {
                    int current = getKeyConfig(index, "mode").get();
                    // Modes cycle 0, 1, 2, 3 and back to 0, since (3 + 1) % 4 = 0; the new mode is
                    // set in Config immediately, without waiting for Save.
                    int next = (current + 1) % 4;
                    getKeyConfig(index, "mode").set(next);
                    button.m_93666_(Component.m_237113_(getModeName(next)));
                }) {
                    @Override
                    public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) {
                        MacroConfigScreen.this.m_96602_(poseStack, Component.m_237113_("0: Normal | 1: Work/Rest Loop | 2: Time Limit | 3: Spam Click"), mouseX, mouseY);
                    }
                });

            // 4. Settings Button
            keySettingsButtons[i] = this.m_142416_(new Button(centerX + 45, rowY, 80, 20, Component.m_237113_("Edit Settings"), b -> {
                // Saving before selectedKeyIndex changes stores the fields under the key they were
                // loaded for; without it the typed values would be lost when refreshSettingsFields
                // reloads.
                saveActualValues(); // SAVE BEFORE SWITCHING KEYS
                selectedKeyIndex = index;
                refreshSettingsFields();
            }));
            
            // Hide the per-key settings buttons if Global is ON
            keySettingsButtons[i].f_93624_ = !useGlobal;
        }

        // --- MIDDLE SECTION: Settings for Selected Key ---
        int settingsHeaderY = keyY + 85;
        this.m_142416_(new Button(centerX - 100, settingsHeaderY, 200, 20, Component.m_237113_("--- Settings ---"), b -> {}) {
            @Override
            public void m_7428_(PoseStack poseStack, int mouseX, int mouseY) {
                // The flag is read on each hover, so the tooltip follows toggles made after the
                // screen opened.
                boolean global = Config.useGlobalConfig.get();
                String msg = global ? "Editing GLOBAL settings (Applied to ALL keys)" : "Editing Key " + (selectedKeyIndex + 1) + " settings";
                MacroConfigScreen.this.m_96602_(poseStack, Component.m_237113_(msg), mouseX, mouseY);
            }
        });

        // Timing rows start 25 pixels below the settings header; each label button is empty apart
        // from its tooltip.
        int paramY = settingsHeaderY + 25;
        
        // Row 1: Train [Work] [Rest]
        this.m_142416_(new Button(centerX - 160, paramY, 70, 20, Component.m_237113_("Work (T)"), b->{}) { 
            @Override public void m_7428_(PoseStack p, int x, int y) {
                MacroConfigScreen.this.m_96602_(p, Component.m_237113_("Train Mode: Hold Duration"), x, y);
            }
        });
        trainHoldField = new EditBox(this.f_96547_, centerX - 85, paramY, 40, 20, Component.m_237113_("Train Hold"));
        this.m_142416_(trainHoldField);

        this.m_142416_(new Button(centerX - 40, paramY, 70, 20, Component.m_237113_("Rest (T)"), b->{}) { 
            @Override public void m_7428_(PoseStack p, int x, int y) {
                MacroConfigScreen.this.m_96602_(p, Component.m_237113_("Train Mode: Release Duration"), x, y);
            }
        });
        trainReleaseField = new EditBox(this.f_96547_, centerX + 35, paramY, 40, 20, Component.m_237113_("Train Release"));
        this.m_142416_(trainReleaseField);

        // Row 2: Limit [Dur]  [Delay]
        paramY += 25;
        this.m_142416_(new Button(centerX - 160, paramY, 70, 20, Component.m_237113_("Limit (T)"), b->{}) {
            @Override public void m_7428_(PoseStack p, int x, int y) {
                MacroConfigScreen.this.m_96602_(p, Component.m_237113_("Time Limit Mode: Max Duration"), x, y);
            }
        });
        timeLimitField = new EditBox(this.f_96547_, centerX - 85, paramY, 40, 20, Component.m_237113_("Time Limit"));
        this.m_142416_(timeLimitField);

        this.m_142416_(new Button(centerX - 40, paramY, 70, 20, Component.m_237113_("Delay (T)"), b->{}) { 
            @Override public void m_7428_(PoseStack p, int x, int y) {
                MacroConfigScreen.this.m_96602_(p, Component.m_237113_("Learn Mode: Wait between clicks"), x, y);
            }
        });
        learnIntervalField = new EditBox(this.f_96547_, centerX + 35, paramY, 40, 20, Component.m_237113_("Learn Interval"));
        this.m_142416_(learnIntervalField);

        // Row 3: Learn [Press]
        paramY += 25;
        this.m_142416_(new Button(centerX - 160, paramY, 70, 20, Component.m_237113_("Press (T)"), b->{}) { 
            @Override public void m_7428_(PoseStack p, int x, int y) {
                MacroConfigScreen.this.m_96602_(p, Component.m_237113_("Learn Mode: Hold duration per click"), x, y);
            }
        });
        learnPressField = new EditBox(this.f_96547_, centerX - 85, paramY, 40, 20, Component.m_237113_("Press Duration"));
        this.m_142416_(learnPressField);

        // Save Button
        this.m_142416_(new Button(centerX - 50, this.f_96544_ - 30, 100, 20, Component.m_237113_("Save"), button -> saveConfig()));
        
        // Loads the current target's values into the timing fields and sets selector visibility
        // and labels for the opening state.
        refreshSettingsFields();
    }
    
    /**
     * Maps a slot index and "code" or "mode" to its Config value; any index other than 0 or 1
     * falls through to key 3, so only an unknown type gives null.
     */
    private ForgeConfigSpec.IntValue getKeyConfig(int index, String type) {
        if (index == 0) switch(type) { case "code": return Config.key1Code; case "mode": return Config.key1Mode; default: return null; }
        if (index == 1) switch(type) { case "code": return Config.key2Code; case "mode": return Config.key2Mode; default: return null; }
        switch(type) { case "code": return Config.key3Code; case "mode": return Config.key3Mode; }
        return null;
    }

    /**
     * Overwrites whatever is typed in the timing fields, so callers that must keep edits call
     * saveActualValues first. Selector labels only change while the global configuration is off:
     * with selectedKeyIndex 1 they read "Edit", "> Edit <", "Edit".
     */
    private void refreshSettingsFields() {
        boolean global = Config.useGlobalConfig.get();
        
        // Update Key Buttons
        for(Button b : keySettingsButtons) b.f_93624_ = !global;
        
        if (global) {
            trainHoldField.m_94144_(String.valueOf(Config.globalTrainHoldTime.get()));
            trainReleaseField.m_94144_(String.valueOf(Config.globalTrainReleaseTime.get()));
            timeLimitField.m_94144_(String.valueOf(Config.globalTimeLimitDuration.get()));
            learnIntervalField.m_94144_(String.valueOf(Config.globalLearnInterval.get()));
            learnPressField.m_94144_(String.valueOf(Config.globalLearnPressDuration.get()));
        } else {
            trainHoldField.m_94144_(String.valueOf(getValueConfig(selectedKeyIndex, "trainHold").get()));
            trainReleaseField.m_94144_(String.valueOf(getValueConfig(selectedKeyIndex, "trainRelease").get()));
            timeLimitField.m_94144_(String.valueOf(getValueConfig(selectedKeyIndex, "timeLimit").get()));
            learnIntervalField.m_94144_(String.valueOf(getValueConfig(selectedKeyIndex, "learnInterval").get()));
            learnPressField.m_94144_(String.valueOf(getValueConfig(selectedKeyIndex, "learnPress").get()));
        }
        
        if (!global) {
            for(int i=0; i<3; i++) keySettingsButtons[i].m_93666_(Component.m_237113_(i==selectedKeyIndex ? "> Edit <" : "Edit"));
        }
    }

    /**
     * Same lookup as getKeyConfig for the five timing values: indexes 0 and 1 pick their own keys,
     * any other index picks key 3, and an unknown type returns null.
     */
    private ForgeConfigSpec.IntValue getValueConfig(int index, String type) {
        if (index == 0) switch(type) { 
            case "trainHold": return Config.key1TrainHoldTime; 
            case "trainRelease": return Config.key1TrainReleaseTime; 
            case "timeLimit": return Config.key1TimeLimitDuration; 
            case "learnInterval": return Config.key1LearnInterval; 
            case "learnPress": return Config.key1LearnPressDuration; 
            default: return null;
        }
        if (index == 1) switch(type) { 
            case "trainHold": return Config.key2TrainHoldTime; 
            case "trainRelease": return Config.key2TrainReleaseTime; 
            case "timeLimit": return Config.key2TimeLimitDuration; 
            case "learnInterval": return Config.key2LearnInterval; 
            case "learnPress": return Config.key2LearnPressDuration; 
            default: return null;
        }
        switch(type) { 
            case "trainHold": return Config.key3TrainHoldTime; 
            case "trainRelease": return Config.key3TrainReleaseTime; 
            case "timeLimit": return Config.key3TimeLimitDuration; 
            case "learnInterval": return Config.key3LearnInterval; 
            case "learnPress": return Config.key3LearnPressDuration; 
        }
        return null;
    }
    
    // --- SAVE LOGIC ---
    private void saveActualValues() {
        // Read before parsing, so the values go to whichever target the fields were last loaded
        // for.
        boolean global = Config.useGlobalConfig.get();
        
        // All five timing fields parse before anything is set, so one empty or non-numeric field
        // means no timing value is written. A failure in a key code field comes later: the timing
        // values and earlier codes are already set in Config, but CLIENT_CONFIG.save is skipped.
        try {
            int th = Integer.parseInt(trainHoldField.m_94155_());
            int tr = Integer.parseInt(trainReleaseField.m_94155_());
            int tl = Integer.parseInt(timeLimitField.m_94155_());
            int li = Integer.parseInt(learnIntervalField.m_94155_());
            int lp = Integer.parseInt(learnPressField.m_94155_());

            if (global) {
                Config.globalTrainHoldTime.set(th);
                Config.globalTrainReleaseTime.set(tr);
                Config.globalTimeLimitDuration.set(tl);
                Config.globalLearnInterval.set(li);
                Config.globalLearnPressDuration.set(lp);
            } else {
                getValueConfig(selectedKeyIndex, "trainHold").set(th);
                getValueConfig(selectedKeyIndex, "trainRelease").set(tr);
                getValueConfig(selectedKeyIndex, "timeLimit").set(tl);
                getValueConfig(selectedKeyIndex, "learnInterval").set(li);
                getValueConfig(selectedKeyIndex, "learnPress").set(lp);
            }
            
            // Key codes are written in both global and per-key mode, since each slot always keeps
            // its own code.
            Config.key1Code.set(Integer.parseInt(keyCodeFields[0].m_94155_()));
            Config.key2Code.set(Integer.parseInt(keyCodeFields[1].m_94155_()));
            Config.key3Code.set(Integer.parseInt(keyCodeFields[2].m_94155_()));
            
            Config.CLIENT_CONFIG.save();
        } catch (NumberFormatException e) {
            // Ignore invalid inputs
        }
    }

    /**
     * Saves, then closes the screen; it closes even when parsing failed and nothing was saved.
     */
    private void saveConfig() {
        saveActualValues();
        this.m_7379_();
    }
    
    /**
     * Any id outside 0 to 3 shows as "Unknown".
     */
    private String getModeName(int id) {
        return switch(id) {
            case 0 -> "None";
            case 1 -> "Train";
            case 2 -> "Time";
            case 3 -> "Learn";
            default -> "Unknown";
        };
    }

    /**
     * Draws the background, the widgets and the title centred at y 10, and draws tooltips last so
     * nothing drawn after them covers them.
     */
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        
        this.m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        
        for (GuiEventListener widget : this.m_6702_()) {
            // This calls the m_7428_ overrides defined above, so each label's tooltip appears only
            // through this loop.
            if (widget instanceof Button btn && btn.m_198029_()) btn.m_7428_(poseStack, mouseX, mouseY);
            if (widget instanceof EditBox box && box.m_198029_()) {
                // Only the three key code fields get a tooltip, a fixed list of example key codes.
                if (box == keyCodeFields[0] || box == keyCodeFields[1] || box == keyCodeFields[2]) {
                    this.m_96602_(poseStack, Component.m_237113_("Z=90, X=88, C=67, V=86, B=66"), mouseX, mouseY);
                }
            }
        }
    }
    
    /**
     * Sets the Minecraft instance's screen to null through m_91152_ instead of calling the
     * superclass method.
     */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
