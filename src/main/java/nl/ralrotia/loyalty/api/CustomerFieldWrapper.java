/*
 * Describes one customer field as deserialized from a response: its type, whether it is required,
 * a maximum, an optional list and an enabled flag. The Type and List values are untyped Objects
 * and keep whatever structure the deserializer produced. equals, hashCode and toString use Type,
 * Required, Max and List only, so Enabled plays no part in identity.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerFieldWrapper {
    private Object List;
    private Integer Max;
    private Integer Required;
    private Object Type;
    private Integer Enabled;

    /**
     * Readable through its getter, but never part of equals, hashCode or toString.
     */
    public final Integer getEnabled() {
        return this.Enabled;
    }

    public final Integer getMax() {
        return this.Max;
    }

    public final Integer getRequired() {
        return this.Required;
    }

    public final Object getType() {
        return this.Type;
    }

    /**
     * Two wrappers that differ only in Enabled compare equal. Each of the four fields uses
     * null-safe equality, and Type and List rely on their own equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomerFieldWrapper)) {
            return false;
        }
        CustomerFieldWrapper customerFieldWrapper = (CustomerFieldWrapper) other;
        if (!Intrinsics.areEqual(this.Type, customerFieldWrapper.Type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.Required, customerFieldWrapper.Required)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.Max, customerFieldWrapper.Max)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.List, customerFieldWrapper.List)) {
            return false;
        }
        return true;
    }

    /**
     * Combines Type, Required, Max and List in the same order as equals, multiplying by 31 between
     * steps. Enabled is left out, which keeps hashes consistent with equals.
     */
    public int hashCode() {
        int typeHash = (this.Type != null ? this.Type.hashCode() : 0) * 31;
        Integer required = this.Required;
        int listHash = 0;
        int requiredHash = (typeHash + (required != null ? required.hashCode() : 0)) * 31;
        Integer max = this.Max;
        int maxHash = (requiredHash + (max != null ? max.hashCode() : 0)) * 31;
        Object list = this.List;
        if (list != null) {
            listHash = list.hashCode();
        }
        return maxHash + listHash;
    }

    /**
     * Shows the same four fields as equals; Enabled never appears.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomerFieldWrapper(Type=");
        sb.append(this.Type);
        sb.append(", Required=");
        sb.append(this.Required);
        sb.append(", Max=");
        sb.append(this.Max);
        sb.append(", List=");
        sb.append(this.List);
        sb.append(')');
        return sb.toString();
    }
}
