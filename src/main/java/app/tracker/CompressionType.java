/*
 * Two compression modes; fromString yields GZIP only on a case-insensitive match, otherwise NONE,
 * even for null.
 */
package app.tracker;

public enum CompressionType {
    NONE,
    GZIP;

    public static CompressionType fromString(String value) {
        if ("GZIP".equalsIgnoreCase(value))
            return GZIP;

        return NONE;
    }
}
