/*
 * Builds a Retrofit instance backed by an OkHttp client that carries a fixed chain of
 * interceptors, an authenticator and one-minute timeouts. The base URL comes from the stored
 * project variant, and JSON is converted with the Gson passed in.
 */
package app.auth;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import nl.ralrotia.loyalty.api.ApiErrorHandler;
import nl.ralrotia.loyalty.api.Authenticator;
import nl.ralrotia.loyalty.api.BaseUrlInterceptor;
import nl.ralrotia.loyalty.api.MiscelaneousKt;
import nl.ralrotia.loyalty.api.ServerRequirementInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public final Retrofit api;

    public ApiClient(SessionPrefs prefs, ApiErrorHandler apiErrorHandler, BaseUrlInterceptor baseUrlInterceptor,
            Gson gson, Authenticator authenticator) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so each request passes
        // base URL, server requirement, session, error handler and logging, and each response
        // passes them in reverse.
        clientBuilder.addInterceptor(baseUrlInterceptor);
        clientBuilder.addInterceptor(new ServerRequirementInterceptor());
        clientBuilder.authenticator(authenticator);
        clientBuilder.addInterceptor(new SessionInterceptor(prefs));
        clientBuilder.addInterceptor(apiErrorHandler);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Added last, the logger sees the request after the earlier interceptors have changed it.
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = clientBuilder.build();
        // The variant is read once here, so a later change to prefs.projectVariant does not affect
        // this instance.
        String baseUrlString = MiscelaneousKt.baseUrl(prefs.projectVariant);
        api = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrlString)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
