/*
 * Concrete value holder behind Appearance. The constructor stores thirteen display settings and
 * rejects nulls for color, dates, headline, subtitle, location, homeType and header, while
 * customFG, customBG, label, icon and banner may be null. Accessors return the stored fields
 * directly. equals, hashCode and toString cover every field, and equals accepts any Appearance by
 * comparing through its accessors, so two instances with equal settings act as the same map key.
 */
package com.brivivel.android.app.model.config;

abstract class $AutoValue_Appearance extends Appearance {

    private final String color;
    private final String customFG;
    private final String customBG;
    private final String label;
    private final String dates;
    private final String headline;
    private final String subtitle;
    private final String location;
    private final Image icon;
    private final Image banner;
    private final Appearance.HomeType homeType;
    private final Appearance.HeaderType header;
    private final boolean framed;

    $AutoValue_Appearance(
            String color,
            String customFG,
            String customBG,
            String label,
            String dates,
            String headline,
            String subtitle,
            String location,
            Image icon,
            Image banner,
            Appearance.HomeType homeType,
            Appearance.HeaderType header,
            boolean framed) {
        // Null checks run in parameter order, so the exception names the first missing required
        // field, for example "Null dates" when both dates and location are null.
        if (color == null) {
            throw new NullPointerException("Null color");
        }
        this.color = color;
        this.customFG = customFG;
        this.customBG = customBG;
        this.label = label;
        if (dates == null) {
            throw new NullPointerException("Null dates");
        }
        this.dates = dates;
        if (headline == null) {
            throw new NullPointerException("Null headline");
        }
        this.headline = headline;
        if (subtitle == null) {
            throw new NullPointerException("Null subtitle");
        }
        this.subtitle = subtitle;
        if (location == null) {
            throw new NullPointerException("Null location");
        }
        this.location = location;
        this.icon = icon;
        this.banner = banner;
        if (homeType == null) {
            throw new NullPointerException("Null homeType");
        }
        this.homeType = homeType;
        if (header == null) {
            throw new NullPointerException("Null header");
        }
        this.header = header;
        this.framed = framed;
    }

    @Override
    public String color() {
        return color;
    }

    @Override
    public String customFG() {
        return customFG;
    }

    @Override
    public String customBG() {
        return customBG;
    }

    @Override
    public String label() {
        return label;
    }

    @Override
    public String dates() {
        return dates;
    }

    @Override
    public String headline() {
        return headline;
    }

    @Override
    public String subtitle() {
        return subtitle;
    }

    @Override
    public String location() {
        return location;
    }

    @Override
    public Image icon() {
        return icon;
    }

    @Override
    public Image banner() {
        return banner;
    }

    @Override
    public Appearance.HomeType homeType() {
        return homeType;
    }

    @Override
    public Appearance.HeaderType header() {
        return header;
    }

    @Override
    public boolean framed() {
        return framed;
    }

    @Override
    public String toString() {
        // Null optional fields print as "null", for example "customFG=null, ".
        return "Appearance{"
                + "color=" + color + ", "
                + "customFG=" + customFG + ", "
                + "customBG=" + customBG + ", "
                + "label=" + label + ", "
                + "dates=" + dates + ", "
                + "headline=" + headline + ", "
                + "subtitle=" + subtitle + ", "
                + "location=" + location + ", "
                + "icon=" + icon + ", "
                + "banner=" + banner + ", "
                + "homeType=" + homeType + ", "
                + "header=" + header + ", "
                + "framed=" + framed
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Appearance, not only this class, reading the other side through its
        // accessors; nullable fields compare equal when both are null, and required ones call
        // equals directly because this side's values were checked non-null in the constructor.
        if (o instanceof Appearance) {
            Appearance that = (Appearance) o;
            return (this.color.equals(that.color()))
                    && (this.customFG == null ? that.customFG() == null : this.customFG.equals(that.customFG()))
                    && (this.customBG == null ? that.customBG() == null : this.customBG.equals(that.customBG()))
                    && (this.label == null ? that.label() == null : this.label.equals(that.label()))
                    && (this.dates.equals(that.dates()))
                    && (this.headline.equals(that.headline()))
                    && (this.subtitle.equals(that.subtitle()))
                    && (this.location.equals(that.location()))
                    && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()))
                    && (this.banner == null ? that.banner() == null : this.banner.equals(that.banner()))
                    && (this.homeType.equals(that.homeType()))
                    && (this.header.equals(that.header()))
                    && (this.framed == that.framed());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value by 1000003 and then XOR-ing the
        // field's hash, and int overflow simply wraps. The first step gives 1 * 1000003 = 1000003
        // before color's hash is XOR-ed in.
        int h = 1;
        h *= 1000003;
        h ^= this.color.hashCode();
        h *= 1000003;
        // Null optional fields contribute 0, which agrees with equals treating two nulls as equal.
        h ^= (customFG == null) ? 0 : this.customFG.hashCode();
        h *= 1000003;
        h ^= (customBG == null) ? 0 : this.customBG.hashCode();
        h *= 1000003;
        h ^= (label == null) ? 0 : this.label.hashCode();
        h *= 1000003;
        h ^= this.dates.hashCode();
        h *= 1000003;
        h ^= this.headline.hashCode();
        h *= 1000003;
        h ^= this.subtitle.hashCode();
        h *= 1000003;
        h ^= this.location.hashCode();
        h *= 1000003;
        h ^= (icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        h ^= (banner == null) ? 0 : this.banner.hashCode();
        h *= 1000003;
        h ^= this.homeType.hashCode();
        h *= 1000003;
        h ^= this.header.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= this.framed ? 1231 : 1237;
        return h;
    }

}
