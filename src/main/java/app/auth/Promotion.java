package app.auth;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class Promotion {
    public final String title;
    public final String description;
    public final String image;
    public final String shopLogo;
    public final String shopName;
    /**
     * Both Calendars are stored by reference and are not checked like the strings are,
     * so they may be null. Any later change to a Calendar shows through here.
     */
    public final Calendar startDate;
    public final Calendar endDate;

    public Promotion(String title, String description, String image, String shopLogo, String shopName,
            Calendar startDate, Calendar endDate) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(shopLogo, "shopLogo");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        this.title = title;
        this.description = description;
        this.image = image;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
