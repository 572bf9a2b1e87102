package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class FindConnectorsRequest {
    private final String CardNo;
    private final String[] Connector;
    private final FindTransactionsRequest Parameters;
    private final String Request;

    /**
     * Bit 1 of defaultsMask replaces connector with an empty array, and bit 2 sets Request to
     * "Receipts".
     * A clear bit keeps the given value.
     */
    public FindConnectorsRequest(String[] connector, String request, String cardNo, FindTransactionsRequest parameters, int defaultsMask) {
        String[] connectorValue;
        if ((defaultsMask & 1) != 0) {
            connectorValue = new String[0];
        } else {
            connectorValue = connector;
        }
        String requestValue = (defaultsMask & 2) != 0 ? "Receipts" : request;
        Intrinsics.checkNotNullParameter(requestValue, "Request");
        Intrinsics.checkNotNullParameter(cardNo, "CardNo");
        this.Connector = connectorValue;
        this.Request = requestValue;
        this.CardNo = cardNo;
        this.Parameters = parameters;
    }
}
