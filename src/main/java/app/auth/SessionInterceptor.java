package app.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ta.c0_2;
import ta.d0_2;
import ta.s_2;
import ta.t;
import ta.z_2;

/**
 * Adds the session token to every outgoing request except the few that must work without one.
 */
public final class SessionInterceptor implements t {
    public final SessionPrefs sessionPrefs;

    // Adds the session header, except for requests that work without a session
    @Override
    public d0_2 a(t.a_2 chain) {
        xa.f_2 realChain = (xa.f_2) chain;
        List pathSegments = realChain.f.b.g;
        z1.a_2.l(pathSegments, "$this$lastOrNull");
        // An empty path yields "", which is not one of the exempt names, so such requests still
        // get the header.
        String lastSegment = (String) (pathSegments.isEmpty() ? null : pathSegments.get(pathSegments.size() - 1));
        if (lastSegment == null) {
            lastSegment = "";
        }
        int hashCode = lastSegment.hashCode();
        z_2 request;
        // Requests whose last segment is "customercreate", "login" or "getstyle" go out unchanged.
        // The hash is checked first and equals confirms it, so a hash collision cannot exempt
        // another path.
        if (hashCode != -1915534758
                ? hashCode != 103149417 ? hashCode != 1995158555 || !lastSegment.equals("getstyle")
                        : !lastSegment.equals("login")
                : !lastSegment.equals("customercreate")) {
            SessionPrefs prefs = sessionPrefs;
            String session;
            synchronized (prefs.sessionLock) {
                session = prefs.session;
            }
            z_2 original = realChain.f;
            z1.a_2.m(original, "request");
            new LinkedHashMap<>();
            s_2 url = original.b;
            String method = original.c;
            c0_2 body = original.e;
            Map tags;
            // The tags are copied so the new request does not share a mutable map with the
            // original.
            if (original.f.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = g9.o.h(original.f);
            }
            ta.r_2.a_2 headersBuilder = original.d.c();
            // The session is read once under sessionLock. An empty session still produces a
            // header, with the value "Session " followed by nothing.
            String authorization = z1.a_2.v("Session ", session);
            z1.a_2.m(authorization, "value");
            ta.r_2.b_2 headerValidator = ta.r_2.i;
            headerValidator.a("Authorization");
            headerValidator.b(authorization, "Authorization");
            // Removing the header before adding it replaces any existing Authorization value
            // instead of sending two.
            headersBuilder.d("Authorization");
            headersBuilder.b("Authorization", authorization);
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            ta.r_2 headers = headersBuilder.c();
            byte[] emptyBytes = ua.c_2.a;
            Map immutableTags;
            // Empty tags use a shared map; otherwise an unmodifiable copy is taken.
            if (tags.isEmpty()) {
                immutableTags = g9.j_2.h;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                z1.a_2.i(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            request = new z_2(url, method, headers, body, immutableTags);
        } else {
            request = realChain.f;
        }
        // Every path ends in exactly one call to proceed, with either the rebuilt request or the
        // original one.
        return realChain.d(request);
    }

    public SessionInterceptor(SessionPrefs sessionPrefs) {
        this.sessionPrefs = sessionPrefs;
    }
}
