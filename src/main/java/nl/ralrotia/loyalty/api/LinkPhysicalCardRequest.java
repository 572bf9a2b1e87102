package nl.ralrotia.loyalty.api;

import z1.a_2;

/**
 * The field names are sent as JSON keys unchanged.
 */
public final class LinkPhysicalCardRequest {

	private final String CardNo;
	private final String GUID;
	private final String Language;

	public LinkPhysicalCardRequest(String guid, String cardNo, String language) {
		a_2.l((Object)cardNo, "CardNo");
		this.GUID = guid;
		this.CardNo = cardNo;
		this.Language = language;
	}

}
