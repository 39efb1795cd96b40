// Stand-in for Cloth Config's entry builders: one entry type serves enum, number and toggle fields.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * The enum class is ignored here, whereas Cloth Config uses it to list the choices.
     */
    public <T extends Enum<T>> Entry<T> startEnumSelector(Component label, Class<T> type, T value) {
        return new Entry<>(label, value);
    }

    public Entry<Double> startDoubleField(Component label, double value) {
        return new Entry<>(label, value);
    }

    public Entry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Entry<>(label, value);
    }

    public static class Entry<T> {
        public final Component label;
        public T value;
        public T defaultValue;
        public Double min;
        public Double max;
        public Component tooltip;
        private Consumer<T> saveConsumer = v -> { };

        Entry(Component label, T value) {
            this.label = label;
            this.value = value;
        }

        public Entry<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Entry<T> setMin(Double min) {
            this.min = min;
            return this;
        }

        public Entry<T> setMax(Double max) {
            this.max = max;
            return this;
        }

        public Entry<T> setTooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        /**
         * Returns the builder itself, whereas Cloth Config builds a separate GUI entry from it.
         */
        public Entry<T> build() {
            return this;
        }

        /** What a user does: types or picks a value. */
        @SuppressWarnings("unchecked")
        public void set(Object value) {
            this.value = (T) value;
        }

        boolean inRange() {
            return !(value instanceof Double d) || (min == null || d >= min) && (max == null || d <= max);
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
