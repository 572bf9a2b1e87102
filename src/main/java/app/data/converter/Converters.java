package app.data.converter;

import java.util.Calendar;

/**
 * Room type converters: a Calendar is stored as its time in milliseconds, and a NULL column reads
 * back as null.
 */
public final class Converters {
    /**
     * The DAOs pass 14, the number of this converter set; it is the only one, so the number
     * selects nothing.
     */
    public Converters(int kind) {
    }

    public Long toTimestamp(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    public Calendar toCalendar(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }
}
