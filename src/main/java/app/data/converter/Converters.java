/*
 * Maps a Calendar to epoch milliseconds and back for Room. Calendar.getInstance gives the
 * read-back value the device's default zone and locale, so only the instant survives the round
 * trip.
 */
package app.data.converter;

import java.util.Calendar;

/**
 * Room type converters: a Calendar is stored as its time in milliseconds, and a NULL column reads
 * back as null.
 */
public final class Converters {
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
