/*
 * Serializable value object for one connector record, filled by Gson through the SerializedName
 * keys. It carries sale, card, balance and points data as nullable strings and Integers, plus an
 * optional list of receipts. getReceiptPoints derives a total from the receipts. equals, hashCode
 * and toString cover all twelve fields in the same order, so two entities are equal exactly when
 * every field matches, nulls included.
 */
package nl.ralrotia.loyalty.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectorEntity implements Serializable {
    /**
     * Kept as the raw JSON string; no number parsing happens here.
     */
    @SerializedName("Amount")
    private String amount;
    /**
     * Boxed so an absent JSON value stays null rather than becoming 0.
     */
    @SerializedName("Balance")
    private Integer balance;
    @SerializedName("CardNo")
    private String cardNo;
    @SerializedName("Connector")
    private String connector;
    @SerializedName("LastCheck")
    private String lastCheck;
    @SerializedName("Points")
    private Integer points;
    /**
     * Null when the JSON has no Receipts entry; the methods below treat null as no receipts.
     */
    @SerializedName("Receipts")
    private List<ReceiptEntity> receipts;
    @SerializedName("SaleAmount")
    private String saleAmount;
    @SerializedName("SaleID")
    private String saleId;
    @SerializedName("ShopGUID")
    private String shopGUID;
    @SerializedName("Status")
    private String status;
    @SerializedName("Timestamp")
    private String timestamp;

    /**
     * Sums receipt quantities, counting a null quantity as 0; quantities 2, null and 3 give 5. A
     * null receipt list gives 0, and a sum past Integer.MAX_VALUE wraps around.
     */
    public final int getReceiptPoints() {
        Iterable<ReceiptEntity> receipts = this.receipts;
        int points = 0;
        if (receipts != null) {
            for (ReceiptEntity receipt : receipts) {
                Integer quantity = receipt.getQuantity();
                points += quantity != null ? quantity.intValue() : 0;
            }
        }
        return points;
    }

    public final List<ReceiptEntity> getReceipts() {
        return this.receipts;
    }

    public final String getSaleAmount() {
        return this.saleAmount;
    }

    public final String getShopGuid() {
        return this.shopGUID;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Compares every field with null-safe equality: two nulls match, and a null never matches a
     * value. Receipts are compared as lists, element by element in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectorEntity)) {
            return false;
        }
        ConnectorEntity connectorEntity = (ConnectorEntity) obj;
        if (!Intrinsics.areEqual(this.timestamp, connectorEntity.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastCheck, connectorEntity.lastCheck)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, connectorEntity.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleId, connectorEntity.saleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNo, connectorEntity.cardNo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.saleAmount, connectorEntity.saleAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, connectorEntity.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.points, connectorEntity.points)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.balance, connectorEntity.balance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shopGUID, connectorEntity.shopGUID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connector, connectorEntity.connector)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.receipts, connectorEntity.receipts)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field's hash in the order equals checks them: add it, then multiply by 31. A null
     * field adds 0, so an entity with every field null hashes to 0. The products can overflow and
     * wrap, which keeps the result a valid int and does not break agreement with equals.
     */
    public int hashCode() {
        int timestampHash = (this.timestamp != null ? this.timestamp.hashCode() : 0) * 31;
        String lastCheck = this.lastCheck;
        int receiptsHash = 0;
        int lastCheckHash = (timestampHash + (lastCheck != null ? lastCheck.hashCode() : 0)) * 31;
        String status = this.status;
        int statusHash = (lastCheckHash + (status != null ? status.hashCode() : 0)) * 31;
        String saleId = this.saleId;
        int saleIdHash = (statusHash + (saleId != null ? saleId.hashCode() : 0)) * 31;
        String cardNo = this.cardNo;
        int cardNoHash = (saleIdHash + (cardNo != null ? cardNo.hashCode() : 0)) * 31;
        String saleAmount = this.saleAmount;
        int saleAmountHash = (cardNoHash + (saleAmount != null ? saleAmount.hashCode() : 0)) * 31;
        String amount = this.amount;
        int amountHash = (saleAmountHash + (amount != null ? amount.hashCode() : 0)) * 31;
        Integer points = this.points;
        int pointsHash = (amountHash + (points != null ? points.hashCode() : 0)) * 31;
        Integer balance = this.balance;
        int balanceHash = (pointsHash + (balance != null ? balance.hashCode() : 0)) * 31;
        String shopGUID = this.shopGUID;
        int shopGUIDHash = (balanceHash + (shopGUID != null ? shopGUID.hashCode() : 0)) * 31;
        String connector = this.connector;
        int connectorHash = (shopGUIDHash + (connector != null ? connector.hashCode() : 0)) * 31;
        List<ReceiptEntity> receipts = this.receipts;
        if (receipts != null) {
            receiptsHash = receipts.hashCode();
        }
        return connectorHash + receiptsHash;
    }

    /**
     * Lists all fields in equals order, printing null as "null"; receipts print through the list's
     * own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConnectorEntity(timestamp=");
        sb.append(this.timestamp);
        sb.append(", lastCheck=");
        sb.append(this.lastCheck);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", saleId=");
        sb.append(this.saleId);
        sb.append(", cardNo=");
        sb.append(this.cardNo);
        sb.append(", saleAmount=");
        sb.append(this.saleAmount);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", balance=");
        sb.append(this.balance);
        sb.append(", shopGUID=");
        sb.append(this.shopGUID);
        sb.append(", connector=");
        sb.append(this.connector);
        sb.append(", receipts=");
        sb.append(this.receipts);
        sb.append(')');
        return sb.toString();
    }
}
