/*
 * Holds one shop news item with its text, an image reference and a validity window of two Calendar
 * values; shopId is filled in after construction.
 */
package app.data.shop;

import java.util.Calendar;

public final class ShopNews {
    public final String title;
    public final String description;
    public final String image;
    /**
     * Only the reference is final; the Calendar itself stays mutable and is the same instance the
     * caller passed in, so changes made through either side show in both.
     */
    public final Calendar startDate;
    public final Calendar endDate;
    /**
     * Not set by the constructor and not final, so it stays 0 until assigned.
     */
    public long shopId;

    public ShopNews(String title, String description, String image,
                  Calendar startDate, Calendar endDate) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
