/*
 * Drives the launcher through each job a player can reach and checks both the printed output and
 * the saved TOML file. A test may first write a config file with config, then hands run its
 * commands. Each run starts a new JVM, so within a test only the config file in its temporary
 * folder carries from one run to the next. Assertions match exact printed lines, so widget
 * positions, tick numbers and entry spellings must stay as written.
 */
package com.ixdelio.tensuraskilltraining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

/** One test for each job of the mod, run from the launcher's start. */
class JobsTest extends LauncherRun {

    @Test
    void loadRegistersBothKeysAndWritesTheDefaultConfig() throws Exception {
        // A key command only adds to the mapping's press count, which m_90859_ takes back, so OPEN
        // and TOGGLE_MACROS each follow their key with a tick for the mod to act on it.
        String out = run(OPEN, ESCAPE, TOGGLE_MACROS);
        assertTrue(out.contains("screen opened: Skill Training Config"), out);
        assertTrue(out.contains("action bar: Heldables: Active"), out);
        // The temporary folder starts empty, so load writes the defaults; 90, 88 and 67 are the Z,
        // X and C codes listed in the key tooltip checked in tooltipsShowOnHover.
        assertFileHas("useGlobalConfig = true", "globalTrainHoldTime = 40", "globalLearnPressDuration = 2",
                "key1Code = 90", "key2Code = 88", "key3Code = 67", "key3Mode = 0", "enableHud = true", "hudY = 5", "enableSounds = true");
    }

    @Test
    void escapeClosesTheSettingsWithoutSaving() throws Exception {
        String out = run(OPEN, replaceLast(CODE[0], "8"), ESCAPE, "frame");
        assertTrue(out.contains("screen closed"), out);
        // The frame after closing goes to the overlay rather than the screen, so no background
        // line may follow.
        assertFalse(out.substring(out.indexOf("screen closed")).contains("background"), out);
        assertFileHas("key1Code = 90");
    }

    @Test
    void configurationToggleSavesTheFieldsThenLoadsTheOtherSide() throws Exception {
        config("\"Key 1\" = { key1TrainHoldTime = 70, key1TrainReleaseTime = 31, key1TimeLimitDuration = 301, key1LearnInterval = 11, key1LearnPressDuration = 3 }");
        // The first frame shows the global hold time 40, and the edit makes it 45. The first
        // toggle saves that and shows Key 1's 70, and the second toggle shows the saved 45.
        String out = run(OPEN, "frame", replaceLast(WORK, "5"), "click " + TOGGLE, "frame", "click " + TOGGLE, "frame");
        assertFileHas("globalTrainHoldTime = 45");
        assertEquals(List.of("box \"40\" at 128,165 size 40x20", "box \"70\" at 128,165 size 40x20", "box \"45\" at 128,165 size 40x20"),
                lines(out, "at 128,165"));
        for (String box : List.of("\"31\" at 248,165", "\"301\" at 128,190", "\"11\" at 248,190", "\"3\" at 128,215")) {
            assertTrue(out.contains("box " + box), box);
        }
        assertEquals(List.of("button \"Configuration: Global (Shared)\" at 113,30 size 200x20", "button \"Configuration: Custom (Per Key)\" at 113,30 size 200x20",
                "button \"Configuration: Global (Shared)\" at 113,30 size 200x20"), lines(out, "at 113,30"));
        // Only the custom frame prints slot 1's Edit button, so it is hidden in global mode, and
        // it carries the marker of the slot being edited.
        assertEquals(List.of("button \"> Edit <\" at 258,55 size 80x20"), lines(out, "at 258,55"));
    }

    @Test
    void eachSlotTakesItsKeyCodeAndCyclesItsMode() throws Exception {
        // Four clicks take slot 1 from 0 back round to 0, two take slot 2 to 2, and the code box
        // edit turns 67 into 66.
        String out = run(OPEN, "click " + MODE[0], "frame", "click " + MODE[0], "frame", "click " + MODE[0], "frame",
                "click " + MODE[0], "frame", "click " + MODE[1], "click " + MODE[1], replaceLast(CODE[2], "6"), "click " + SAVE);
        assertEquals(List.of("Train", "Time", "Learn", "None"),
                lines(out, "at 153,55").stream().map(line -> line.split("\"")[1]).toList());
        assertFileHas("key1Mode = 0", "key2Mode = 2", "key3Mode = 0", "key3Code = 66");
    }

