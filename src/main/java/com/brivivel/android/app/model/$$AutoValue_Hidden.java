/*
 * Gives the three Hidden values value semantics: equality and hashing cover status, reason and by,
 * and withStatus returns a new object instead of changing this one. The Jackson module pairs a
 * streaming deserializer, which walks field names over local defaults, with a serializer that
 * always writes all three fields. Deserializing and withStatus both build AutoValue_Hidden, the
 * Parcelable subclass.
 */
package com.brivivel.android.app.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Value class for {@link Hidden}; reason and by may be null. The nested module reads and writes a
 * Hidden as {"status": true, "reason": ..., "by": ...}.
 */
abstract class $$AutoValue_Hidden extends Hidden {

    private final boolean status;
    private final String reason;
    private final String by;

    $$AutoValue_Hidden(
            boolean status,
            String reason,
            String by) {
        this.status = status;
        this.reason = reason;
        this.by = by;
    }

    @Override
    public boolean status() {
        return status;
    }

    @Override
    public String reason() {
        return reason;
    }

    @Override
    public String by() {
        return by;
    }

    @Override
    public Hidden withStatus(boolean status) {
        // Reason and by are read through the accessors, so only status differs in the copy; e.g.
        // withStatus(false) on {true, "spam", "mod"} gives {false, "spam", "mod"}.
        return new AutoValue_Hidden(status, reason(), by());
    }

    @Override
    public String toString() {
        return "Hidden{"
                + "status=" + status + ", "
                + "reason=" + reason + ", "
                + "by=" + by
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Hidden is compared through its accessors, not only this class, and a null reason or
        // by matches only another null.
        if (o instanceof Hidden) {
            Hidden that = (Hidden) o;
            return (this.status == that.status())
                    && (this.reason == null ? that.reason() == null : this.reason.equals(that.reason()))
                    && (this.by == null ? that.by() == null : this.by.equals(that.by()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in the order equals checks them, multiplying before each XOR. The
        // booleans add the values Boolean.hashCode gives and a null string adds 0, so equal
        // objects hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.status ? 1231 : 1237;
        h *= 1000003;
        h ^= (reason == null) ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= (by == null) ? 0 : this.by.hashCode();
        return h;
    }

    public static final class JacksonModule extends SimpleModule {

        public JacksonModule() {
            super("HiddenModule");
            addDeserializer(Hidden.class, new HiddenDeserializer());
            addSerializer(Hidden.class, new HiddenSerializer());
        }
    }

    static final class HiddenDeserializer extends StdDeserializer<Hidden> {

        HiddenDeserializer() {
            super(Hidden.class);
        }

        @Override
        public Hidden deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            JsonToken t = p.getCurrentToken();
            // Accepts a parser placed at the opening brace, at the first field name, or at an
            // empty object's closing brace. Any other token goes to the context's unexpected-token
            // handling.
            if (t == JsonToken.START_OBJECT) {
                t = p.nextToken();
            } else if (t != JsonToken.FIELD_NAME && t != JsonToken.END_OBJECT) {
                return (Hidden) ctxt.handleUnexpectedToken(Hidden.class, p);
            }
            // Missing fields keep their defaults: not hidden, no reason, no hider.
            boolean status = false;
            String reason = null;
            String by = null;
            // Each turn takes a field name and moves onto its value, and the loop's nextToken
            // steps to the next name until the closing brace; e.g. {"status": true, "by": "x"}
            // yields true, null, "x".
            for (; t == JsonToken.FIELD_NAME; t = p.nextToken()) {
                String name = p.getCurrentName();
                p.nextToken();
                switch (name) {
                    case "status":
                        status = p.getValueAsBoolean();
                        break;
                    case "reason":
                        reason = p.getValueAsString();
                        break;
                    case "by":
                        by = p.getValueAsString();
                        break;
                    default:
                        // skipChildren jumps past a nested object or array and does nothing for a
                        // scalar, so the loop's nextToken lands on the following field name.
                        p.skipChildren();
                        break;
                }
            }
            return new AutoValue_Hidden(status, reason, by);
        }
    }

    static final class HiddenSerializer extends StdSerializer<Hidden> {

        HiddenSerializer() {
            super(Hidden.class);
        }

        @Override
        public void serialize(Hidden value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            gen.writeStartObject();
            gen.writeBooleanField("status", value.status());
            gen.writeStringField("reason", value.reason());
            gen.writeStringField("by", value.by());
            gen.writeEndObject();
        }
    }
}
