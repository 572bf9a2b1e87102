/*
 * Models one card attached to a transaction, with Gson mapping the JSON keys CardNo, CardType,
 * GUID and TypeName onto its fields. It is Serializable and gets value equality over all four
 * fields.
 */
package nl.ralrotia.loyalty.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

final public class TransactionCardEntity implements Serializable {
    @SerializedName("CardNo")
    private String CardNo;
    @SerializedName("CardType")
    private String CardType;
    @SerializedName("GUID")
    private String GUID;
    @SerializedName("TypeName")
    private String TypeName;

    public final String getCardType() {
        return this.CardType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionCardEntity)) {
            return false;
        }
        TransactionCardEntity cardData = (TransactionCardEntity) other;
        return
                Intrinsics.areEqual(this.GUID, cardData.GUID)
                        && Intrinsics.areEqual(this.CardNo, cardData.CardNo)
                        && Intrinsics.areEqual(this.CardType, cardData.CardType)
                        && Intrinsics.areEqual(this.TypeName, cardData.TypeName);
    }

    @Override
    public int hashCode() {
        // GUID is dereferenced without a null check, so it must be set before hashing; the other
        // three fields add 0 when null, and these are the same four fields that equals compares.
        return (((((this.GUID.hashCode() * 31) + (this.CardNo == null ? 0 : this.CardNo.hashCode())) * 31) + (this.CardType == null ? 0 : this.CardType.hashCode())) * 31) + (this.TypeName != null ? this.TypeName.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("TransactionCardEntity(GUID=");
        sb.append(this.GUID);
        sb.append(", CardNo=");
        // The Object cast selects append(Object), which writes "null" for a missing value just as
        // the String overload would.
        sb.append((Object) this.CardNo);
        sb.append(", CardType=");
        sb.append((Object) this.CardType);
        sb.append(", TypeName=");
        sb.append((Object) this.TypeName);

        sb.append(')');
        return sb.toString();
    }

}
