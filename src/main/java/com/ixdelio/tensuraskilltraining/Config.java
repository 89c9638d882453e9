/*
 * Defines the client-side Forge configuration schema for a set of keyboard-macro settings. A
 * static initializer walks one shared builder through nested sections: a toggle choosing between
 * global and per-key settings, shared timing defaults, three key slots, HUD and sound options, and
 * a block of top-level macro settings. Each public field is a handle that other code reads once
 * Forge has loaded the file for CLIENT_CONFIG. Every push must be matched by a pop before build,
 * so that each setting lands in the section named for it.
 */
package com.ixdelio.tensuraskilltraining;

import net.minecraftforge.common.ForgeConfigSpec;
import org.lwjgl.glfw.GLFW;

public class Config {

    /**
     * The builder is used only inside the static block below, where every define call runs before
     * build.
     */
    public static final ForgeConfigSpec.Builder CLIENT_BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned exactly once, at the end of the static block, after all settings have been defined
     * on the builder.
     */
    public static final ForgeConfigSpec CLIENT_CONFIG;

    // GLOBAL / COMMON SETTINGS
    public static ForgeConfigSpec.BooleanValue useGlobalConfig;

    /**
     * The five global timings share their names, defaults and bounds with each key slot's timings.
     * Hold, release and time-limit allow 1 to 1200, the interval allows 1 to 200 and the press
     * duration allows 1 to 20.
     */
    public static ForgeConfigSpec.IntValue globalTrainHoldTime;
    public static ForgeConfigSpec.IntValue globalTrainReleaseTime;
    public static ForgeConfigSpec.IntValue globalTimeLimitDuration;
    public static ForgeConfigSpec.IntValue globalLearnInterval;
    public static ForgeConfigSpec.IntValue globalLearnPressDuration;

    // INDIVIDUAL KEY SLOTS
    public static ForgeConfigSpec.IntValue key1Code, key1Mode, key1TrainHoldTime, key1TrainReleaseTime, key1TimeLimitDuration, key1LearnInterval, key1LearnPressDuration;
    /**
     * Each slot holds seven values: a key code, a mode and the same five timings as the global
     * block.
     */
    public static ForgeConfigSpec.IntValue key2Code, key2Mode, key2TrainHoldTime, key2TrainReleaseTime, key2TimeLimitDuration, key2LearnInterval, key2LearnPressDuration;
    public static ForgeConfigSpec.IntValue key3Code, key3Mode, key3TrainHoldTime, key3TrainReleaseTime, key3TimeLimitDuration, key3LearnInterval, key3LearnPressDuration;

    // VISUALS
    public static ForgeConfigSpec.BooleanValue enableHud, enableSounds;
    /**
     * Both offsets default to 5 and are bounded to 0 to 5000.
     */
    public static ForgeConfigSpec.IntValue hudX, hudY;

    // TOP-LEVEL SETTINGS
    public static ForgeConfigSpec.IntValue macroMode, holdKey, trainHoldTime, trainReleaseTime, timeLimitDuration, learnInterval, learnPressDuration;
    public static ForgeConfigSpec.IntValue autoClickKey, autoClickInterval, holdReleaseKey, holdReleaseHoldTime, holdReleaseInterval;

