/*
 * A Callable that tells the given tracker core's hit dispatcher to flush, and returns null as its
 * result.
 */
package app.tracker;

import java.util.concurrent.Callable;

final class FlushTask implements Callable {
    private TrackerCore trackerCore;

    FlushTask(final TrackerCore maintracker) {
        this.trackerCore = maintracker;
    }

    @Override
    public final Object call() throws Exception {
        trackerCore.hitDispatcher.flush();
        return null;
    }
}
