/*
 * A Runnable that gives one queued hit, fixed at construction, to the tracker core's hit
 * dispatcher when it runs.
 */
package app.tracker;

final class SendHitTask implements Runnable {
    private TrackerCore trackerCore;
    private QueuedHit hit;

    SendHitTask(final TrackerCore maintracker, final QueuedHit hit) {
        super();
        this.trackerCore = maintracker;
        this.hit = hit;
    }

    @Override
    public final void run() {
        trackerCore.hitDispatcher.dispatch(hit);
    }
}
