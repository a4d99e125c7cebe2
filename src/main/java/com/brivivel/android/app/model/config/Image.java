/*
 * An image value compared by content. Two images are equal when both url and origin match, with
 * null equal to null. Origin likewise compares only its crop url.
 */
package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An uploaded image: its url, and the origin it was made from with the url of its crop.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Image {
    public String url;
    public Origin origin;

    public String getURL() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;

        Image image = (Image) o;

        // Each clause holds when both fields are null or both are equal. So an Image with url
        // "x.png" and no origin equals any other such Image.
        return !(url != null ? !url.equals(image.url) : image.url != null)
                && !(origin != null ? !origin.equals(image.origin) : image.origin != null);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // Mixes in origin with the factor 31, and a null part counts as 0. Equal fields give equal
        // hashes, which keeps this consistent with equals.
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        return result;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Origin {
        public String cropUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Origin)) return false;

            Origin origin = (Origin) o;

            return !(cropUrl != null ? !cropUrl.equals(origin.cropUrl) : origin.cropUrl != null);
        }

        @Override
        public int hashCode() {
            return cropUrl != null ? cropUrl.hashCode() : 0;
        }
    }
}
