package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class LinkDigitalCardRequest {

	private final String DigitalCard;
	private final String GUID;
	private final String Language;

	/**
	 * DigitalCard depends on mask alone. It is "1" when the 2 bit is set and null otherwise.
	 */
	public LinkDigitalCardRequest(String guid, String digitalCardArg, String language, int mask) {
		String digitalCard = (mask & 2) != 0 ? "1" : null;
		Intrinsics.checkNotNullParameter((Object)digitalCard, "DigitalCard");
		this.GUID = guid;
		this.DigitalCard = digitalCard;
		this.Language = language;
	}
}
