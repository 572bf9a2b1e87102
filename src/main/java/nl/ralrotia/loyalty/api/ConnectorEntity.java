package nl.ralrotia.loyalty.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tracks a connector's sale state. equals, hashCode and toString cover all twelve fields.
 */
public final class ConnectorEntity implements Serializable {
    @SerializedName("Amount")
    private String amount;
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
     * Sums the receipt quantities. A null list gives 0 and a null quantity counts as 0, e.g.
     * quantities 2, null, 3 give 5. The int sum wraps on overflow.
     */
    public final int getReceiptPoints() {
        Iterable<ReceiptEntity> iterable = this.receipts;
        int i = 0;
        if (iterable != null) {
            for (ReceiptEntity quantity : iterable) {
                Integer quantity2 = quantity.getQuantity();
                i += quantity2 != null ? quantity2.intValue() : 0;
            }
        }
        return i;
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
     * Compares every field, with nulls matching only nulls. Keep this in step with hashCode.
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
     * Folds the fields in the same order as equals, times 31 per step. Null fields add 0.
     */
    public int hashCode() {
        int hashCode = (this.timestamp != null ? this.timestamp.hashCode() : 0) * 31;
        String str = this.lastCheck;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.status;
        int hashCode3 = (hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.saleId;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.cardNo;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.saleAmount;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.amount;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        Integer num = this.points;
        int hashCode8 = (hashCode7 + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.balance;
        int hashCode9 = (hashCode8 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str7 = this.shopGUID;
        int hashCode10 = (hashCode9 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.connector;
        int hashCode11 = (hashCode10 + (str8 != null ? str8.hashCode() : 0)) * 31;
        List<ReceiptEntity> list = this.receipts;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode11 + i;
    }

    /**
     * Lists the fields in the same order as equals and hashCode.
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