    @Test
    void editSettingsSavesTheFieldsThenLoadsThatSlot() throws Exception {
        config("useGlobalConfig = false", "\"Key 2\" = { key2TrainHoldTime = 77, key2TrainReleaseTime = 32, key2TimeLimitDuration = 302,"
                + " key2LearnInterval = 12, key2LearnPressDuration = 4 }");
        // Key 1's hold time 40 becomes 43 and must be saved when the Edit click switches to slot
        // 2, whose stored values then fill the boxes.
        String out = run(OPEN, replaceLast(WORK, "3"), "click " + EDIT[1], "frame");
        assertFileHas("key1TrainHoldTime = 43");
        for (String box : List.of("\"77\" at 128,165", "\"32\" at 248,165", "\"302\" at 128,190", "\"12\" at 248,190", "\"4\" at 128,215")) {
            assertTrue(out.contains("box " + box), box);
        }
        assertTrue(out.contains("button \"Edit\" at 258,55"), out);
        assertTrue(out.contains("button \"> Edit <\" at 258,80"), out);
    }

    @Test
    void saveWritesEveryFieldThenCloses() throws Exception {
        // replaceLast swaps only the last digit, so 40 becomes 45, 20 becomes 25, 100 becomes 105,
        // 10 becomes 15, 2 becomes 5 and 88 becomes 81; one mode click takes slot 3 from 0 to 1.
        String out = run(OPEN, replaceLast(WORK, "5"), replaceLast(REST, "5"), replaceLast(LIMIT, "5"), replaceLast(DELAY, "5"),
                replaceLast(PRESS, "5"), replaceLast(CODE[1], "1"), "click " + MODE[2], "click " + SAVE);
        assertTrue(out.strip().endsWith("screen closed"), out);
        assertFileHas("globalTrainHoldTime = 45", "globalTrainReleaseTime = 25", "globalTimeLimitDuration = 105",
                "globalLearnInterval = 15", "globalLearnPressDuration = 5", "key1Code = 90", "key2Code = 81", "key3Mode = 1");
    }

    @Test
    void tooltipsShowOnHover() throws Exception {
        List<String[]> hovers = List.of(new String[] {HELP, "--- Help & Guide ---"},
                new String[] {MODE[0], "0: Normal | 1: Work/Rest Loop | 2: Time Limit | 3: Spam Click"},
                new String[] {HEADER, "Editing GLOBAL settings (Applied to ALL keys)"},
                new String[] {"60 170", "Train Mode: Hold Duration"}, new String[] {"180 170", "Train Mode: Release Duration"},
                new String[] {"60 195", "Time Limit Mode: Max Duration"}, new String[] {"180 195", "Learn Mode: Wait between clicks"},
                new String[] {"60 220", "Learn Mode: Hold duration per click"}, new String[] {CODE[0], "Z=90, X=88, C=67, V=86, B=66"});
        StringBuilder input = new StringBuilder(OPEN);
        for (String[] hover : hovers) input.append("\nmouse ").append(hover[0]).append("\nframe");
        String out = run(input.toString(), "click " + TOGGLE, "mouse " + HEADER, "frame");
        // Tooltips print at the pointer's own coordinates, so "60 170" is looked for as "60,170".
        for (String[] hover : hovers) assertTrue(out.contains(hover[1] + "\" at " + hover[0].replace(' ', ',')), hover[1]);
        assertTrue(out.contains("tooltip \"Editing Key 1 settings\""), out);
        // The code tooltip is printed on its own hover frame only, not on the frames after it.
        assertEquals(1, lines(out, "Z=90").size(), out);
    }

    @Test
    void donateOpensItsLink() throws Exception {
        assertTrue(run(OPEN, "click " + DONATE).contains("link opened: https://ko-fi.com/example-author"));
    }

