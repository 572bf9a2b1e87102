package app.data.shop;

import z1.a_2;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** A shop with its contact details and loyalty program settings. */
public final class Shop {

    public boolean active;
    public final String address1;
    public final String address2;

    /**
     * Each of the four lists starts as Collections.emptyList(), which is immutable. Callers assign
     * a new list instead of calling add on the initial one.
     */
    public List<SocialLink> categories;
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

    public List<Voucher> coupons;

    /**
     * version and shopId are not set by the constructor and start at 0.
     */
    public int version;

    public final int pointsDecimals;

    public double pointsRate;

    public List<Reward> promotions;
    public final String program;
    public final String phone;

    public final String pointName;
    public final String pointsName;
    public final String website;

    public boolean featured;

    public long shopId;
    public final int sortOrder;
    public final String webshopUrl;
    public final String zipcode;

    public List<Reward2> rewards;

    public boolean visible;

    public Shop(String guid, String parentGuid, String name, String company, String address1, String address2, String zipcode, String city, String country, String email, String website, String phone, String info, boolean active, int sortOrder, boolean hasWebshop, String webshopUrl, int pointsDecimals, Calendar openedOn, String logoUrl, double pointsRate, String program, String pointName, String pointsName, String openHours, boolean featured, boolean visible) {
        // Every String parameter passes through a_2.l, with labels that match the parameter names
        // except "webshop" for webshopUrl and "logo" for logoUrl. openedOn is stored without a
        // check.
        a_2.l(guid, "guid");
        a_2.l(parentGuid, "parentGuid");
        a_2.l(name, "name");
        a_2.l(company, "company");
        a_2.l(address1, "address1");
        a_2.l(address2, "address2");
        a_2.l(zipcode, "zipcode");
        a_2.l(city, "city");
        a_2.l(country, "country");
        a_2.l(email, "email");
        a_2.l(website, "website");
        a_2.l(phone, "phone");
        a_2.l(info, "info");
        a_2.l(webshopUrl, "webshop");
        a_2.l(logoUrl, "logo");
        a_2.l(program, "program");
        a_2.l(pointName, "pointName");
        a_2.l(pointsName, "pointsName");
        a_2.l(openHours, "openHours");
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
        this.pointsRate = pointsRate;
        this.program = program;
        this.pointName = pointName;
        this.pointsName = pointsName;
        this.openHours = openHours;
        this.featured = featured;
        this.visible = visible;
        // Each empty list is checked through a_2.k under the label "emptyList()" before being
        // assigned.
        List<Reward2> listEmptyList = Collections.emptyList();
        a_2.k(listEmptyList, "emptyList()");
        this.rewards = listEmptyList;
        List<Reward> listEmptyList2 = Collections.emptyList();
        a_2.k(listEmptyList2, "emptyList()");
        this.promotions = listEmptyList2;
        List<Voucher> listEmptyList3 = Collections.emptyList();
        a_2.k(listEmptyList3, "emptyList()");
        this.coupons = listEmptyList3;
        List<SocialLink> listEmptyList4 = Collections.emptyList();
        a_2.k(listEmptyList4, "emptyList()");
        this.categories = listEmptyList4;
    }
}
