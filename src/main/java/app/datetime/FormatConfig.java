package app.datetime;

import serialization.UserData;
import serialization.WalletsCacheDataStore;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Base class holding the settings shared by format implementations:
 * an optional explicit feature setting and the locale.
 */
abstract class FormatConfig
{
    /**
     * The default locale is captured once at class load. Later changes to the JVM default locale
     * do not reach it.
     */
    protected final static Locale defaultLocale = Locale.getDefault();

    /**
     * If non-null, indicate whether we have explicit settings for the
     * option; and if so, whether they are used or not.
     */
    protected final Boolean adjustDatesToContext;

    protected final Locale locale;

    /**
     * Flag that indicates whether {@link #locale} is explicitly set
     * or not
     */
    protected final boolean hasLocale;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    protected FormatConfig() {
        this.adjustDatesToContext = null;
        locale = defaultLocale;
        // hasLocale is false here, so the context locale may replace the default.
        hasLocale = false;
    }

    protected FormatConfig(FormatConfig base) {
        this.adjustDatesToContext = base.adjustDatesToContext;
        locale = base.locale;
        hasLocale = base.hasLocale;
    }

    protected FormatConfig(FormatConfig base, Boolean adjustDates)
    {
        this.adjustDatesToContext = adjustDates;
        locale = base.locale;
        hasLocale = base.hasLocale;
    }

    protected FormatConfig(FormatConfig base, Locale loc)
    {
        adjustDatesToContext = base.adjustDatesToContext;
        // A null locale resets to the default and clears hasLocale rather than keeping base's
        // locale.
        if (loc == null) {
            locale = defaultLocale;
            hasLocale = false;
        } else {
            locale = loc;
            hasLocale = true;
        }
    }

    /**
     * The zone is not stored here; only base's settings are copied.
     */
    protected FormatConfig(FormatConfig base, TimeZone tz) {
        adjustDatesToContext = base.adjustDatesToContext;
        locale = base.locale;
        hasLocale = base.hasLocale;
    }

    /**
     * Method used to find which of two "option values" to use as per-call
     * feature check: instance settings have precedence over defaults,
     * if any are explicitly defined (non-null).
     */
    public boolean isFeatureEnabled(UserData config, WalletsCacheDataStore feature) {
        // An explicit non-null setting wins over the context feature.
        if (adjustDatesToContext != null) {
            return adjustDatesToContext.booleanValue();
        }
        return config.isEnabled(feature);
    }
}
