/*
 * Holds one shop's contact details, points settings and related lists as a plain data object. The
 * constructor copies its arguments into fields. Rewards, news, vouchers and socials start empty,
 * and shopId and version keep their default 0. The non-final fields can be reassigned afterwards
 * by other code.
 */
package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** A shop with its contact details and loyalty program settings. */
public final class Shop {

    public boolean active;
    public final String address1;
    public final String address2;

    /**
     * Starts as an immutable empty list. Attach links by assigning a new list, because add() on
     * the initial list throws UnsupportedOperationException.
     */
    public List<SocialLink> socials;
    public final String city;
    public final String company;
    public final String country;
    public final String email;
    public final String guid;
    public final String parentGuid;
    public final boolean hasWebshop;
    public final String info;

    public final String logoUrl;
    public final String name;

    public final Calendar openedOn;
    public final String openHours;

    public List<Voucher> vouchers;

    /**
     * The constructor does not set this field, so it is 0 until something assigns it.
     */
    public int version;

    /**
     * Stored exactly as given, with no range check.
     */
    public final int pointsDecimals;

    public double pointsEarned;

    public List<ShopNews> news;
    public final String program;
    public final String phone;

    public final String pointName;
    public final String pointsName;
    public final String website;

    public boolean isLocation;

    /**
     * Not a constructor argument, so it stays 0 until something assigns it.
     */
    public long shopId;
    public final int sortOrder;
    public final String webshopUrl;
    public final String zipcode;

    /**
     * Starts with the same immutable empty list as the other collections, so it must be replaced
     * as a whole rather than appended to.
     */
    public List<ShopReward> rewards;

    public boolean subscribed;

    /**
     * There is no validation beyond the null checks: empty strings, a negative sortOrder or
     * pointsDecimals, and any pointsEarned are all accepted.
     */
    public Shop(String guid, String parentGuid, String name, String company, String address1, String address2, String zipcode, String city, String country, String email, String website, String phone, String info, boolean active, int sortOrder, boolean hasWebshop, String webshopUrl, int pointsDecimals, Calendar openedOn, String logoUrl, double pointsEarned, String program, String pointName, String pointsName, String openHours, boolean isLocation, boolean subscribed) {
        // Every String parameter is checked for null, with labels that match the parameter names
        // except "webshop" for webshopUrl and "logo" for logoUrl. openedOn is stored without a
        // check.
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(parentGuid, "parentGuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(address1, "address1");
        Intrinsics.checkNotNullParameter(address2, "address2");
        Intrinsics.checkNotNullParameter(zipcode, "zipcode");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(website, "website");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(webshopUrl, "webshop");
        Intrinsics.checkNotNullParameter(logoUrl, "logo");
        Intrinsics.checkNotNullParameter(program, "program");
        Intrinsics.checkNotNullParameter(pointName, "pointName");
        Intrinsics.checkNotNullParameter(pointsName, "pointsName");
        Intrinsics.checkNotNullParameter(openHours, "openHours");
        // The assignments follow the parameters one to one; the four collection fields are set
        // separately below.
        this.guid = guid;
        this.parentGuid = parentGuid;
        this.name = name;
        this.company = company;
        this.address1 = address1;
        this.address2 = address2;
        this.zipcode = zipcode;
        this.city = city;
        this.country = country;
        this.email = email;
        this.website = website;
        this.phone = phone;
        this.info = info;
        this.active = active;
        this.sortOrder = sortOrder;
        this.hasWebshop = hasWebshop;
        this.webshopUrl = webshopUrl;
        this.pointsDecimals = pointsDecimals;
        this.openedOn = openedOn;
        this.logoUrl = logoUrl;
        this.pointsEarned = pointsEarned;
        this.program = program;
        this.pointName = pointName;
        this.pointsName = pointsName;
        this.openHours = openHours;
        this.isLocation = isLocation;
        this.subscribed = subscribed;
        // Each empty list is checked for null under the label "emptyList()" before being
        // assigned.
        List<ShopReward> emptyRewards = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptyRewards, "emptyList()");
        this.rewards = emptyRewards;
        List<ShopNews> emptyNews = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptyNews, "emptyList()");
        this.news = emptyNews;
        List<Voucher> emptyVouchers = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptyVouchers, "emptyList()");
        this.vouchers = emptyVouchers;
        List<SocialLink> emptySocials = Collections.emptyList();
        Intrinsics.checkNotNullExpressionValue(emptySocials, "emptyList()");
        this.socials = emptySocials;
    }
}
