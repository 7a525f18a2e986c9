/*
 * Gives a Japanese era the behaviour of a temporal accessor whose only supported field is ERA.
 * Every member casts this to JapaneseEra, so an instance that is not a JapaneseEra fails with
 * ClassCastException. The ERA value read by get and getLong is the same value adjustInto writes.
 * getDisplayName formats this object as the temporal, through a formatter that prints only the era
 * text.
 */
package unnamed;

import java.util.Locale;

import org.threeten.bp.chrono.JapaneseEra;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

public abstract class AbstractJapaneseEra extends AbstractTemporalAccessor implements Era {
    @Override
    public Temporal adjustInto(Temporal temporal) {
        // Only the ERA field of the target is replaced; how its other fields react is up to the
        // target's own with method.
        return temporal.with(ChronoField.ERA, ((JapaneseEra) this).getValue());
    }

    @Override
    public int get(TemporalField temporalField) {
        if (temporalField == ChronoField.ERA) {
            return ((JapaneseEra) this).getValue();
        }
        // Other fields go through getLong, which throws for any ChronoField except ERA; the long
        // result is then checked to fit the field's range as an int.
        return range(temporalField).checkValidIntValue(getLong(temporalField), temporalField);
    }

    public String getDisplayName(TextStyle textStyle, Locale locale) {
        DateTimeFormatterBuilder dateTimeFormatterBuilder = new DateTimeFormatterBuilder();
        dateTimeFormatterBuilder.appendText(ChronoField.ERA, textStyle);
        return dateTimeFormatterBuilder.toFormatter(locale).format(this);
    }

    @Override
    public long getLong(TemporalField temporalField) {
        if (temporalField == ChronoField.ERA) {
            return ((JapaneseEra) this).getValue();
        }
        if (temporalField instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException(StringUtil.concat("Unsupported field: ", temporalField));
        }
        return temporalField.getFrom(this);
    }

    @Override
    public boolean isSupported(TemporalField temporalField) {
        if (temporalField instanceof ChronoField) {
            return temporalField == ChronoField.ERA;
        }
        return temporalField != null && temporalField.isSupportedBy(this);
    }

    @Override
    public <R> R query(TemporalQuery<R> temporalQuery) {
        if (temporalQuery == TemporalQueries.c) {
            return (R) ChronoUnit.ERAS;
        }
        // Queries a, b, d, e, f and g get null, query c gets ERAS, and any other query computes
        // its own answer from this object.
        if (temporalQuery == TemporalQueries.b || temporalQuery == TemporalQueries.d || temporalQuery == TemporalQueries.a || temporalQuery == TemporalQueries.e || temporalQuery == TemporalQueries.f || temporalQuery == TemporalQueries.g) {
            return null;
        }
        return temporalQuery.queryFrom(this);
    }
}
