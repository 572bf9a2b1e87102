/*
 * Holds one social row; name and link are fixed and non-null, while shopId and socialId are set
 * after construction.
 */
package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

public final class SocialLink {
    public final String link;
    public final String name;
    public long shopId;
    public long socialId;

    public SocialLink(String name, String link) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(link, "link");
        this.name = name;
        this.link = link;
    }
}
