package app.auth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.coroutines2.u_2;
import app.coroutines2.y_2;

import nl.ralrotia.loyalty.api.ApiErrorHandler;
import nl.ralrotia.loyalty.api.Authenticator;
import nl.ralrotia.loyalty.api.BaseUrlInterceptor;
import nl.ralrotia.loyalty.api.MiscelaneousKt;
import nl.ralrotia.loyalty.api.ServerRequirementInterceptor;

import ta.s_2;
import ta.w_2;

/**
 * Builds a single HTTP client and API instance from the prefs values as they stand at
 * construction. Later changes to projectVariant do not affect this client.
 */
public final class ApiClient {
    public final y_2 api;

    public ApiClient(SessionPrefs prefs, ApiErrorHandler apiError, BaseUrlInterceptor baseUrl,
            n6.i_2 jsonConverterFactory, Authenticator authenticator) {
        w_2.a_2 clientBuilder = new w_2.a_2();
        // Interceptors run in the order they are added: base URL, server requirement, session
        // header, error handler, then logging last. Logging therefore sees the request after the
        // Authorization header has been set.
        clientBuilder.c.add(baseUrl);
        ServerRequirementInterceptor serverRequirementInterceptor = new ServerRequirementInterceptor();
        clientBuilder.c.add(serverRequirementInterceptor);
        clientBuilder.g = authenticator;
        SessionInterceptor sessionInterceptor = new SessionInterceptor(prefs);
        clientBuilder.c.add(sessionInterceptor);
        clientBuilder.c.add(apiError);
        eb.b_2 loggingInterceptor = new eb.b_2(null, 1);
        loggingInterceptor.b = 4;
        clientBuilder.c.add(loggingInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        z1.a_2.m(unit, "unit");
        // Both timeouts are 60 seconds.
        clientBuilder.s = ua.c_2.b("timeout", 60L, unit);
        clientBuilder.r = ua.c_2.b("timeout", 60L, unit);
        w_2 okHttpClient = new w_2(clientBuilder);
        u_2 platform = u_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new lb.a_2(jsonConverterFactory));
        // The base URL comes from projectVariant. A null result fails immediately with "baseUrl ==
        // null".
        String baseUrlString = MiscelaneousKt.baseUrl(prefs.projectVariant);
        Objects.requireNonNull(baseUrlString, "baseUrl == null");
        s_2.a_2 urlBuilder = new s_2.a_2();
        urlBuilder.e(null, baseUrlString);
        s_2 httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.g;
        // The last path segment must be empty, so the URL has to end in "/". For example, .../api/
        // gives segments [..., "api", ""], while .../api gives [..., "api"] and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Executor executor = platform.a();
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        kb.g defaultCallAdapterFactory = new kb.g(executor);
        // The default call adapters come after any caller-supplied ones, and that list is empty
        // here. When platform.a is set, kb.e_2.a is placed before the executor-based factory.
        allCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new kb.c_2.a_2[]{kb.e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // The capacity is exact: the given converters, plus the built-in one, plus one more when
        // platform.a is set. With one JSON converter that is 2 or 3.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter goes first, so it is tried before the JSON converter.
        allConverterFactories.add(new kb.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(kb.q_2.a) : Collections.emptyList());
        api = new y_2(okHttpClient, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), executor, false);
    }
}
