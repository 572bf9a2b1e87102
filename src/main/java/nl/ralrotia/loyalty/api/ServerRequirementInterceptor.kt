/*
 * header() replaces any Accept value already on the request, so every call through this chain asks
 * for JSON alone.
 */
package nl.ralrotia.loyalty.api

import okhttp3.Interceptor
import okhttp3.Response

/** Asks the server for JSON, the only answer the converters read. */
class ServerRequirementInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
