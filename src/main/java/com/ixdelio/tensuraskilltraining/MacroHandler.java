/*
 * Drives three key slots from the client tick. Each MacroState reads its key code, mode and
 * timings from Config on every tick and presses or releases that key through KeyMapping.
 * onClientTick runs in the END phase only while f_91080_ is null: it handles the toggle key, then
 * either ticks every slot or releases the keys the slots still hold. Turning on calls
 * resetForStart on every slot, so each mode begins in its pressed phase with a zero timer. Global
 * timings replace per-slot ones whenever Config.useGlobalConfig is set.
 */
package com.ixdelio.tensuraskilltraining;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = TensuraSkillTrainingMod.MODID, value = Dist.CLIENT)
public class MacroHandler {

    /**
     * Master switch flipped by the toggle key. While false, every key that a slot still holds is
     * released.
     */
    public static boolean holdEnabled = false;

    /**
     * The Config values are kept as references and read on every tick, so changes from the config
     * screen apply on the next tick without rebuilding states.
     */
    public static class MacroState {
        private final ForgeConfigSpec.IntValue keyCode;
        private final ForgeConfigSpec.IntValue modeConfig;
        
        private final ForgeConfigSpec.IntValue trainHoldConfig;
        private final ForgeConfigSpec.IntValue trainReleaseConfig;
        private final ForgeConfigSpec.IntValue timeLimitConfig;
        private final ForgeConfigSpec.IntValue learnIntervalConfig;
        private final ForgeConfigSpec.IntValue learnPressConfig;
        
        /**
         * Ticks spent in the current phase; reset to 0 at each phase change.
         */
        private int timer = 0;
        private boolean isHolding = false; 
        private boolean isPressing = false; 
        /**
         * Set only by Time mode; afterwards tick returns at once, even if the mode changes, until
         * resetForStart clears it.
         */
        private boolean finished = false;
        /** Whether the last setKeyState held this slot's key, so a stopped slot releases it once. */
        private boolean keyDown = false;

        public int getTimer() { return timer; }
        public boolean isHolding() { return isHolding; }
        public boolean isPressing() { return isPressing; }
        public boolean isFinished() { return finished; }
        public int getKeyCode() { return keyCode.get(); }
        public int getMode() { return modeConfig.get(); }

        public MacroState(ForgeConfigSpec.IntValue keyCode, ForgeConfigSpec.IntValue modeConfig, 
                          ForgeConfigSpec.IntValue trainHold, ForgeConfigSpec.IntValue trainRelease,
                          ForgeConfigSpec.IntValue timeLimit, ForgeConfigSpec.IntValue learnInterval, ForgeConfigSpec.IntValue learnPress) {
            this.keyCode = keyCode;
            this.modeConfig = modeConfig;
            this.trainHoldConfig = trainHold;
            this.trainReleaseConfig = trainRelease;
            this.timeLimitConfig = timeLimit;
            this.learnIntervalConfig = learnInterval;
            this.learnPressConfig = learnPress;
        }

        public void resetForStart() {
            this.timer = 0;
            this.isHolding = true; 
            this.isPressing = true;
            this.finished = false;
        }

        /**
         * Only releases the key, if this slot holds it. Timer and flags are kept, and resetForStart
         * sets them again on the next enable.
         */
        public void release() {
            if (keyDown) setKeyState(keyCode.get(), false);
        }

