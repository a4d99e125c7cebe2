/*
 * Base for analytics reporters that send Keen events off the calling thread. initializeKeen sets
 * up the global KeenClient once, with project keys and base URL taken from resources, and records
 * the active scope in a static field. A helper's report call is dropped unless the client is
 * initialized and the helper's getScope matches that recorded scope. Accepted reports are posted
 * to the helper's own HandlerThread, where KeenReportRunnable merges getReportProperties with the
 * name/value arguments and adds the event to collectionName.
 */
package com.brivivel.android.app.keen;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import io.keen.client.java.KeenClient;
import io.keen.client.java.KeenProject;

import com.brivivel.android.app.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseKeenHelper {
    private static String keenReportScope;
    public static final String SCOPE_STUDIO = "studioScope";
    public static final String SCOPE_APP = "builderAppScope";

    final String collectionName;
    private final Handler reportHandler;

    /**
     * Any exception during setup is only logged; if it happens before the scope is recorded,
     * keenReportScope stays unset and every later report is dropped.
     */
    public static void initializeKeen(Context context, String scope) {
        try {
            KeenClient client = new io.keen.client.android.AndroidKeenClientBuilder(context).build();
            KeenClient.initialize(client);
            client.setDefaultProject(new KeenProject(
                    context.getString(R.string.keen_project_id),
                    context.getString(R.string.keen_write_key),
                    context.getString(R.string.keen_read_key)
            ));

            KeenClient.client().setGlobalProperties(new HashMap<String, Object>() {{
                put("platform", "Android");
                put("build", "v2.7.10.4");
            }});

            keenReportScope = scope;
            KeenClient.client().setBaseUrl(context.getString(R.string.keen_base_url));
        } catch (Exception e) {
            timber.log.Timber.e(e, "Keen initialization error");
        }

    }

    public BaseKeenHelper(String collectionName) {
        // Each helper instance starts its own background thread, so reports from one helper run
        // one after another in the order they were posted.
        HandlerThread ht = new HandlerThread("KeenReportHandlerThread");
        ht.start();
        reportHandler = new Handler(ht.getLooper());
        this.collectionName = collectionName;
    }

    protected Map<String, Object> getReportProperties() {
        return new HashMap<>();
    }

    protected abstract String getScope();

    protected void report(String... args) {
        if (!KeenClient.isInitialized()) {
            return;
        }

        if (TextUtils.isEmpty(keenReportScope) ||
                !keenReportScope.equals(getScope())) {
            return;
        }

        timber.log.Timber.d("Keen send report: %s", Arrays.asList(args));

        reportHandler.post(KeenReportRunnable.create(this, args));
    }

    public void reportInstall() {
        report("action", "install");
    }

    public void reportSession() {
        report("action", "session");
    }
}
