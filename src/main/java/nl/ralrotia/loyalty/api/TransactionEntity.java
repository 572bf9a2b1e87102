/*
 * Models one transaction row as Gson maps it from JSON. Amount, balance, points and timestamp all
 * stay strings, so any numeric or date handling happens wherever the getters are read. The class
 * is Serializable and compares, hashes and prints all seven fields in one order, starting with
 * timestamp.
 */
package nl.ralrotia.loyalty.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

final public class TransactionEntity implements Serializable {
    @SerializedName("Amount")
    private String amount;

    /**
     * Only equals, hashCode and toString read balance; no getter exposes it.
     */
    @SerializedName("Balance")
    private String balance;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Label")
    private String label;

    @SerializedName("Note")
    private String note;

    @SerializedName("Points")
    private String points;

    /**
     * Kept as raw text; nothing here parses or validates the time format.
     */
    @SerializedName("TimeStamp")
    private String timestamp;

    public final String getAmount() {
        return this.amount;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getPoints() {
        return this.points;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionEntity)) {
            return false;
        }
        TransactionEntity entity = (TransactionEntity) other;
        // Intrinsics.areEqual treats two nulls as equal, so entities missing the same optional
        // fields still compare equal.
        return
                Intrinsics.areEqual(this.timestamp, entity.timestamp)
                        && Intrinsics.areEqual(this.amount, entity.amount)
                        && Intrinsics.areEqual(this.points, entity.points)
                        && Intrinsics.areEqual(this.currency, entity.currency)
                        && Intrinsics.areEqual(this.balance, entity.balance)
                        && Intrinsics.areEqual(this.label, entity.label)
                        && Intrinsics.areEqual(this.note, entity.note);
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // Timestamp must be non-null because its hashCode is called directly; every other field
        // adds 0 when null. Entities that are equal under equals hash alike, because both methods
        // use the same seven fields.
        return
                (((((((((((this.timestamp.hashCode() * 31)
                        + (this.amount == null ? 0 : this.amount.hashCode())) * 31)
                        + (this.points == null ? 0 : this.points.hashCode())) * 31)
                        + (this.currency == null ? 0 : this.currency.hashCode())) * 31)
                        + (this.balance == null ? 0 : this.balance.hashCode())) * 31)
                        + (this.label == null ? 0 : this.label.hashCode())) * 31)
                        + (this.note != null ? this.note.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("TransactionEntity(");
        sb.append("timestamp=");
        sb.append(this.timestamp);
        sb.append(", amount=");
        // Casting to Object routes through append(Object), which prints "null" for absent values.
        sb.append((Object) this.amount);
        sb.append(", points=");
        sb.append((Object) this.points);
        sb.append(", currency=");
        sb.append((Object) this.currency);
        sb.append(", balance=");
        sb.append((Object) this.balance);
        sb.append(", label=");
        sb.append((Object) this.label);
        sb.append(", note=");
        sb.append((Object) this.note);

        sb.append(')');
        return sb.toString();
    }

}
