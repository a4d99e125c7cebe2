/*
 * Abstract description of display settings read through accessors, with enums for home layout and
 * header style and helpers that pull the crop URL from the icon or banner origin image.
 */
package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class Appearance {

    public enum HomeType {
        tile, list
    }

    public enum HeaderType {
        /**
         * icon_color and icon_icon map to the JSON names "icon-color" and "icon-icon", since the
         * hyphenated names are not valid Java identifiers.
         */
        text, banner, @JsonProperty("icon-color") icon_color, @JsonProperty("icon-icon") icon_icon
    }

    public abstract String color();
    public abstract String customFG();
    public abstract String customBG();
    public abstract String label();
    public abstract String dates();
    public abstract String headline();
    public abstract String subtitle();
    public abstract String location();
    public abstract Image icon();
    public abstract Image banner();
    public abstract Appearance.HomeType homeType();
    public abstract Appearance.HeaderType header();
    public abstract boolean framed();

    /**
     * Reads through icon() and its origin without checks, so call this only when icon() is
     * non-null; the same holds for banner() in bannerCropUrl.
     */
    public String iconCropUrl() {
        return icon().origin.cropUrl;
    }

    public String bannerCropUrl() {
        return banner().origin.cropUrl;
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Appearance.JacksonModule();
    }
}
