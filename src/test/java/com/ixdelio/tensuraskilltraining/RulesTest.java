/*
 * Checks the rules behind the jobs with the same harness: rejected saves, per-slot timing, pauses
 * from Time and open screens, and the macro list's colours and hiding.
 */
package com.ixdelio.tensuraskilltraining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on: saving, per-key values, Time's stop, screens, and the list. */
class RulesTest extends LauncherRun {

    @Test
    void anEmptyOrNonNumericFieldSavesNothing() throws Exception {
        String before = run();
        assertTrue(run(OPEN, "click " + WORK, BACKSPACE, BACKSPACE, "click " + MODE[0], "click " + SAVE).contains("screen closed"));
        assertEquals(before, run());
        // The code box becomes "90x", so the valid 45 in the hold box is not written either.
        run(OPEN, replaceLast(WORK, "5"), "click " + CODE[0], "type x", "click " + SAVE);
        assertFileHas("globalTrainHoldTime = 40", "key1Code = 90");
    }

    @Test
    void customSlotsTickOnTheirOwnValues() throws Exception {
        config("useGlobalConfig = false", "\"Key 1\" = { key1Mode = 1, key1TrainHoldTime = 1, key1TrainReleaseTime = 1 }",
                "\"Key 2\" = { key2Mode = 2, key2TimeLimitDuration = 1 }", "\"Key 3\" = { key3Mode = 3, key3LearnPressDuration = 3, key3LearnInterval = 1 }");
        String out = run(TOGGLE_MACROS, "tick 6");
        // Custom values 1 and 1 give two ticks down and two up.
        assertEquals(List.of("tick 1: key 90 down", "tick 3: key 90 up", "tick 5: key 90 down", "tick 7: key 90 up"), lines(out, "key 90"));
        assertEquals(List.of("tick 1: key 88 down", "tick 2: key 88 up"), lines(out, "key 88"));
        // Learn press 3 holds ticks 1 to 4 and interval 1 waits ticks 5 and 6.
        assertEquals(List.of("tick 1: key 67 down", "tick 5: key 67 up", "tick 7: key 67 down"), lines(out, "key 67"));
    }

    @Test
    void timeStaysStoppedUntilTheMacrosRestart() throws Exception {
        config("\"Key 1\".key1Mode = 2", "\"Global Settings\".globalTimeLimitDuration = 1");
        // Time ends at tick 2 and stays ended through tick 5 and the stop at tick 6; the restart
        // at tick 7 holds the key again.
        String out = run(TOGGLE_MACROS, "tick 4", TOGGLE_MACROS, TOGGLE_MACROS);
        assertEquals(List.of("tick 1: key 90 down", "tick 2: key 90 up", "tick 7: key 90 down"), lines(out, "key 90"));
    }

    @Test
    void keysWaitWhileAScreenIsOpen() throws Exception {
        config("\"Key 1\".key1Mode = 1", "\"Global Settings\".globalTrainHoldTime = 3");
        // The release at tick 2 comes from releaseAll when the screen opens. Hold 3 then gives
        // tick 1 plus ticks 6 to 8, which fits a count that pauses while the screen is open.
        String out = run(TOGGLE_MACROS, OPEN, "tick 3", ESCAPE, "tick 4");
        assertEquals(List.of("tick 1: key 90 down", "tick 2: key 90 up", "tick 6: key 90 down", "tick 9: key 90 up"), lines(out, "key 90"));
    }

    @Test
    void listShowsEachModesStatusInItsColour() throws Exception {
        config("\"Key 1\".key1Mode = 1", "\"Key 2\".key2Mode = 2", "\"Key 3\".key3Mode = 3", "\"Key 3\".key3Code = 86",
                "\"Global Settings\" = { globalTrainHoldTime = 1, globalTimeLimitDuration = 1, globalLearnPressDuration = 1 }");
        String out = run(TOGGLE_MACROS, "frame", "tick 2", "frame");
        // substring(6) drops the leading text and quote. The first frame is at tick 1 and the
        // second at tick 3, after each one-tick phase has passed.
        assertEquals(List.of("Active Macros:\" color 00FF00", "Key 1 [Train]: Work (1)\" color 00AAFF", "Key 2 [Time]: Running (1)\" color FFAA00",
                "Key 3 [Learn]: Click (1)\" color FF0000", "Active Macros:\" color 00FF00", "Key 1 [Train]: Rest (1)\" color FFAAFF",
                "Key 2 [Time]: Done\" color AAAAAA", "Key 3 [Learn]: Wait (1)\" color CCCCCC"),
                lines(out, "text ").stream().map(line -> line.substring(6).replaceAll(" at \\d+,\\d+", "")).toList());
    }

    @Test
    void listIsHiddenWhenOffStoppedOrF1() throws Exception {
        config("Visuals.enableHud = false");
        assertEquals(List.of(), lines(run(TOGGLE_MACROS, "frame"), "text "));
        config();
        // The count of 4 is one frame's header and three slots. The first frame comes before the
        // start, the second is hidden by F1, and the last comes after the stop.
        String out = run("frame", TOGGLE_MACROS, "key 290", "frame", "key 290", "frame", TOGGLE_MACROS, "frame");
        assertEquals(4, lines(out, "text ").size(), out);
    }
}
