package nl.ralrotia.loyalty.api;

import app.coroutines.d_2;

import mb.a_2;
import mb.o;

/**
 * getstyle sends a StyleRequest. ping takes nothing but the continuation.
 */
public interface MiscelaneousService {
	@o(value = "getstyle")
	Object getStyle(@a_2 StyleRequest request, d_2<? super StyleResponse> continuation);

	@o(value = "ping")
	Object ping(d_2<? super PingResponse> continuation);

}
