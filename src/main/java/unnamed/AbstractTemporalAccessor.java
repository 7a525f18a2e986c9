/*
 * Supplies default get, query and range behaviour for temporal accessors that implement only
 * isSupported and getLong. get checks the long value against range, and range in turn relies on
 * isSupported for ChronoField values.
 */
package unnamed;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;
import org.threeten.bp.temporal.ValueRange;

public abstract class AbstractTemporalAccessor implements TemporalAccessor {

    @Override
    public int get(TemporalField field) {
        return range(field).checkValidIntValue(getLong(field), field);
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // Zone, chronology and precision queries answer null here; every other query is handed
        // this object to read from.
        if (query == TemporalQueries.ZONE_ID ||
                query == TemporalQueries.CHRONO ||
                query == TemporalQueries.PRECISION) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public ValueRange range(TemporalField field) {
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new UnsupportedTemporalTypeException(TextHelper.concatOu("Unsupported field: ", field));
        }
        return field.rangeRefinedBy(this);
    }
}
