/*
 * Wraps a Joda PeriodFormatter together with the locale and adjust-dates settings kept by
 * FormatConfig. The fluent factories copy the formatter into a new instance or return this one
 * when nothing would change. Writing goes through periodFormatterFor, which may swap in the
 * context locale, while parsing uses the stored formatter as it is.
 */
package app.datetime;

import serialization.BridgeQuoteResponse;
import serialization.UserData;

import java.io.IOException;
import java.util.Locale;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;

/**
 * Format that works with Joda-time {@link org.joda.time.Period} values.
 */
public class PeriodFormat
    extends FormatConfig
{
    protected final PeriodFormatter formatter;

    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public PeriodFormat(PeriodFormat base, Boolean adjustDates)
    {
        super(base, adjustDates);
        formatter = base.formatter;
    }

    public PeriodFormat(PeriodFormat base, Locale loc)
    {
        super(base, loc);
        // A null locale keeps the base formatter, and the FormatConfig constructor then falls back
        // to the default locale with hasLocale false.
        formatter = (loc == null) ? base.formatter : base.formatter.withLocale(loc);
    }

    /**
     * Uses the no-argument FormatConfig constructor, so the locale is the JVM default, hasLocale
     * is false and the adjust setting is null.
     */
    public PeriodFormat(PeriodFormatter fmt)
    {
        formatter = fmt;
    }

    /*
    /**********************************************************
    /* Other local accessors
    /**********************************************************
     */

    public PeriodFormatter periodFormatterFor(UserData config)
    {
        PeriodFormatter f =  formatter;
        // An explicit locale always wins; otherwise the context locale is applied only when it is
        // non-null and differs from the current one.
        if (!hasLocale) {
            Locale loc = config.getLocale();
            if (loc != null && !loc.equals(locale)) {
                f = f.withLocale(loc);
            }
        }
        return f;        
    }

    public Period parsePeriod(BridgeQuoteResponse ctxt, String value) throws IOException
    {
        // The context is not consulted, so parsing uses whatever locale the stored formatter
        // already carries.
        return formatter.parsePeriod(value);
    }

    /*
    /**********************************************************
    /* Mutant/fluent factories
    /**********************************************************
     */

    public PeriodFormat withPattern(String pattern) {
        // patterns are not applied to periods
        return this;
    }    
    
    public PeriodFormat withLocale(Locale loc) {
        if (loc == null || (locale != null && locale.equals(loc))) {
            return this;
        }
        return new PeriodFormat(this, loc);
    }

    public PeriodFormat withAdjustDates(Boolean adjust) {
        // Returns this only when a non-null setting equals the requested one, so passing null to
        // an instance whose setting is null still builds a new copy.
        if (adjustDatesToContext != null
                && adjustDatesToContext.equals(adjust)) {
            return this;
        }
        return new PeriodFormat(this, adjust);
    }
}
