package nl.ralrotia.loyalty.api;

import app.auth.SessionPrefs;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import java.util.LinkedHashMap;
import okhttp3.Headers;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Sends every request to the host set here. Scheme, port, path, query, headers, method, body and
 * tags stay unchanged.
 */
public final class BaseUrlInterceptor implements Interceptor {
    private String host;

    public BaseUrlInterceptor(SessionPrefs sessionPrefs) {
        String baseUrl = MiscelaneousKt.baseUrl(sessionPrefs.projectVariant);
        // The starting host comes from the base URL of the session's projectVariant.
        this.host = HttpUrl.get(baseUrl).host();
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder newBuilder2 = request.url().newBuilder();
        newBuilder2.host(this.host);
        Request request2 = request.newBuilder().url(newBuilder2.build()).build();
        return chain.proceed(request2);
    }

    /**
     * Replaces the host used by every later intercept call.
     */
    public final void setHost(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.host = str;
    }
}
