/*
 * Deferred loader that captures a fragment, node id and cache directory, and calls
 * ExhibitMapQueryFragment.loadMapFile with them only when call runs, on whichever thread invokes
 * it rather than at creation.
 */
package com.brivivel.android.app.fragments.guide;

import java.io.File;

import rx.functions.Func0;

final class ExhibitMapFileLoader implements Func0<Object> {
    private final ExhibitMapQueryFragment fragment;
    /**
     * Fixed at creation; loading the map for another node needs a new loader.
     */
    private final String nodeId;
    private final File cacheDir;

    private ExhibitMapFileLoader(ExhibitMapQueryFragment fragment,
                                 String nodeId,
                                 File cacheDir) {
        this.fragment = fragment;
        this.nodeId = nodeId;
        this.cacheDir = cacheDir;
    }

    public static Func0 create(ExhibitMapQueryFragment fragment, String nodeId, File cacheDir) {
        return new ExhibitMapFileLoader(fragment, nodeId, cacheDir);
    }

    @Override
    public Object call() {
        return ExhibitMapQueryFragment.loadMapFile(fragment, nodeId, cacheDir);
    }
}
