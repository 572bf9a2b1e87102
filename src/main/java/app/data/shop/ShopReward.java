/*
 * Holds one shop reward: title, short and long description, a points value, and image, link and
 * logo references, all final, plus a shopId that is set after construction.
 */
package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

/** A reward offered by a shop. */
public final class ShopReward {
    public final String description;

    public final String longDescription;

    public final String logoUrl;

    /**
     * shopId is not set by the constructor and starts at 0. It is written to shop_id on insert, so
     * callers assign it before insertRewards.
     */
    public long shopId;
    public final String image;

    /**
     * A primitive double, so it is never null; a whole value such as 50 is stored as 50.0.
     */
    public final double points;

    public final String title;
    public final String url;

    /**
     * Parameter order differs from field order: title comes first and points third, so positional
     * callers follow this list, not the field layout.
     */
    public ShopReward(String title, String description, double points, String longDescription, String image, String url, String logoUrl) {
        // Only title, description and longDescription are checked for null. image, url and logoUrl
        // may be null, which the insert binds as NULL.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(longDescription, "longDescription");
        this.title = title;
        this.description = description;
        this.points = points;
        this.longDescription = longDescription;
        this.image = image;
        this.url = url;
        this.logoUrl = logoUrl;
    }
}
