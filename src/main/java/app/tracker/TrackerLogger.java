package app.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.zzbp;
import com.google.android.gms.common.util.zzd;

/**
 * {@link TrackerLogger} provides android.util.Log-like logging under a common
 * log tag and gives access to the components of its {@link TrackerContext}.
 */
public class TrackerLogger {

    /**
     * Our parent {@link TrackerContext}.
     */
    private final TrackerContext trackerContext;

    /**
     * @param trackerContext context providing the logger and the other tracker components.
     */
    protected TrackerLogger(TrackerContext trackerContext) {
        zzbp.zzu(trackerContext);
        this.trackerContext = trackerContext;
    }

    /**
     * Builds a log message from a text and up to three arguments.
     *
     * @param message is the text of the log message
     * @param arg1    is an optional first argument
     * @param arg2    is an optional second argument
     * @param arg3    is an optional third argument
     * @return the combined log message
     */
    protected static String formatMessage(String message, Object arg1, Object arg2, Object arg3) {
        // A null message is treated as empty. The output then starts with the first non-empty
        // argument and has no ": " prefix.
        if (message == null) {
            message = "";
        }

        String argString1 = stringify(arg1);
        String argString2 = stringify(arg2);
        String argString3 = stringify(arg3);

        // Example: ("Upload failed", 404, null, "retry") gives "Upload failed: 404, retry", and
        // ("", "a", "b", null) gives "a, b".
        StringBuilder sb = new StringBuilder();
        String loggerDelim = "";
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
            loggerDelim = ": ";
        }
        // Null or empty arguments are skipped without emitting a delimiter, so no doubled ", "
        // appears.
        if (!TextUtils.isEmpty(argString1)) {
            sb.append(loggerDelim);
            sb.append(argString1);
            loggerDelim = ", ";
        }
        if (!TextUtils.isEmpty(argString2)) {
            sb.append(loggerDelim);
            sb.append(argString2);
            loggerDelim = ", ";
        }
        if (!TextUtils.isEmpty(argString3)) {
            sb.append(loggerDelim);
            sb.append(argString3);
        }

        return sb.toString();
    }

    /**
     * Log at the specified level.
     *
     * @param level   is the Log level to use
     * @param message is the text of the log message
     * @param arg1    is an optional first argument
     * @param arg2    is an optional second argument
     * @param arg3    is an optional third argument
     */
    private final void log(int level, String message, Object arg1, Object arg2, Object arg3) {
        // With no logger available, messages go to the Android log only and nothing is forwarded.
        Logger logger = trackerContext != null ? trackerContext.getLoggerIfAvailable() : null;
        String tag = Config.LOG_TAG.get();
        if (logger != null) {
            // Whether the tag is loggable at this level is checked on every call and governs only
            // the Android log output.
            if (Log.isLoggable(tag, level)) {
                Log.println(level, tag, formatMessage(message, arg1, arg2, arg3));
            }
            // Warnings and errors are forwarded whether or not the tag is loggable. They carry the
            // raw message and arguments, not the formatted string.
            if (level >= Log.WARN) {
                // Forward warnings and errors to the tracker's logger
                logger.logMessage(level, message, arg1, arg2, arg3);
            }
        } else {
            // There is no logger available. Use the android log only.
            if (Log.isLoggable(tag, level)) {
                Log.println(level, tag, formatMessage(message, arg1, arg2, arg3));
            }
        }
    }

    /**
     * Convert an arbitrary {@link Object} into a human readable {@link String}.
     *
     * @param value is an arbitrary {@link Object} to convert to a string for
     *              logging.
     * @return the {@link String} representation.
     */
    private static String stringify(Object value) {
        // Null becomes an empty string, which formatMessage then drops together with its
        // delimiter.
        if (value == null) {
            return "";
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Boolean) {
            return (value == Boolean.TRUE) ? "true" : "false";
        } else if (value instanceof Throwable) {
            return ((Throwable) value).toString();
        } else {
            return value.toString();
        }
    }

    /**
     * Reflects only the Android log setting for the tag, not whether a tracker logger exists.
     */
    public static boolean isVerboseEnabled() {
        return Log.isLoggable(Config.LOG_TAG.get(), Log.VERBOSE);
    }

    /**
     * The accessors in this class delegate to the TrackerContext given at construction and add no
     * caching or checks of their own.
     */
    protected final com.google.android.gms.analytics.t_2 getAnalytics() {
        return trackerContext.getAnalytics();
    }

    public final com.google.android.gms.analytics.d_2 getConfig() {
        return trackerContext.getConfig();
    }

    public final void debug(String format, Object arg1) {
        log(Log.DEBUG, format, arg1, null, null);
    }

    public final TrackerCore getMainTracker() {
        return trackerContext.getMainTracker();
    }

    protected final SessionStore getStore() {
        return trackerContext.getStore();
    }

    /**
     * The Pair variants pass two arguments. The third slot stays null and is skipped when
     * formatting.
     */
    public final void debugPair(String format, Object arg1, Object arg2) {
        log(Log.DEBUG, format, arg1, arg2, null);
    }

    protected final MeasurementStore getMeasurementStore() {
        return trackerContext.getMeasurementStore();
    }

    protected final AnalyticsService getService() {
        return trackerContext.getService();
    }

    protected final StorageHelper getStorage() {
        return trackerContext.getStorage();
    }

    public final HitClient getClient() {
        return trackerContext.getClient();
    }

    public final DispatchPolicy getRequestBuilder() {
        return trackerContext.getRequestBuilder();
    }

    public final TrackerSettings getSettings() {
        return trackerContext.getSettings();
    }

    public final void warn(String format, Object arg1, Object arg2, Object arg3) {
        log(Log.WARN, format, arg1, arg2, arg3);
    }

    public final void info(String format, Object arg1) {
        log(Log.INFO, format, arg1, null, null);
    }

    public final void warnPair(String format, Object arg1, Object arg2) {
        log(Log.WARN, format, arg1, arg2, null);
    }

    public final void warn(String format, Object arg1) {
        log(Log.WARN, format, arg1, null, null);
    }

    public final void errorPair(String format, Object arg1, Object arg2) {
        log(Log.ERROR, format, arg1, arg2, null);
    }

    protected final Context getContext() {
        return trackerContext.getContext();
    }

    public final void verbose(String message) {
        log(Log.VERBOSE, message, null, null, null);
    }

    public final void debug(String message) {
        log(Log.DEBUG, message, null, null, null);
    }

    public final void info(String message) {
        log(Log.INFO, message, null, null, null);
    }

    public final void verbose(String format, Object arg1) {
        log(Log.VERBOSE, format, arg1, null, null);
    }

    public final void warn(String message) {
        log(Log.WARN, message, null, null, null);
    }

    public final void error(String message) {
        log(Log.ERROR, message, null, null, null);
    }

    public final void verbosePair(String format, Object arg1, Object arg2) {
        log(Log.VERBOSE, format, arg1, arg2, null);
    }

    public final void debug(String format, Object arg1, Object arg2, Object arg3) {
        log(Log.DEBUG, format, arg1, arg2, arg3);
    }

    public final void error(String format, Object arg1) {
        log(Log.ERROR, format, arg1, null, null);
    }

    public final TrackerContext getTrackerContext() {
        return trackerContext;
    }

    protected final zzd getClock() {
        return trackerContext.getClock();
    }

    public final Logger getLogger() {
        return trackerContext.getLogger();
    }

    protected final TrackerConfig getPreferences() {
        return trackerContext.getPreferences();
    }
}
