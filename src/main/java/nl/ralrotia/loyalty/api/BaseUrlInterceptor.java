package nl.ralrotia.loyalty.api;

import app.auth.SessionPrefs;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Sends every request to the host set here. Scheme, port, path, query, headers, method, body and
 * tags stay unchanged.
 */
public final class BaseUrlInterceptor implements Interceptor {
    private String host;

    public BaseUrlInterceptor(SessionPrefs sessionPrefs) {
        String baseUrl = MiscelaneousKt.formatBaseUrl(sessionPrefs.projectVariant);
        Intrinsics.checkNotNullParameter(baseUrl, "$this$toHttpUrl");
        // The starting host comes from the base URL of the session's projectVariant.
        this.host = new HttpUrl.Builder().parse$okhttp(null, baseUrl).build().host();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.request();
        Intrinsics.checkNotNullParameter(request, "request");
        Map map = new LinkedHashMap();
        String str = request.method();
        RequestBody requestBody = request.body();
        // Tags are copied so the new request does not share the original's map.
        if (request.getTags$okhttp().isEmpty()) {
            map = new LinkedHashMap();
        } else {
            map = MapsKt.toMutableMap(request.getTags$okhttp());
        }
        Headers.Builder newBuilder = request.headers().newBuilder();
        HttpUrl.Builder newBuilder2 = request.url().newBuilder();
        newBuilder2.host(this.host);
        Map tags;
        // With no tags the request gets an empty map, otherwise a read-only copy.
        if (map.isEmpty()) {
            tags = MapsKt.emptyMap();
        } else {
            tags = Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        Request request2 = new Request(newBuilder2.build(), str, newBuilder.build(), requestBody, tags);
        return realInterceptorChain.proceed(request2);
    }

    /**
     * Replaces the host used by every later intercept call.
     */
    public final void setHost(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.host = str;
    }
}
