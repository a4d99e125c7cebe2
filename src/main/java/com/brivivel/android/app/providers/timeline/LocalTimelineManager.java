package com.brivivel.android.app.providers.timeline;

/**
 * The timeline state kept on the device for the current app stage. The photo screen gets it
 * injected; nothing of it is read yet.
 */
public class LocalTimelineManager {

    /**
     * Holds no state yet, so it is built without arguments.
     */
    public LocalTimelineManager() {
    }
}
