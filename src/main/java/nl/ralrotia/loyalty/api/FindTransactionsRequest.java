package nl.ralrotia.loyalty.api;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FindTransactionsRequest {
    private final HashMap<String, String> filter;
    private final int limit;
    private final String order;
    private final int start;

    /**
     * defaultsMask bit 2 sets the order to "-con.Timestamp", bit 4 sets start to 0, and bit 8 sets
     * limit to 100.
     * A clear bit keeps the given value.
     */
    public FindTransactionsRequest(HashMap filter, String order, int start, int limit, int defaultsMask) {
        String orderValue;
        if ((defaultsMask & 2) != 0) {
            orderValue = "-con.Timestamp";
        } else {
            orderValue = order;
        }
        Intrinsics.checkNotNullParameter(orderValue, "order");
        this.filter = filter;
        this.order = orderValue;
        this.start = (defaultsMask & 4) != 0 ? 0 : start;
        this.limit = (defaultsMask & 8) != 0 ? 100 : limit;
    }
}
