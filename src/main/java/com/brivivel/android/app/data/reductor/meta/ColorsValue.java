/*
 * Immutable background and foreground int pair for AppearanceSettings.Colors; the JsonProperty
 * annotations expose the two accessors to Jackson under those names, and equals compares both ints
 * against any Colors implementation.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.fasterxml.jackson.annotation.JsonProperty;

final class ColorsValue extends AppearanceSettings.Colors {

    private final int background;
    private final int foreground;

    ColorsValue(int background, int foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    @Override
    @JsonProperty("background")
    public int background() {
        return background;
    }

    @Override
    @JsonProperty("foreground")
    public int foreground() {
        return foreground;
    }

    @Override
    public String toString() {
        return "Colors{"
                + "background=" + background + ", "
                + "foreground=" + foreground
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppearanceSettings.Colors) {
            AppearanceSettings.Colors that = (AppearanceSettings.Colors) o;
            return (this.background == that.background())
                    && (this.foreground == that.foreground());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR in field order with int overflow wrapping, so swapped values usually
        // hash differently; for background 0 and foreground 0 the result wraps to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= this.background;
        h *= 1000003;
        h ^= this.foreground;
        return h;
    }

}