    @Test
    void periodStartsAndStopsTheMacros() throws Exception {
        // Once stopped, a key that the player holds stays held.
        String out = run(TOGGLE_MACROS, TOGGLE_MACROS, "hold 90", "tick 2");
        // skip(3) passes over the start-up lines. Stopping releases all three keys at tick 2
        // before the player's own hold of 90 is printed, and nothing changes in the two ticks
        // after.
        assertEquals(List.of("sound f_11871_ (volume 1.0, pitch 1.0)", "action bar: Heldables: Active",
                "tick 1: key 90 down", "tick 1: key 88 down", "tick 1: key 67 down",
                "sound f_12209_ (volume 1.0, pitch 0.5)", "action bar: Heldables: Stopped",
                "tick 2: key 90 up", "tick 2: key 88 up", "tick 2: key 67 up", "tick 2: key 90 down"), out.lines().skip(3).toList());
    }

    @Test
    void eachModeHoldsItsKeyOnItsPattern() throws Exception {
        config("\"Key 1\".key1Mode = 1", "\"Key 2\".key2Mode = 2", "\"Key 3\".key3Mode = 3",
                "\"Global Settings\" = { globalTrainHoldTime = 2, globalTrainReleaseTime = 1, globalTimeLimitDuration = 3,"
                        + " globalLearnPressDuration = 1, globalLearnInterval = 2 }");
        String out = run(TOGGLE_MACROS, "tick 10");
        // With hold 2 and release 1, key 90 is down for ticks 1 to 3 and up for 4 and 5, so each
        // Train phase lasts one tick more than its value; Time holds key 88 for exactly its 3
        // ticks.
        assertEquals(List.of("tick 1: key 90 down", "tick 4: key 90 up", "tick 6: key 90 down", "tick 9: key 90 up", "tick 11: key 90 down"),
                lines(out, "key 90"));
        assertEquals(List.of("tick 1: key 88 down", "tick 4: key 88 up"), lines(out, "key 88"));
        assertEquals(List.of("sound f_12216_ (volume 1.0, pitch 2.0)"), lines(out, "f_12216_"));
        // Learn holds for press plus one, 2 ticks, and waits for interval plus one, 3 ticks.
        assertEquals(List.of("tick 1: key 67 down", "tick 3: key 67 up", "tick 6: key 67 down", "tick 8: key 67 up", "tick 11: key 67 down"),
                lines(out, "key 67"));
    }

    @Test
    void listShowsEachSlotAtTheBottomRight() throws Exception {
        config("Visuals = { hudX = 10, hudY = 20 }");
        String out = run(TOGGLE_MACROS, "frame");
        // x 297 is 427 - 10 - 120, the widest line's 20 characters at 6 pixels each, and y 180 is
        // 240 - 20 - 4 lines of 10.
        assertEquals(List.of("text \"Active Macros:\" at 297,180 color 00FF00", "text \"Key 1 [None]: Active\" at 297,190 color AAFFAA",
                "text \"Key 2 [None]: Active\" at 297,200 color AAFFAA", "text \"Key 3 [None]: Active\" at 297,210 color AAFFAA"),
                lines(out, "text "));
    }

    @Test
    void configFileResetsValuesOutOfRangeAndCanSilenceSounds() throws Exception {
        // 5000, mode 4, the text code "X" and hudX -1 must be reset, while time limit 1 and code
        // 86 are kept.
        config("\"Global Settings\" = { globalTrainHoldTime = 5000, globalTimeLimitDuration = 1 }", "\"Key 1\".key1Mode = 4",
                "\"Key 2\" = { key2Code = \"X\", key2Mode = 2 }", "\"Key 3\".key3Code = 86", "Visuals = { hudX = -1, enableSounds = false }");
        String out = run(TOGGLE_MACROS, "tick 2");
        assertTrue(out.contains("tick 2: key 88 up"), out);
        assertTrue(out.contains("action bar: Heldables: Active"), out);
        assertFalse(out.contains("sound"), out);
        assertFileHas("globalTrainHoldTime = 40", "key1Mode = 0", "key2Code = 88", "key3Code = 86", "hudX = 5", "enableSounds = false");
    }
}
