/*
 * Holds a card-link reply with an optional Card that carries CardNo and Code strings, read through
 * getters.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LinkCardResponse {
	public static final Companion Companion = new Companion(null);
	private Companion.Card card;


	public final Companion.Card getCard() {
		return this.card;
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}

		/**
		 * No constructor or setter assigns these fields, so they stay null unless filled by
		 * reflection, such as a JSON parser.
		 */
		public static final class Card {
			private String CardNo;
			private String Code;


			public final String getCardNo() {
				return this.CardNo;
			}

			public final String getCode() {
				return this.Code;
			}
		}
	}
}
