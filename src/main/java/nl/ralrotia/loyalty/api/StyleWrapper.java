/*
 * Carries a project's style settings and derives views from them: the connector keys whose value
 * list starts with "Receipts", the locales implied by the privacy policy keys, and flags that
 * count only an explicit 1. Its equals, hashCode and toString cover the same six fields in the
 * same order, so equal objects hash alike.
 */
package nl.ralrotia.loyalty.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StyleWrapper {
    private String Customer;
    private Map<String, String> PrivacyPolicy;
    private Integer NoSelfRegistration;
    private Integer BottomSelect;
    private Map<String, Object> Connectors;
    private int CustomerPanel;

    /**
     * Collects each connector key whose value is an ArrayList with the string "Receipts" as its
     * first element, compared case-sensitively; a null map gives an empty list. For {A=[Receipts,
     * x], B=[Points], C="Receipts", D=[]} the result is [A], since C is not a list and D has no
     * first element.
     */
    public final ArrayList<String> getConnectors() {
        Map<String, Object> map = this.Connectors;
        if (map == null) {
            return new ArrayList<>();
        }
        ArrayList<String> receiptConnectors = new ArrayList<>();
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            ArrayList<?> values = entry.getValue() instanceof ArrayList ? (ArrayList<?>) entry.getValue() : null;
            Object first = values == null ? null : CollectionsKt.firstOrNull((List<?>) values);
            String firstValue = first instanceof String ? (String) first : null;
            if (!StringsKt.equals(firstValue, "Receipts", false)) continue;
            receiptConnectors.add(entry.getKey());
        }

        return receiptConnectors;
    }

    /**
     * Turns each privacy policy key into a language tag ("deu" to "de", "ned" to "nl", every other
     * key to "en"), then parses each tag with Locale.forLanguageTag. Output follows the key set's
     * iteration order and can hold duplicates: keys deu, xyz, abc give [de, en, en]. PrivacyPolicy
     * must not be null.
     */
    public final List<Locale> getLocales() {
        Set<String> keySet = this.PrivacyPolicy.keySet();
        ArrayList<String> locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keySet, 10));
        Iterator<String> keyIterator = ((Iterable<String>) keySet).iterator();
        while (keyIterator.hasNext()) {
            String next = keyIterator.next();
            String locale = "en";
            // The hash only picks the branch and the equals check decides, so a key that shares a
            // hash with "deu" or "ned" but differs in text still maps to "en"; the branch with no
            // check also leaves the default.
            switch (next.hashCode()) {
                case 99348:
                    if (next.equals("deu")) {
                        locale = "de";
                    }
                    break;
                case 100574:
                    break;
                case 108941:
                    if (next.equals("ned")) {
                        locale = "nl";
                    }
                    break;
                default:
                    break;
            }
            locales.add(locale);
        }
        ArrayList<Locale> localeTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(locales, 10));
        Iterator<String> localeIterator = locales.iterator();
        while (localeIterator.hasNext()) {
            localeTags.add(Locale.forLanguageTag(localeIterator.next()));
        }
        return localeTags;
    }

    public final String getCustomer() {
        return this.Customer;
    }

    public final Integer getNoSelfRegistration() {
        return this.NoSelfRegistration;
    }

    /**
     * Returns false for null and for any value other than 1.
     */
    public final boolean getShowBottomSelector() {
        Integer bottomSelect = this.BottomSelect;
        return bottomSelect != null && bottomSelect.intValue() == 1;
    }

    /**
     * The customer panel, the full app, which needs no bottom shop selector; only an explicit 1
     * counts.
     */
    public final boolean isCustomerPanel() {
        return this.CustomerPanel == 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyleWrapper)) {
            return false;
        }
        StyleWrapper styleData = (StyleWrapper) other;
        return
                Intrinsics.areEqual(this.Customer, styleData.Customer)
                        && Intrinsics.areEqual(this.PrivacyPolicy, styleData.PrivacyPolicy)
                        && this.CustomerPanel == styleData.CustomerPanel
                        && Intrinsics.areEqual(this.NoSelfRegistration, styleData.NoSelfRegistration)
                        && Intrinsics.areEqual(this.Connectors, styleData.Connectors)
                        && Intrinsics.areEqual(this.BottomSelect, styleData.BottomSelect);
    }

    @Override
    public int hashCode() {

        // Customer and PrivacyPolicy are dereferenced directly and must be non-null, while each
        // nullable field below adds 0 when null. The times-31 chain follows the field order used
        // by equals.
        int result = ((this.Customer.hashCode() * 31) + this.PrivacyPolicy.hashCode()) * 31 + this.CustomerPanel;
        Integer noSelfRegistration = this.NoSelfRegistration;
        int result2 = (result * 31) + (noSelfRegistration == null ? 0 : noSelfRegistration.hashCode());
        Map<String, Object> map = this.Connectors;
        int result3 = (result2 * 31) + (map == null ? 0 : map.hashCode());
        Integer bottomSelect = this.BottomSelect;
        return result3 * 31 + (bottomSelect != null ? bottomSelect.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StyleWrapper(Customer=");
        sb.append(this.Customer);
        sb.append(", PrivacyPolicy=");
        sb.append(this.PrivacyPolicy);
        sb.append(", CustomerPanel=");
        sb.append(this.CustomerPanel);
        sb.append(", NoSelfRegistration=");
        sb.append(this.NoSelfRegistration);
        sb.append(", Connectors=");
        sb.append(this.Connectors);
        sb.append(", BottomSelect=");
        sb.append(this.BottomSelect);
        sb.append(')');
        return sb.toString();
    }
}
