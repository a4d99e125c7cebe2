// Stand-in for Keen's Android client builder (io.keen:keen-client-api-android, not served by any
// registry). It holds only the members the app calls; the rest comes from the served
// keen-client-java-core.
package io.keen.client.android;

import android.content.Context;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.keen.client.java.FileEventStore;
import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenEventStore;
import io.keen.client.java.KeenJsonHandler;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

/**
 * Builds a KeenClient that keeps queued events in files under the context's cache directory and
 * reads and writes JSON with Jackson. HTTP, the publish executor and the network status are the
 * served builder's defaults.
 */
public class AndroidKeenClientBuilder extends KeenClient.Builder {

    private final Context context;

    public AndroidKeenClientBuilder(Context context) {
        this.context = context;
    }

    @Override
    protected KeenJsonHandler getDefaultJsonHandler() {
        return new JacksonJsonHandler();
    }

    /** FileEventStore keeps its files in a "keen" folder inside the given directory. */
    @Override
    protected KeenEventStore getDefaultEventStore() throws IOException {
        return new FileEventStore(context.getCacheDir());
    }

    private static final class JacksonJsonHandler implements KeenJsonHandler {
        private static final TypeReference<Map<String, Object>> MAP_TYPE
                = new TypeReference<Map<String, Object>>() {};

        /** The reader and the writer belong to the caller, so they are left open. */
        private final ObjectMapper mapper = new ObjectMapper()
                .configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, false)
                .configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);

        @Override
        public Map<String, Object> readJson(Reader reader) throws IOException {
            return mapper.readValue(reader, MAP_TYPE);
        }

        @Override
        public void writeJson(Writer writer, Map<String, ?> value) throws IOException {
            mapper.writeValue(writer, value);
            writer.flush();
        }
    }
}
