package nl.ralrotia.loyalty.api

import com.google.gson.annotations.SerializedName

/** Asks the server to mail the customer (by GUID or e-mail address) an address check. */
class RequestValidateRequest(
    @SerializedName("GUID") val guid: String,
    @SerializedName("Language") val language: String
)
