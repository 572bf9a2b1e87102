package app.data.shop;

import java.util.Calendar;

public final class Reward {
    public final String title;
    public final String description;
    public final String longDescription;
    public final Calendar startDate;
    public final Calendar endDate;
    /**
     * Not set by the constructor and not final, so it stays 0 until assigned.
     */
    public long shopId;

    public Reward(String title, String description, String longDescription,
                  Calendar startDate, Calendar endDate) {
        this.title = title;
        this.description = description;
        this.longDescription = longDescription;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
