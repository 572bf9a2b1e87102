/*
 * Holds a map of customer field settings keyed by label, plus the style block, and answers whether
 * a given customer field is switched on.
 */
package nl.ralrotia.loyalty.api;

import java.util.Map;

public final class StyleResponse {
    private Map<String, CustomerFieldWrapper> customer;
    private StyleWrapper Style;

    public final Map<String, CustomerFieldWrapper> getCustomer() {
        return this.customer;
    }

    public final StyleWrapper getStyle() {
        return this.Style;
    }

    /**
     * True only when the label key is present, its wrapper is non-null and getEnabled is exactly
     * 1; customer must not be null here.
     */
    public final boolean hasCustomerField(StyleCustomerFields field) {
        String label = field.getLabel();
        if (this.customer.containsKey(label)) {
            CustomerFieldWrapper customerField = this.customer.get(label);
            if (customerField == null) {
                return false;
            }
            Integer enabled = customerField.getEnabled();
            return enabled != null && enabled.intValue() == 1;
        }
        return false;
    }
}
