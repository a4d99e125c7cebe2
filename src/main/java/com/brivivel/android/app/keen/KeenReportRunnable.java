/*
 * Runs on a helper's report thread: builds the property map from the helper, adds the report's
 * name/value pairs, and sends the result as one Keen event to the helper's collection.
 */
package com.brivivel.android.app.keen;

import io.keen.client.java.KeenClient;

import java.util.Map;

final class KeenReportRunnable implements Runnable {
    private final BaseKeenHelper helper;
    private final String[] reportArgs;

    private KeenReportRunnable(BaseKeenHelper helper, String[] reportArgs) {
        this.helper = helper;
        this.reportArgs = reportArgs;
    }

    public static Runnable create(BaseKeenHelper helper, String[] args) {
        return new KeenReportRunnable(helper, args);
    }

    @Override
    public void run() {
        Map<String, Object> out = helper.getReportProperties();

        // report args come as name/value pairs; pairs with a null part are skipped
        for (int i = 0; i < reportArgs.length; i += 2) {
            String name = reportArgs[i];
            String value = reportArgs[i + 1];
            if (name != null && value != null) {
                out.put(name, value);
            }
        }

        KeenClient.client().addEvent(helper.collectionName, out);
    }
}
