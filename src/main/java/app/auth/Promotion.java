package app.auth;

import java.util.Calendar;

public final class Promotion {
    public final String title;
    public final String description;
    public final String image;
    public final String shopLogo;
    public final String shopName;
    /**
     * Both Calendars are stored by reference and are not passed to z1.a_2.l like the strings are,
     * so they may be null. Any later change to a Calendar shows through here.
     */
    public final Calendar startDate;
    public final Calendar endDate;

    public Promotion(String title, String description, String image, String shopLogo, String shopName,
            Calendar startDate, Calendar endDate) {
        z1.a_2.l(title, "title");
        z1.a_2.l(description, "description");
        z1.a_2.l(image, "image");
        z1.a_2.l(shopLogo, "shopLogo");
        z1.a_2.l(shopName, "shopName");
        this.title = title;
        this.description = description;
        this.image = image;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
