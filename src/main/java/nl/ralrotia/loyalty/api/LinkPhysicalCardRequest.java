/*
 * Immutable request body carrying a session GUID, a card number and a language; only the card
 * number is null-checked.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class LinkPhysicalCardRequest {

	private final String CardNo;
	private final String GUID;
	private final String Language;

	public LinkPhysicalCardRequest(String guid, String cardNo, String language) {
		// Throws at construction on a null card number, while a null guid or language is accepted.
		Intrinsics.checkNotNullParameter(cardNo, "CardNo");
		this.GUID = guid;
		this.CardNo = cardNo;
		this.Language = language;
	}

}
