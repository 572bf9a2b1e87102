package nl.ralrotia.loyalty.api

import com.google.gson.annotations.SerializedName

/** One page of the shop list: rows fromRow to fromRow + pageSize - 1, texts in locale. */
class ShopsRequest(
    @SerializedName("start") val fromRow: Int,
    @SerializedName("limit") val pageSize: Int,
    @SerializedName("Language") val locale: String
)

/** A page of shops and the number of shops in all pages. */
class ShopsResponse(
    @SerializedName("Rows") val rows: List<ShopResponseRow>,
    @SerializedName("RowCount") val rowCount: Int
)
