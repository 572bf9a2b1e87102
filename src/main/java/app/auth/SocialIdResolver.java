/*
 * Maps seven exact, case-sensitive names to the ids 1 through 7, in the order they are tested. A
 * null name raises NullPointerException, and any other string raises IllegalArgumentException,
 * whose message ends with the unknown name.
 */
package app.auth;

import java.util.Objects;

public final class SocialIdResolver {
    public static int toId(String socialName) {
        Objects.requireNonNull(socialName, "Name is null");
        if (socialName.equals("Whatsup")) {
            return 1;
        }
        if (socialName.equals("Facebook")) {
            return 2;
        }
        if (socialName.equals("Linkedin")) {
            return 3;
        }
        if (socialName.equals("Instagram")) {
            return 4;
        }
        if (socialName.equals("Pinterest")) {
            return 5;
        }
        if (socialName.equals("Twitter")) {
            return 6;
        }
        if (socialName.equals("Youtube")) {
            return 7;
        }
        throw new IllegalArgumentException("No enum constant nl.ralrotia.loyalty.domain.Social." + socialName);
    }
}
