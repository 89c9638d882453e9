// Stand-in for Minecraft's InputConstants: one Key per keyboard code.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {

    public static final class Key {
        private final int code;

        private Key(int code) {
            this.code = code;
        }

        /**
         * Prints the key code, where Minecraft's Key prints its name.
         */
        @Override
        public String toString() {
            return String.valueOf(code);
        }
    }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int code) {
            return keys.computeIfAbsent(code, Key::new);
        }
    }
}