    static {
        // The outermost section. Every setting below nests under it until the final pop.
        CLIENT_BUILDER.push("Tensura Skill Training Config");

        // --- PROFILE TOGGLE ---
        useGlobalConfig = CLIENT_BUILDER
                .comment("If true, all keys use the Global Settings. If false, each key uses its own Custom Settings.")
                .define("useGlobalConfig", true);

        // --- GLOBAL SETTINGS CATEGORY ---
        CLIENT_BUILDER.push("Global Settings");
        // The range bounds are inclusive, so 1 and 1200 are both accepted.
        globalTrainHoldTime = CLIENT_BUILDER.defineInRange("globalTrainHoldTime", 40, 1, 1200);
        globalTrainReleaseTime = CLIENT_BUILDER.defineInRange("globalTrainReleaseTime", 20, 1, 1200);
        globalTimeLimitDuration = CLIENT_BUILDER.defineInRange("globalTimeLimitDuration", 100, 1, 1200);
        globalLearnInterval = CLIENT_BUILDER.defineInRange("globalLearnInterval", 10, 1, 200);
        globalLearnPressDuration = CLIENT_BUILDER.defineInRange("globalLearnPressDuration", 2, 1, 20);
        // Returns to the outer section so that the key slots become siblings of Global Settings,
        // not children of it.
        CLIENT_BUILDER.pop();


        // --- INDIVIDUAL KEY SLOTS ---
        // Key 1
        CLIENT_BUILDER.push("Key 1");
        // Key codes are GLFW key codes.
        key1Code = CLIENT_BUILDER.defineInRange("key1Code", GLFW.GLFW_KEY_Z, 0, GLFW.GLFW_KEY_LAST);
        // Mode takes only 0 to 3 and defaults to 0. What each number selects is decided by the
        // code that reads it.
        key1Mode = CLIENT_BUILDER.defineInRange("key1Mode", 0, 0, 3);
        key1TrainHoldTime = CLIENT_BUILDER.defineInRange("key1TrainHoldTime", 40, 1, 1200);
        key1TrainReleaseTime = CLIENT_BUILDER.defineInRange("key1TrainReleaseTime", 20, 1, 1200);
        key1TimeLimitDuration = CLIENT_BUILDER.defineInRange("key1TimeLimitDuration", 100, 1, 1200);
        key1LearnInterval = CLIENT_BUILDER.defineInRange("key1LearnInterval", 10, 1, 200);
        key1LearnPressDuration = CLIENT_BUILDER.defineInRange("key1LearnPressDuration", 2, 1, 20);
        CLIENT_BUILDER.pop();

        // Key 2
        CLIENT_BUILDER.push("Key 2");
        // Default key codes differ per slot (Z, X, C) so that the three slots do not start out on
        // the same key.
        key2Code = CLIENT_BUILDER.defineInRange("key2Code", GLFW.GLFW_KEY_X, 0, GLFW.GLFW_KEY_LAST);
        key2Mode = CLIENT_BUILDER.defineInRange("key2Mode", 0, 0, 3);
        key2TrainHoldTime = CLIENT_BUILDER.defineInRange("key2TrainHoldTime", 40, 1, 1200);
        key2TrainReleaseTime = CLIENT_BUILDER.defineInRange("key2TrainReleaseTime", 20, 1, 1200);
        key2TimeLimitDuration = CLIENT_BUILDER.defineInRange("key2TimeLimitDuration", 100, 1, 1200);
        key2LearnInterval = CLIENT_BUILDER.defineInRange("key2LearnInterval", 10, 1, 200);
        key2LearnPressDuration = CLIENT_BUILDER.defineInRange("key2LearnPressDuration", 2, 1, 20);
        CLIENT_BUILDER.pop();

        // Key 3
        CLIENT_BUILDER.push("Key 3");
        // The key code's upper bound is GLFW_KEY_LAST, so any GLFW key constant fits.
        key3Code = CLIENT_BUILDER.defineInRange("key3Code", GLFW.GLFW_KEY_C, 0, GLFW.GLFW_KEY_LAST);
        key3Mode = CLIENT_BUILDER.defineInRange("key3Mode", 0, 0, 3);
        key3TrainHoldTime = CLIENT_BUILDER.defineInRange("key3TrainHoldTime", 40, 1, 1200);
        key3TrainReleaseTime = CLIENT_BUILDER.defineInRange("key3TrainReleaseTime", 20, 1, 1200);
        key3TimeLimitDuration = CLIENT_BUILDER.defineInRange("key3TimeLimitDuration", 100, 1, 1200);
        key3LearnInterval = CLIENT_BUILDER.defineInRange("key3LearnInterval", 10, 1, 200);
        key3LearnPressDuration = CLIENT_BUILDER.defineInRange("key3LearnPressDuration", 2, 1, 20);
        CLIENT_BUILDER.pop();


        // --- VISUALS & TOP-LEVEL SETTINGS ---
        CLIENT_BUILDER.push("Visuals");
        // Unlike the key and timing settings, the visual options carry comments that Forge writes
        // into the config file.
        enableHud = CLIENT_BUILDER.comment("Show active macros on screen").define("enableHud", true);
        hudX = CLIENT_BUILDER.comment("X Offset").defineInRange("hudX", 5, 0, 5000);
        hudY = CLIENT_BUILDER.comment("Y Offset").defineInRange("hudY", 5, 0, 5000);
        enableSounds = CLIENT_BUILDER.comment("Play sounds on toggle/finish").define("enableSounds", true);
        CLIENT_BUILDER.pop();

        // These are defined after the Visuals pop, so they sit directly in the outer section
        // rather than in a subsection. Their defaults repeat values used above: holdKey matches
        // key1Code (Z) and autoClickKey matches key2Code (X).
        macroMode = CLIENT_BUILDER.defineInRange("macroMode", 0, 0, 3);
        holdKey = CLIENT_BUILDER.defineInRange("holdKey", GLFW.GLFW_KEY_Z, 0, GLFW.GLFW_KEY_LAST);
        trainHoldTime = CLIENT_BUILDER.defineInRange("trainHoldTime", 40, 1, 1200);
        trainReleaseTime = CLIENT_BUILDER.defineInRange("trainReleaseTime", 20, 1, 1200);
        timeLimitDuration = CLIENT_BUILDER.defineInRange("timeLimitDuration", 100, 1, 1200);
        learnInterval = CLIENT_BUILDER.defineInRange("learnInterval", 10, 1, 200);
        learnPressDuration = CLIENT_BUILDER.defineInRange("learnPressDuration", 2, 1, 20);
        autoClickKey = CLIENT_BUILDER.defineInRange("autoClickKey", GLFW.GLFW_KEY_X, 0, GLFW.GLFW_KEY_LAST);
        autoClickInterval = CLIENT_BUILDER.defineInRange("autoClickInterval", 20, 1, 200);
        // The hold-release pair defaults to 10 for the hold and 20 for the interval.
        holdReleaseKey = CLIENT_BUILDER.defineInRange("holdReleaseKey", GLFW.GLFW_KEY_V, 0, GLFW.GLFW_KEY_LAST);
        holdReleaseHoldTime = CLIENT_BUILDER.defineInRange("holdReleaseHoldTime", 10, 1, 200);
        holdReleaseInterval = CLIENT_BUILDER.defineInRange("holdReleaseInterval", 20, 1, 200);

        // Closes the outer section so the builder's path is empty again before build.
        CLIENT_BUILDER.pop();
        // Any define call placed after this line would not be part of the built spec.
        CLIENT_CONFIG = CLIENT_BUILDER.build();
    }
}
