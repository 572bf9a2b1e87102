package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

/** The id and guid of a shop. */
public final class ShopKey {
    public final String guid;

    public final long id;

    /**
     * Only guid is checked for null; id is stored as given.
     */
    public ShopKey(String guid, long id) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.guid = guid;
        this.id = id;
    }
}
