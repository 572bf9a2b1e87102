/*
 * Mirrors one row of the shopfind reply and turns its rewards and social links into app models.
 * The nested classes map the server's capitalised JSON keys through SerializedName, while the
 * outer row's properties use their own names as keys. buildRewards and buildSocialLinks both treat
 * a missing list or map as empty, so they never return null.
 */
package nl.ralrotia.loyalty.api

import app.data.shop.ShopReward
import app.data.shop.SocialLink
import com.google.gson.annotations.SerializedName

/** A shop of the shop list with its point names, webshop, rewards and social links. */
class ShopResponseRow(
    val shop: Shop,
    val firstPoint: FirstPoint,
    val webshop: String,
    val rewards: List<RewardRow>?,
    val social: Map<String, String>?
) {
    /**
     * Only GUID and Status have non-null types, but Gson does not enforce Kotlin nullability, so a
     * reply without them still leaves nulls or defaults there.
     */
    class Shop(
        @SerializedName("GUID") val GUID: String,
        @SerializedName("ParentGUID") val parentGUID: String?,
        @SerializedName("Name") val name: String?,
        @SerializedName("Company") val company: String?,
        @SerializedName("Address1") val address1: String?,
        @SerializedName("Address2") val address2: String?,
        @SerializedName("Zipcode") val zipcode: String?,
        @SerializedName("City") val city: String?,
        @SerializedName("Country") val country: String?,
        @SerializedName("Email") val email: String?,
        @SerializedName("Website") val website: String?,
        @SerializedName("Phone") val phone: String?,
        @SerializedName("Info") val info: String?,
        @SerializedName("Active") val active: Int?,
        @SerializedName("ParentPoints") val parentPoints: Int?,
        @SerializedName("Visible") val visible: Int?,
        @SerializedName("Status") val status: Int,
        @SerializedName("NewsDate") val newsDate: String?,
        @SerializedName("Logo") val logo: String?,
        @SerializedName("Program") val program: String?,
        @SerializedName("OpenHours") val openHours: String?,
        @SerializedName("Mailings") val mailings: Int?
    )

    class FirstPoint(
        @SerializedName("PointName") val pointName: String?,
        @SerializedName("PointsName") val pointsName: String?
    )

    /**
     * Points is a Double, so fractional costs survive parsing; Name is the only text declared
     * non-null.
     */
    class RewardRow(
        @SerializedName("GUID") val guid: String?,
        @SerializedName("Type") val type: String?,
        @SerializedName("Name") val name: String,
        @SerializedName("Info") val info: String?,
        @SerializedName("Points") val points: Double,
        @SerializedName("Description") val description: String?,
        @SerializedName("Image") val image: String?,
        @SerializedName("Url") val url: String?,
        @SerializedName("Logo") val logo: String?
    )

    /**
     * Every nullable text becomes an empty string, and name and points pass through unchanged. For
     * example, a row with info null and points 25.0 gives a reward with info "" and points 25.0.
     */
    fun buildRewards(): List<ShopReward> =
        rewards.orEmpty().map { ShopReward(it.name, it.info ?: "", it.points, it.description ?: "", it.image ?: "", it.url ?: "", it.logo ?: "") }

    /**
     * Each map entry becomes one SocialLink with the key first and the value second, in the map's
     * iteration order.
     */
    fun buildSocialLinks(): List<SocialLink> = social.orEmpty().map { SocialLink(it.key, it.value) }
}
