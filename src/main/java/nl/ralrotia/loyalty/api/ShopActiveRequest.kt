/*
 * Request and reply bodies of shopactivate. The shop GUID, Notifications and Information go out,
 * and Active and Mailings come back, all as nullable integers except the GUID.
 */
package nl.ralrotia.loyalty.api

import com.google.gson.annotations.SerializedName

/** Turns a shop on for the customer; null leaves a setting as it is, else 1 is on and 0 off. */
class ShopActiveRequest(
    @SerializedName("GUID") val shopGuid: String,
    @SerializedName("Notifications") val notifications: Int?,
    @SerializedName("Information") val information: Int?
)

class ShopActiveResponse(
    @SerializedName("Active") val active: Int?,
    @SerializedName("Mailings") val mailings: Int?
)
