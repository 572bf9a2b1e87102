/*
 * Holds one reward offer: its texts, image and link URLs, point values, shop, and an optional
 * voucher id and type. The eight required strings are checked for null before any field is set,
 * while voucherId and type may be null. The equals, hashCode and toString methods each read all
 * thirteen fields, so equal rewards always hash alike.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class Reward {
    public final String title;
    public final String description;
    public final String longDescription;
    public final String imageUrl;
    public final double points;
    /**
     * This is the only field that can be reassigned, and equals and hashCode both read it. A
     * Reward used as a hash key or set member must not have it changed afterwards.
     */
    public double pointsEarned;
    public final String url;
    public final String logoUrl;
    public final String shopName;
    public final String shopLogoUrl;
    public final long shopId;
    public final String voucherId;
    public final String type;

    public Reward(String title, String description, String longDescription, String imageUrl, double points,
            double pointsEarned, String url, String logoUrl, String shopName, String shopLogoUrl, long shopId,
            String voucherId, String type) {
        // Each check throws before any assignment, so a failed call leaves no partly built object.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(longDescription, "longDescription");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(logoUrl, "logoUrl");
        Intrinsics.checkNotNullParameter(shopName, "shopName");
        Intrinsics.checkNotNullParameter(shopLogoUrl, "shopLogoUrl");
        this.title = title;
        this.description = description;
        this.longDescription = longDescription;
        this.imageUrl = imageUrl;
        this.points = points;
        this.pointsEarned = pointsEarned;
        this.url = url;
        this.logoUrl = logoUrl;
        this.shopName = shopName;
        this.shopLogoUrl = shopLogoUrl;
        this.shopId = shopId;
        this.voucherId = voucherId;
        this.type = type;
    }

    /**
     * Fields are compared in declaration order. shopId is compared as a primitive, and the
     * nullable voucherId and type are compared through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Reward)) {
            return false;
        }
        Reward other = (Reward) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(longDescription, other.longDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the bit-based hashing of the same fields below.
        if (Double.compare(points, other.points) != 0) {
            return false;
        }
        if (Double.compare(pointsEarned, other.pointsEarned) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(logoUrl, other.logoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(shopName, other.shopName)) {
            return false;
        }
        if (!Intrinsics.areEqual(shopLogoUrl, other.shopLogoUrl)) {
            return false;
        }
        if (shopId != other.shopId) {
            return false;
        }
        if (!Intrinsics.areEqual(voucherId, other.voucherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies by 31. With
        // fields a and b the result so far is (a*31 + b)*31, and the last field is added without a
        // final multiply.
        int titleHash = title.hashCode() * 31;
        int descriptionHash = (description.hashCode() + titleHash) * 31;
        int longDescriptionHash = (longDescription.hashCode() + descriptionHash) * 31;
        int imageUrlHash = (imageUrl.hashCode() + longDescriptionHash) * 31;
        // Doubles are hashed the same way Double.hashCode does it, by XOR-ing the high and low 32
        // bits of the raw bits. For points = 1.0 the bits are 0x3FF0000000000000, which folds to
        // 0x3FF00000, or 1072693248.
        long pointsBits = Double.doubleToLongBits(points);
        long pointsEarnedBits = Double.doubleToLongBits(pointsEarned);
        int urlHash = (url.hashCode() + ((imageUrlHash + (int) (pointsBits ^ pointsBits >>> 32)) * 31
                + (int) (pointsEarnedBits ^ pointsEarnedBits >>> 32)) * 31) * 31;
        int logoUrlHash = (logoUrl.hashCode() + urlHash) * 31;
        int shopNameHash = (this.shopName.hashCode() + logoUrlHash) * 31;
        int shopLogoUrlHash = (shopLogoUrl.hashCode() + shopNameHash) * 31;
        // shopId is folded into 32 bits the same way as the doubles.
        long shopId = this.shopId;
        String voucherId = this.voucherId;
        // A null voucherId or type contributes 0, which matches areEqual treating two nulls as
        // equal.
        int voucherIdHash = ((shopLogoUrlHash + (int) (shopId ^ shopId >>> 32)) * 31
                + (voucherId == null ? 0 : voucherId.hashCode())) * 31;
        String type = this.type;
        return voucherIdHash + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Reward(title=").append(title).append(", description=").append(description)
                .append(", longDescription=").append(longDescription).append(", imageUrl=").append(imageUrl)
                .append(", points=").append(points).append(", pointsEarned=").append(pointsEarned)
                .append(", url=").append(url).append(", logoUrl=").append(logoUrl).append(", shopName=")
                .append(shopName).append(", shopLogoUrl=").append(shopLogoUrl).append(", shopId=").append(shopId)
                .append(", voucherId=").append((Object) voucherId).append(", type=").append((Object) type)
                .append(')').toString();
    }
}
