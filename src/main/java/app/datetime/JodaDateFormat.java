package app.datetime;

import serialization.AlgoTransactionSource;
import serialization.BridgeQuoteResponse;
import serialization.UserData;
import serialization.WalletsCacheDataStore;

import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import formatting.ExchangeTokenListDataModel;

/**
 * Joda-time date/time format together with its explicit zone and locale
 * and the optional per-format overrides of zone adjustment and zone id writing.
 */
public class JodaDateFormat
    extends FormatConfig
{
    protected final DateTimeFormatter formatter;

    protected final DateTimeFormatter fallbackFormatter;

    /**
     * Time zone explicitly associated with the {@link #formatter}
     */
    protected final TimeZone timeZone;

    /**
     * Flag that indicates whether {@link #timeZone} is explicitly set
     * or not
     */
    protected final boolean explicitZone;

    /**
     * Explicit choice whether parsed values are adjusted to the context
     * time zone; null means the context setting decides.
     */
    protected final Boolean adjustToContextOverride;

    /**
     * Explicit choice whether zone ids are written; null means the
     * context setting decides.
     */
    protected final Boolean writeDatesWithZone;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public JodaDateFormat(JodaDateFormat base, Boolean adjustDates)
    {
        // Both the inherited adjustDatesToContext and adjustToContextOverride, which
        // shouldAdjustDates reads, take adjustDates.
        super(base, adjustDates);
        formatter = base.formatter;
        // fallbackFormatter is derived again from this instance's formatter in every constructor,
        // never copied from base.
        fallbackFormatter = formatter.w();
        timeZone = base.timeZone;
        explicitZone = base.explicitZone;
        adjustToContextOverride = adjustDates;
        writeDatesWithZone = base.writeDatesWithZone;
    }

    protected JodaDateFormat(JodaDateFormat base, Boolean adjustDates, Boolean writeDatesWithZone)
    {
        // super(base) keeps base's adjustDatesToContext. The adjustDates argument goes only into
        // adjustToContextOverride.
        super(base);
        formatter = base.formatter;
        fallbackFormatter = formatter.w();
        timeZone = base.timeZone;
        explicitZone = base.explicitZone;
        adjustToContextOverride = adjustDates;
        this.writeDatesWithZone = writeDatesWithZone;
    }

    /**
     * Constructor used for building instance that has explicit locale defined
     */
    public JodaDateFormat(JodaDateFormat base, Locale loc)
    {
        super(base, loc);
        formatter = base.formatter.withLocale(loc);
        fallbackFormatter = formatter.w();
        timeZone = base.timeZone;
        explicitZone = base.explicitZone;
        adjustToContextOverride = base.adjustToContextOverride;
        writeDatesWithZone = base.writeDatesWithZone;
    }

    /**
     * Constructor used for building instance that has explicit zone defined.
     * Zone is included both in formatter and in this instance so that
     * it can be directly accessed if necessary.
     */
    public JodaDateFormat(JodaDateFormat base, TimeZone tz)
    {
        super(base, tz);
        formatter = base.formatter.withZone(DateTimeZone.forTimeZone(tz));
        fallbackFormatter = formatter.w();
        timeZone = tz;
        // An explicit zone makes formatterFor and parseFormatter keep this zone and ignore the
        // context zone.
        explicitZone = true;
        adjustToContextOverride = base.adjustToContextOverride;
        writeDatesWithZone = base.writeDatesWithZone;
    }

    public JodaDateFormat(JodaDateFormat base, DateTimeFormatter formatter)
    {
        super(base);
        this.formatter = formatter;
        fallbackFormatter = formatter.w();
        timeZone = base.timeZone;
        explicitZone = base.explicitZone;
        adjustToContextOverride = base.adjustToContextOverride;
        writeDatesWithZone = base.writeDatesWithZone;
    }

    /**
     * Constructor called during initialization of default format
     * instances. Will retain time zone of the formatter, but set
     * locale as default.
     */
    public JodaDateFormat(DateTimeFormatter dtf)
    {
        formatter = dtf;
        fallbackFormatter = formatter.w();
        DateTimeZone dtz = dtf.e();
        // A null zone leaves timeZone null, and getZone then returns null.
        timeZone = (dtz == null) ? null : dtz.H();
        explicitZone = false;
        adjustToContextOverride = null;
        writeDatesWithZone = null;
    }

    /**
     * Only two-character strings can be style codes. A null argument throws NullPointerException,
     * so callers check for null first, as withPattern does. For example, "MS" is treated as a
     * style code, while "yyyy" fails the length test.
     */
    protected static boolean isStyleCode(String patternOrStyleCode) {
        if (patternOrStyleCode.length() != 2) {
            return false;
        }
        return "SMLF-".indexOf(patternOrStyleCode.charAt(0)) >= 0
                && "SMLF-".indexOf(patternOrStyleCode.charAt(1)) >= 0;
    }
    
    /*
    /**********************************************************
    /* Helper methods for serializers/deserializers
    /**********************************************************
     */

    /**
     * Formatter for writing: localized, and moved to the context time zone
     * unless a zone is explicitly set.
     */
    public DateTimeFormatter formatterFor(UserData config)
    {
        DateTimeFormatter f = localizedFormatter(config);
        // Timezone?
        if (!explicitZone) {
            TimeZone tz = config.getTimeZone();
            // skip override if equal TZ already
            if (tz != null && !tz.equals(timeZone)) {
                f = f.withZone(DateTimeZone.forTimeZone(tz));
            }
        }
        return f;
    }

    public DateTimeFormatter localizedFormatter(UserData config)
    {
        DateTimeFormatter f =  formatter;
        // An explicit locale is kept. Otherwise the context locale applies when it differs from
        // the default stored in locale.
        if (!hasLocale) {
            Locale loc = config.getLocale();
            if (loc != null && !loc.equals(locale)) {
                f = f.withLocale(loc);
            }
        }
        return f;
    }

    public DateTimeFormatter parseFormatter(BridgeQuoteResponse ctxt)
    {
        DateTimeFormatter f =  formatter;
        // Timezone?
        if (!explicitZone) {
            // only clone with the context zone if it differs; otherwise use untouched
            if (shouldAdjustDates(ctxt)) {
                TimeZone tz = ctxt.getTimeZone();
                if (tz != null && !tz.equals(timeZone)) {
                    f = f.withZone(DateTimeZone.forTimeZone(tz));
                }
            } else {
                // Without adjustment the fallback formatter is used and the context zone is
                // ignored.
                f = fallbackFormatter;
            }
        }
        // This runs after the zone choice, so the context locale also reaches the fallback
        // formatter.
        if (!hasLocale) {
            Locale loc = ctxt.getLocale();
            if (loc != null && !loc.equals(locale)) {
                f = f.withLocale(loc);
            }
        }
        return f;
    }
    
    /*
    /**********************************************************
    /* Other local accessors
    /**********************************************************
     */

    protected transient DateTimeZone _zone;

    /**
     * The Joda zone is computed on first call and cached in _zone. A null timeZone is not cached,
     * so it is re-checked on every call.
     */
    public DateTimeZone getZone() {
        if (_zone != null) {
            return _zone;
        }
        if (timeZone == null) {
            return null;
        }
        _zone = DateTimeZone.forTimeZone(timeZone);
        return _zone;
    }

    /**
     * Method that can be used to check if specified format instance
     * has explicitly set timezone to use.
     */
    public boolean isExplicitZone() {
        return explicitZone;
    }

    /**
     * Helper method used to check whether date values should be normalized
     * to context timezone or not: an explicit setting of this format wins,
     * otherwise the context feature decides.
     */
    public boolean shouldAdjustDates(BridgeQuoteResponse ctxt)
    {
        // A non-null override of this format takes precedence over the context feature.
        if (adjustToContextOverride != null) {
            return adjustToContextOverride.booleanValue();
        }
        return ctxt.isEnabled(AlgoTransactionSource.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);
    }

    /**
     * Method used by serialization components to know whether date-times
     * should include zone information or not: an explicit setting of this
     * format wins, otherwise the context feature decides.
     */
    public boolean shouldWriteZoneId(UserData config)
    {
        if (writeDatesWithZone != null) {
            return writeDatesWithZone.booleanValue();
        }
        return config.isEnabled(WalletsCacheDataStore.WRITE_DATES_WITH_ZONE_ID);
    }

    /*
    /**********************************************************
    /* Mutant/fluent factories
    /**********************************************************
     */

    public JodaDateFormat withConfig(ExchangeTokenListDataModel.Config config)
    {
        // first: always apply Locale/timezone
        JodaDateFormat jdf = withLocale(config.getLocale()).withTimeZone(config.getTimeZone());
        String pattern = config.getPattern();
        // The pattern is applied after withLocale because withPattern puts the current locale on
        // the new formatter. A null or empty pattern leaves jdf unchanged.
        jdf = jdf.withPattern(pattern);
        // then the feature overrides
        Boolean adjustDates = config.getFeature(ExchangeTokenListDataModel.Feature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE);
        Boolean writeDatesWithZone = config.getFeature(ExchangeTokenListDataModel.Feature.WRITE_DATES_WITH_ZONE_ID);
        // A new instance is built only when either feature differs from the current overrides. A
        // null feature clears the override so the context decides.
        if (adjustDates != this.adjustToContextOverride
                || writeDatesWithZone != this.writeDatesWithZone) {
            jdf = new JodaDateFormat(jdf, adjustDates, writeDatesWithZone);
        }
        return jdf;
    }
    
    /**
     * Creates a new instance that uses specified pattern or two-letter
     * style code; a null or empty pattern returns this instance.
     */
    public JodaDateFormat withPattern(String pattern)
    {
        // A null or empty pattern returns this instance unchanged.
        if (pattern != null && !pattern.isEmpty()) {
            DateTimeFormatter newFmt;
            if (isStyleCode(pattern)) {
                // look up style...
                newFmt = DateTimeFormat.f(pattern);
            } else {
                newFmt = DateTimeFormat.e(pattern);
            }
            if (locale != null) {
                newFmt = newFmt.withLocale(locale);
            }
            return new JodaDateFormat(this, newFmt);
        }
        return this;
    }
    
    public JodaDateFormat withLocale(Locale loc) {
        // A null or equal locale returns this instance.
        if (loc == null || (locale != null && locale.equals(loc))) {
            return this;
        }
        return new JodaDateFormat(this, loc);
    }

    public JodaDateFormat withTimeZone(TimeZone tz) {
        // A null or equal zone returns this instance.
        if (tz == null || (timeZone != null && timeZone.equals(tz))) {
            return this;
        }
        return new JodaDateFormat(this, tz);
    }

    public JodaDateFormat withAdjustDates(Boolean adjust) {
        // When the current setting is null, a new instance is always built, even if adjust is also
        // null.
        if (adjustDatesToContext != null
                && adjustDatesToContext.equals(adjust)) {
            return this;
        }
        return new JodaDateFormat(this, adjust);
    }    
    
    /*
    /**********************************************************
    /* Other methods
    /**********************************************************
     */
    
    @Override
    public String toString()
    {
        return String.format("[JacksonJodaFormat, explicitTZ? %s, JDK tz = %s, formatter = %s]",
                explicitZone, (timeZone == null) ? null : timeZone.getID(), formatter);
    }
}
