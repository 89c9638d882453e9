// Stand-in for Forge's ForgeConfigSpec: sections, comments, defaults and ranges, kept in a TOML file
// through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Host side: reads every value from the file. A missing file or value, a value of the wrong
     * type or one outside its range gets the default, and then the corrected file is written.
     */
    public void load(Path file) {
        this.file = file;
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.CREATE_EMPTY);
        boolean corrected = false;
        for (ConfigValue<?> value : values) corrected |= !value.read(read.get(value.path));
        if (corrected) save();
    }

    public void save() {
        CommentedConfig out = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> value : values) {
            out.set(value.path, value.value);
            // Only the given comment is written, without the range line Forge adds to ranged
            // values.
            if (value.comment != null) out.setComment(value.path, value.comment);
        }
        new TomlWriter().write(out, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String text) {
            comment = text;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(defaultValue), name);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max), name);
        }

        private <V extends ConfigValue<?>> V add(V value, String name) {
            value.path = new ArrayList<>(section);
            value.path.add(name);
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public abstract static class ConfigValue<T> {
        private final T defaultValue;
        List<String> path;
        String comment;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T get() {
            return value;
        }

        /** Changes the value in memory only; the spec's save() writes it. */
        public void set(T value) {
            this.value = value;
        }

        abstract boolean accepts(Object raw);

        @SuppressWarnings("unchecked")
        private boolean read(Object raw) {
            boolean valid = accepts(raw);
            value = valid ? (T) raw : defaultValue;
            return valid;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }

        @Override
        boolean accepts(Object raw) {
            return raw instanceof Boolean;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean accepts(Object raw) {
            // An out-of-range number falls back to the default here, unlike Forge, which clamps it
            // to min or max.
            return raw instanceof Integer number && number >= min && number <= max;
        }
    }
}