        /**
         * Phases end when timer++ >= the limit, which compares before incrementing. With holdTime
         * 3 the key is held at timer 0, 1, 2 and 3, four ticks, before switching. Each phase lasts
         * value + 1 ticks, so a value of 0 still gives one tick.
         */
        public void tick() {
            if (finished) return;

            int mode = modeConfig.get();
            boolean global = Config.useGlobalConfig.get();
            
            int holdTime = global ? Config.globalTrainHoldTime.get() : trainHoldConfig.get();
            int releaseTime = global ? Config.globalTrainReleaseTime.get() : trainReleaseConfig.get();
            int timeLimit = global ? Config.globalTimeLimitDuration.get() : timeLimitConfig.get();
            int interval = global ? Config.globalLearnInterval.get() : learnIntervalConfig.get();
            int pressDuration = global ? Config.globalLearnPressDuration.get() : learnPressConfig.get();

            // Modes outside 0 to 3 match no case and leave the key as it is.
            switch (mode) {
                case 0: setKeyState(keyCode.get(), true); break; // Mode 0: None

                case 1: // Mode 1: Train
                    if (isHolding) {
                        setKeyState(keyCode.get(), true);
                        if (timer++ >= holdTime) { timer = 0; isHolding = false; }
                    } else {
                        setKeyState(keyCode.get(), false);
                        if (timer++ >= releaseTime) { timer = 0; isHolding = true; }
                    }
                    break;

                case 2: // Mode 2: Time Limit
                    setKeyState(keyCode.get(), true);
                    // With timeLimit 100 the key is held for 101 ticks, then released once, the
                    // slot is marked finished and a sound plays if sounds are enabled.
                    if (timer++ >= timeLimit) {
                        finished = true;
                        setKeyState(keyCode.get(), false);
                        if (Config.enableSounds.get()) Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12216_, 1.0f, 2.0f);
                    }
                    break;

                case 3: // Mode 3: Learn (Spam Click)
                    // On -> Wait Press Duration -> Off -> Wait Interval -> On...
                    if (isPressing) {
                        setKeyState(keyCode.get(), true);
                        if (timer++ >= pressDuration) { timer = 0; isPressing = false; }
                    } else {
                        setKeyState(keyCode.get(), false);
                        if (timer++ >= interval) { timer = 0; isPressing = true; }
                    }
                    break;
            }
        }

        private void setKeyState(int code, boolean down) {
            // Presses are skipped while f_91080_ is non-null, leaving keyDown unchanged; releases
            // always go through.
            if (Minecraft.m_91087_().f_91080_ != null && down) return;
            keyDown = down;
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(code);
            KeyMapping.m_90837_(key, down);
        }
    }

    /**
     * Slots follow the order of key 1, key 2 and key 3 and are built once, when the class loads.
     */
    public static final MacroState[] states = {
        new MacroState(Config.key1Code, Config.key1Mode, Config.key1TrainHoldTime, Config.key1TrainReleaseTime, Config.key1TimeLimitDuration, Config.key1LearnInterval, Config.key1LearnPressDuration),
        new MacroState(Config.key2Code, Config.key2Mode, Config.key2TrainHoldTime, Config.key2TrainReleaseTime, Config.key2TimeLimitDuration, Config.key2LearnInterval, Config.key2LearnPressDuration),
        new MacroState(Config.key3Code, Config.key3Mode, Config.key3TrainHoldTime, Config.key3TrainReleaseTime, Config.key3TimeLimitDuration, Config.key3LearnInterval, Config.key3LearnPressDuration)
    };

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so each slot advances once per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Nothing runs while a screen is open, including the toggle key check and the release of
        // held keys.
        if (Minecraft.m_91087_().f_91080_ != null) return;

        // The toggle is handled before the slots run, so slots reset by resetForStart press their
        // key on the same tick.
        handleToggleInput();

        if (holdEnabled) {
            for (MacroState state : states) {
                state.tick();
            }
        } else {
            for (MacroState state : states) {
                state.release();
            }
        }
    }

    private static void handleToggleInput() {
        // Each time m_90859_ returns true flips the switch once; turning on resets all slots, and
        // turning off leaves their release to the tick loop.
        if (TensuraSkillTrainingMod.toggleMacroKey.m_90859_()) {
            holdEnabled = !holdEnabled;

            if (holdEnabled) {
                for (MacroState state : states) state.resetForStart();
                if (Config.enableSounds.get()) Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_11871_, 1.0f, 1.0f);
            } else {
                if (Config.enableSounds.get()) Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12209_, 1.0f, 0.5f);
            }

            Minecraft minecraft = Minecraft.m_91087_();
            // The status message is sent only when f_91074_ is non-null.
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.m_5661_(Component.m_237113_("Heldables: " + (holdEnabled ? "Active" : "Stopped")), true);
            }
        }
    }
}
