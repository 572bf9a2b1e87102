/*
 * Retrofit interface for the style and ping calls; both are suspend POSTs whose paths resolve
 * against the client's base URL.
 */
package nl.ralrotia.loyalty.api

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * getstyle sends a StyleRequest. ping takes nothing but the continuation.
 */
public interface MiscelaneousService {
	@POST("getstyle")
	suspend fun getStyle(@Body request: StyleRequest): StyleResponse

	@POST("ping")
	suspend fun ping(): PingResponse

}
