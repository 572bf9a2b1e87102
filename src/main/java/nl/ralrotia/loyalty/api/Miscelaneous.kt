/*
 * For a variant that contains ://, trimEnd removes every trailing slash before one is added back,
 * so the result always ends in exactly one.
 */
package nl.ralrotia.loyalty.api

import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.App
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The server's base URL for a project variant (the project_variant setting): blank gives the
 * server_url string resource, a full URL is taken as it is, and any other text names the host.
 */
fun baseUrl(projectVariant: String): String {
    // Reads the resource through the App singleton, so App.instance must be set before the first
    // call.
    val server = App.instance.getString(R.string.server_url)
    return when {
        projectVariant.isBlank() -> server
        "://" in projectVariant -> projectVariant.trimEnd('/') + "/"
        else -> server.toHttpUrl().newBuilder().host(projectVariant).build().toString()
    }
}
