package nl.ralrotia.loyalty.api;

import app.auth.SessionPrefs;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the host set here. Scheme, port, path, query, headers, method, body and
 * tags stay unchanged.
 */
public final class BaseUrlInterceptor implements Interceptor {
    private String host;

    public BaseUrlInterceptor(SessionPrefs sessionPrefs) {
        String baseUrl = MiscelaneousKt.baseUrl(sessionPrefs.projectVariant);
        Intrinsics.checkNotNullParameter(baseUrl, "$this$toHttpUrl");
        // The starting host comes from the base URL of the session's projectVariant.
        this.host = HttpUrl.get(baseUrl).host();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Intrinsics.checkNotNullParameter(request, "request");
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.host(this.host);
        // Tags are copied so the new request does not share the original's map.
        // With no tags the request gets an empty map, otherwise a read-only copy.
        Request hostRequest = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(hostRequest);
    }

    /**
     * Replaces the host used by every later intercept call.
     */
    public final void setHost(String host) {
        Intrinsics.checkParameterIsNotNull(host, "<set-?>");
        this.host = host;
    }
}
