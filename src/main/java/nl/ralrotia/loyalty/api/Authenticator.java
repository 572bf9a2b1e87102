/*
 * Answers OkHttp authentication challenges without ever retrying; its only job is to make sure
 * refresh-session credentials are stored. For any request other than a two-segment path ending in
 * "login", it reads the refresh data kept as JSON in SessionPrefs. If that data is missing or
 * lacks email or password while a non-empty session exists, it copies email and password from the
 * stored UserProfile into SessionPrefs. A RefreshSessionService is built lazily from the ApiClient
 * provider the first time the lazy value is read.
 */
package nl.ralrotia.loyalty.api;

import app.auth.PreferenceDelegate;

import app.auth.ApiClient;
import app.auth.SessionPrefs;
import app.data.shop.UserDao;
import app.data.shop.UserProfile;

import java.util.List;

import javax.inject.Provider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class Authenticator implements okhttp3.Authenticator {
    private final Provider<ApiClient> remoteService;
    private final SessionPrefs persistenceService;
    private final UserDao userDao;
    private final Lazy refreshSessionServiceDelegate;

    @Override
    public Request authenticate(Route route, Response response) {
        List<String> pathSegments = response.request().url().pathSegments();
        int size = pathSegments.size();
        // "/api/login" gives segments ["api", "login"], size 2, so it counts as login and is
        // skipped; "/v1/api/login" has three segments and is not.
        boolean isLogin  = size == 2 && Intrinsics.areEqual(pathSegments.get(1), "login");
        if (!isLogin) {
            // Stored refresh-session data is kept as JSON in shared preferences
            PreferenceDelegate preference = this.persistenceService.refreshSessionDelegate;
            String json = preference.preferences.getString(preference.key, null);
            // A missing key gives a null string, which Gson turns into null data.
            RefreshSessionData data = preference.gson.fromJson(json, RefreshSessionData.class);
            // Data missing either email or password counts as absent, so it is rebuilt below.
            RefreshSessionData validData = (data != null && (data.getPassword() == null || data.getEmail() == null)) ? null : data;

            if (validData == null) {
                String session;
                // The session string is read under sessionLock so the read matches writers that
                // hold the same lock.
                synchronized (this.persistenceService.sessionLock) {
                    session = this.persistenceService.session;
                }
                // Assumes session is non-null; an empty string means no session, and nothing is
                // saved.
                if (session.length() > 0) {
                    UserProfile user = this.userDao.getProfile();
                    if (user != null) {
                        String email = user.email;
                        if (email != null) {
                            // The password is stored as the profile holds it, even when null.
                            RefreshSessionData refreshData = new RefreshSessionData(email, user.password);
                            this.persistenceService.saveRefreshSession(refreshData);
                        }
                    }
                }
            }
        }

        // Returning null tells OkHttp not to retry, so the caller receives the original challenge
        // response.
        return null;
    }

    public Authenticator(Provider<ApiClient> remoteService, SessionPrefs persistenceService, UserDao userDao) {
        super();
        this.remoteService = remoteService;
        this.persistenceService = persistenceService;
        this.userDao = userDao;
        final class RefreshSessionServiceSupplier extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return Authenticator.this.remoteService.get().api.create(RefreshSessionService.class);
            }

            RefreshSessionServiceSupplier() {
                super(0);
            }
        }

        // The service is created once, on first access, and not at construction.
        this.refreshSessionServiceDelegate = LazyKt.lazy(new RefreshSessionServiceSupplier());
    }
}
