/*
 * Serializable receipt line whose JSON keys come from @SerializedName rather than the field names.
 * It has value semantics: equals compares all six fields, hashCode combines them with factor 31,
 * and toString lists them in the same order.
 */
package nl.ralrotia.loyalty.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptEntity implements Serializable {

	/**
	 * The field named projectId maps to the JSON key ProductID.
	 */
	@SerializedName("ProductID")
	private String projectId;
	@SerializedName("Quantity")
	private Integer quantity;
	@SerializedName("ProductName")
	private String productName;
	@SerializedName("ItemPrice")
	private Double itemPrice;
	@SerializedName("DiscountValue")
	private Double discountValue;
	@SerializedName("DiscountPercentage")
	private Double discountPercentage;


	public final Double getDiscountPercentage() {
		return this.discountPercentage;
	}

	public final Double getDiscountValue() {
		return this.discountValue;
	}

	public final Double getItemPrice() {
		return this.itemPrice;
	}

	public final String getProductName() {
		return this.productName;
	}

	public final Integer getQuantity() {
		return this.quantity;
	}

	/**
	 * Compares fields with null-aware equality; the Double fields use Double.equals, so NaN
	 * matches NaN but 0.0 does not match -0.0.
	 */
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ReceiptEntity)) {
			return false;
		} else {
			ReceiptEntity entity = (ReceiptEntity) other;
			if (!Intrinsics.areEqual(this.projectId, entity.projectId)) {
				return false;
			} else if (!Intrinsics.areEqual(this.quantity, entity.quantity)) {
				return false;
			} else if (!Intrinsics.areEqual(this.productName, entity.productName)) {
				return false;
			} else if (!Intrinsics.areEqual(this.itemPrice, entity.itemPrice)) {
				return false;
			} else if (!Intrinsics.areEqual(this.discountValue, entity.discountValue)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.discountPercentage, entity.discountPercentage);
			}
		}
	}

	public int hashCode() {
		// projectId is dereferenced directly while the other five fields add 0 when null. Each
		// step multiplies by 31 and wraps in int arithmetic; for projectId "A" (hash 65) with
		// everything else null, the result is 65*31^5 = 1860894815.
		int hash = this.projectId.hashCode() * 31;
		Integer quantityValue = this.quantity;
		int nextHash = (hash + (quantityValue == null ? 0 : quantityValue.hashCode())) * 31;
		String name = this.productName;
		hash = (nextHash + (name == null ? 0 : name.hashCode())) * 31;
		Double amount = this.itemPrice;
		nextHash = (hash + (amount == null ? 0 : amount.hashCode())) * 31;
		amount = this.discountValue;
		hash = (nextHash + (amount == null ? 0 : amount.hashCode())) * 31;
		amount = this.discountPercentage;
		nextHash = amount == null ? 0 : amount.hashCode();
		return hash + nextHash;
	}

	/**
	 * Lists the fields in declaration order, printing "null" for absent values.
	 */
	public String toString() {
		return new StringBuilder("ReceiptEntity(projectId=").append(this.projectId).append(", quantity=")
			.append(this.quantity).append(", productName=").append(this.productName).append(", itemPrice=")
			.append(this.itemPrice).append(", discountValue=").append(this.discountValue).append(", discountPercentage=")
			.append(this.discountPercentage).append(')').toString();
	}

}
