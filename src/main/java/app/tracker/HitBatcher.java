/*
 * Packs formatted hits into one byte payload, putting HIT_SEPARATOR between them and keeping
 * within a per-batch hit count and a byte-size limit. Callers call addHit repeatedly, then read
 * getPayload and getHitCount. A false result means the batch is full and the hit was not added. A
 * true result means the hit was either added or dropped.
 */
package app.tracker;

import com.google.android.gms.common.internal.zzbp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class HitBatcher {
    private HitFormatter formatter;
    private ByteArrayOutputStream buffer;
    private int hitCount = 0;

    public HitBatcher(HitFormatter formatter) {
        this.formatter = formatter;
        this.buffer = new ByteArrayOutputStream();
    }

    public final byte[] getPayload() {
        return buffer.toByteArray();
    }

    public final boolean addHit(Hit hit) {
        zzbp.zzu(hit);

        if (hitCount + 1 > TrackerConfig.getMaxHitsPerBatch())
            return false;

        String serialized = formatter.formatHit(hit, false);
        if (serialized == null) {
            formatter.getLogger().logDiscardedHit(hit, "Error formatting hit");
            // Returning true drops a hit that cannot be formatted, instead of offering it to
            // another batch.
            return true;
        }

        byte[] hitBytes = serialized.getBytes();
        int hitSize = hitBytes.length;
        if (hitSize > TrackerConfig.getMaxHitLength()) {
            formatter.getLogger().logDiscardedHit(hit, "Hit size exceeds the maximum size limit");
            return true;
        }

        int sizeIncrement = hitSize;
        if (buffer.size() > 0)
            sizeIncrement++; // Account for the separator written before this hit

        // Example: with 900 bytes buffered, a 100-byte hit needs 101 bytes, so a 1000-byte limit
        // rejects it.
        if (buffer.size() + sizeIncrement > Config.MAX_BATCH_POST_LENGTH.get().intValue())
            return false;

        try {
            if (buffer.size() > 0)
                buffer.write(HitFormatter.HIT_SEPARATOR);
            buffer.write(hitBytes);
        } catch (IOException exception) {
            formatter.error("Failed to write payload when batching hits", exception);
            return true;
        }

        hitCount++;
        return true;
    }

    public final int getHitCount() {
        return hitCount;
    }
}
