/*
 * Reads Appearance values from JSON by hand. JacksonModule registers AppearanceDeserializer for
 * Appearance. The deserializer walks the object one field at a time, keeps each known field in a
 * local, and passes all thirteen to the constructor, which hands them to the superclass. Fields
 * with unknown names are skipped together with their whole subtree. The module has to be
 * registered on the ObjectMapper before Appearance is read this way.
 */
package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

final class AutoValue_Appearance extends $AutoValue_Appearance {

    AutoValue_Appearance(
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
        // Passes the values on unchanged and in the same order.
        super(color, customFG, customBG, label, dates, headline, subtitle, location, icon, banner,
                homeType, header, framed);
    }

    /**
     * Reads an Appearance from a JSON object whose property names are the accessor names. Missing
     * properties stay null (framed stays false), so a missing required one fails construction.
     */
    public static final class JacksonModule extends SimpleModule {

        public JacksonModule() {
            super("AppearanceModule");
            addDeserializer(Appearance.class, new AppearanceDeserializer());
        }
    }

    static final class AppearanceDeserializer extends StdDeserializer<Appearance> {

        AppearanceDeserializer() {
            super(Appearance.class);
        }

        @Override
        public Appearance deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // The parser may stand on START_OBJECT or already on the first FIELD_NAME or
            // END_OBJECT. Any other token, such as an array or a plain string, goes to
            // handleUnexpectedToken.
            JsonToken t = p.getCurrentToken();
            if (t == JsonToken.START_OBJECT) {
                // Steps past the brace, so the loop starts on the first field name, or on
                // END_OBJECT for "{}".
                t = p.nextToken();
            } else if (t != JsonToken.FIELD_NAME && t != JsonToken.END_OBJECT) {
                return (Appearance) ctxt.handleUnexpectedToken(Appearance.class, p);
            }
            String color = null;
            String customFG = null;
            String customBG = null;
            String label = null;
            String dates = null;
            String headline = null;
            String subtitle = null;
            String location = null;
            Image icon = null;
            Image banner = null;
            Appearance.HomeType homeType = null;
            Appearance.HeaderType header = null;
            boolean framed = false;
            // After each value, nextToken moves past a scalar, or past the closing token that
            // readValue or skipChildren left the parser on. It lands on the next FIELD_NAME, or on
            // END_OBJECT, which ends the loop.
            for (; t == JsonToken.FIELD_NAME; t = p.nextToken()) {
                String name = p.getCurrentName();
                // Moves onto the value. A name that appears twice simply overwrites the earlier
                // value.
                p.nextToken();
                switch (name) {
                    case "color":
                        // A JSON null comes back as null. A number comes back as its text, so 12
                        // becomes "12".
                        color = p.getValueAsString();
                        break;
                    case "customFG":
                        customFG = p.getValueAsString();
                        break;
                    case "customBG":
                        customBG = p.getValueAsString();
                        break;
                    case "label":
                        label = p.getValueAsString();
                        break;
                    case "dates":
                        dates = p.getValueAsString();
                        break;
                    case "headline":
                        headline = p.getValueAsString();
                        break;
                    case "subtitle":
                        subtitle = p.getValueAsString();
                        break;
                    case "location":
                        location = p.getValueAsString();
                        break;
                    case "icon":
                        icon = readNullable(p, ctxt, Image.class);
                        break;
                    case "banner":
                        banner = readNullable(p, ctxt, Image.class);
                        break;
                    case "homeType":
                        homeType = readNullable(p, ctxt, Appearance.HomeType.class);
                        break;
                    case "header":
                        // Read through the enum's own names, so "icon-color" becomes icon_color.
                        header = readNullable(p, ctxt, Appearance.HeaderType.class);
                        break;
                    case "framed":
                        // A null or missing value gives false, and the number 1 gives true.
                        framed = p.getValueAsBoolean();
                        break;
                    default:
                        // Skips the value, including its whole subtree if it is an object or
                        // array, so the loop resumes at the next field.
                        p.skipChildren();
                        break;
                }
            }
            // The arguments must follow the constructor's parameter order. Swapping two
            // neighbouring Strings would still compile but would mix up the fields.
            return new AutoValue_Appearance(color, customFG, customBG, label, dates, headline,
                    subtitle, location, icon, banner, homeType, header, framed);
        }

        private static <T> T readNullable(JsonParser p, DeserializationContext ctxt, Class<T> type)
                throws IOException {
            // The current token is the field's value here. A JSON null returns null at once, so
            // the type's own deserializer only sees real values.
            return p.getCurrentToken() == JsonToken.VALUE_NULL ? null : ctxt.readValue(p, type);
        }
    }
}
