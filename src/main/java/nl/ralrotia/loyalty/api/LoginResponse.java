/*
 * Login reply with session, identity, card settings and rights, read through getters. Numeric
 * flags arrive as Double and are truncated to int before UtilsKt.isFlagSet decides them. The
 * rights checks look up exact strings in the Rights list.
 */
package nl.ralrotia.loyalty.api;

import java.util.List;
import java.util.Map;

public final class LoginResponse {

	private String Session;
	private String GUID;
	private String Issue;
	private Double NoCustomerCards;
	private Double DigitalCards;
	private String TagType;
	private String TagStyle;
	private Map<String, String> NoteStyle;
	private Integer Prefix;
	private Integer CardNoLength;
	private Integer GroupScheme;
	private Integer MultiSavings;
	private Integer MultiRedeem;
	private Integer ShopPerCustomer;
	private Integer BalancePerShop;
	private String Name;
	private String Project;
	private String Terminal;
	private String Redeem;
	private Double GeneralCards;
	private List<String> Options;
	private List<String> Rights;

	public final Integer getBalancePerShop() {
		return this.BalancePerShop;
	}

	public final Integer getGroupScheme() {
		return this.GroupScheme;
	}

	public final String getGUID() {
		return this.GUID;
	}

	public final Integer getMultiRedeem() {
		return this.MultiRedeem;
	}

	public final Integer getMultiSavings() {
		return this.MultiSavings;
	}

	/**
	 * Returns the Prefix as decimal text, or "" when absent; for example, 42 gives "42".
	 */
	public final String getPrefixText() {
		Integer prefix = Prefix;
		String prefixText = "";
		if (prefix != null) {
			prefixText = prefix.toString();
		}
		return prefixText;
	}

	public final String getSession() {
		return this.Session;
	}

	public final Integer getShopPerCustomer() {
		return this.ShopPerCustomer;
	}

	/**
	 * @return true if no customer cards flag is set
	 */
	public final boolean isNoCustomerCards() {
		Double flag = NoCustomerCards;
		// A null value gives false without calling isFlagSet; otherwise the cast truncates toward
		// zero, so 1.0 and 1.9 both pass 1.
		return flag != null && UtilsKt.isFlagSet((int)flag.doubleValue());
	}

	/**
	 * @return true if the shop activate right is granted
	 */
	public final boolean hasShopActivateRight() {
		// An exact, case-sensitive match against the list entry "shopactivate".
		return this.Rights.contains("shopactivate");
	}

	/**
	 * Same null and truncation rules as isNoCustomerCards, applied to DigitalCards.
	 */
	public final boolean isDigitalCards() {
		Double flag = DigitalCards;
		return flag != null && UtilsKt.isFlagSet((int)flag.doubleValue());
	}

	public final boolean hasDonatePointsRight() {
		// An exact, case-sensitive match against "donatepoints".
		return this.Rights.contains("donatepoints");
	}

	/**
	 * @return true if general cards flag is set
	 */
	public final boolean isGeneralCards() {
		Double flag = GeneralCards;
		// Same pattern as the other flags: null is false, and any other value is truncated before
		// the check.
		return flag != null && UtilsKt.isFlagSet((int)flag.doubleValue());
	}


}
