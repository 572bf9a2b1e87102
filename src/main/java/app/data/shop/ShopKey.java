package app.data.shop;

import z1.a_2;

/** The id and guid of a shop. */
public final class ShopKey {
    public final String guid;

    public final long id;

    /**
     * Only guid passes through a_2.l; id is stored as given.
     */
    public ShopKey(String guid, long id) {
        a_2.l(guid, "guid");
        this.guid = guid;
        this.id = id;
    }
}
