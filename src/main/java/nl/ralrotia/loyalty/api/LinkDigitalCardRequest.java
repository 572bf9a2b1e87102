package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class LinkDigitalCardRequest {

	private final String DigitalCard;
	private final String GUID;
	private final String Language;

	/**
	 * DigitalCard is "1" when the mask's 2 bit is set and the given value otherwise.
	 */
	public LinkDigitalCardRequest(String guid, String digitalCardArg, String language, int mask) {
		String digitalCard = (mask & 2) != 0 ? "1" : digitalCardArg;
		Intrinsics.checkNotNullParameter(digitalCard, "DigitalCard");
		this.GUID = guid;
		this.DigitalCard = digitalCard;
		this.Language = language;
	}
}
