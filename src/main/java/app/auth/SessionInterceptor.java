package app.auth;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session token to every outgoing request except the few that must work without one.
 */
public final class SessionInterceptor implements Interceptor {
    public final SessionPrefs sessionPrefs;

    // Adds the session header, except for requests that work without a session
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        List<String> pathSegments = chain.request().url().pathSegments();
        // An empty path yields "", which is not one of the exempt names, so such requests still
        // get the header.
        String lastSegment = pathSegments.isEmpty() ? null : pathSegments.get(pathSegments.size() - 1);
        if (lastSegment == null) {
            lastSegment = "";
        }
        int hashCode = lastSegment.hashCode();
        Request request;
        // Requests whose last segment is "customercreate", "login" or "getstyle" go out unchanged.
        // The hash is checked first and equals confirms it, so a hash collision cannot exempt
        // another path.
        if (hashCode != -1915534758
                ? hashCode != 103149417 ? hashCode != 1995158555 || !lastSegment.equals("getstyle")
                        : !lastSegment.equals("login")
                : !lastSegment.equals("customercreate")) {
            String session;
            synchronized (sessionPrefs.sessionLock) {
                session = sessionPrefs.session;
            }
            // The session is read once under sessionLock. An empty session still produces a
            // header, with the value "Session " followed by nothing.
            String authorization = "Session " + session;
            // The tags are copied so the new request does not share a mutable map with the
            // original.
            // Removing the header before adding it replaces any existing Authorization value
            // instead of sending two.
            request = chain.request().newBuilder().header("Authorization", authorization).build();
        } else {
            request = chain.request();
        }
        // Every path ends in exactly one call to proceed, with either the rebuilt request or the
        // original one.
        return chain.proceed(request);
    }

    public SessionInterceptor(SessionPrefs sessionPrefs) {
        this.sessionPrefs = sessionPrefs;
    }
}
