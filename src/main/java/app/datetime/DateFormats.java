package app.datetime;

import java.util.Arrays;

import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.joda.time.format.j_2;

/**
 * Container for the default {@link JodaDateFormat} instances,
 * without explicit context locale or zone.
 * If such overrides are needed, can call {@link JodaDateFormat#withLocale(java.util.Locale)}
 * or {@link JodaDateFormat#withTimeZone(java.util.TimeZone)} to produce custom instances.
 */
public class DateFormats
{
    /**
     * Zone applied by the formats built with {@link #withZone}.
     */
    private final static DateTimeZone zone = DateTimeZone.m();
    
    /*
    /**********************************************************
    /* Public constants: formats without zone
    /**********************************************************
     */

    public static final JodaDateFormat dateTimeNoZone = withoutZone(ISODateTimeFormat.c());

    public static final JodaDateFormat dateNoZone = withoutZone(ISODateTimeFormat.n());

    public static final JodaDateFormat timeNoZone = withoutZone(ISODateTimeFormat.h());
    
    public static final JodaDateFormat timeOnlyNoZone = withoutZone(ISODateTimeFormat.g());

    /**
     * @deprecated use {@link #timeOnlyNoZone} instead
     */
    @Deprecated
    public static final JodaDateFormat deprecatedTime = timeOnlyNoZone;
    
    /*
    /**********************************************************
    /* Public constants: formats with zone
    /**********************************************************
     */

    public static final JodaDateFormat dateTimeWithZone = withZone(ISODateTimeFormat.c());

    public static final JodaDateFormat dateWithZone = withZone(ISODateTimeFormat.n());

    public static final JodaDateFormat localDateTimeWithZone = withZone(ISODateTimeFormat.m());

    public static final JodaDateFormat timeWithZone = withZone(ISODateTimeFormat.g());

    public static final JodaDateFormat offsetDateTime = withZone(ISODateTimeFormat.k());
    
    /*
    /**********************************************************
    /* Public constants: period format
    /**********************************************************
     */

    public static final PeriodFormat periodFormat = new PeriodFormat(j_2.a());
    
    /*
    /**********************************************************
    /* Public constants: other formats
    /**********************************************************
     */

    public static final JodaDateFormat plainFormat;
    
    /**
     * Format built only from the fields listed in {@link #fieldsBasedFormat()}.
     */
    public static final JodaDateFormat fieldsFormat;
    
    static {
        // plainFormat and fieldsFormat do not depend on each other, so their order here does not
        // matter.
        plainFormat = new JodaDateFormat(ISODateTimeFormat.q());

        // and then default field-based format
        fieldsFormat = fieldsBasedFormat();
    }

    /*
    /**********************************************************
    /* Helper methods
    /**********************************************************
     */

    private final static JodaDateFormat withZone(DateTimeFormatter formatter)
    {
        // The static field zone is declared above these constants because static fields initialize
        // in textual order. Declared later, it would still be null when these formats are built.
        // explicitZone stays false for them, so the context zone can still replace it.
        return new JodaDateFormat(formatter.withZone(zone));
    }

    private final static JodaDateFormat fieldsBasedFormat()
    {
        // With extended and strictISO both true, Joda builds the formatter from just these two
        // field types. It throws IllegalArgumentException if they cannot form a strict ISO format,
        // and such a failure here surfaces as a class initialization error.
        DateTimeFormatter timeOnly = ISODateTimeFormat.forFields(Arrays.asList
                (new DateTimeFieldType[] { DateTimeFieldType.P(), DateTimeFieldType.A() }), true, true);
        
        return new JodaDateFormat(timeOnly);
    }

    private final static JodaDateFormat withoutZone(DateTimeFormatter formatter)
    {
        return new JodaDateFormat(formatter.y());
    }
}
