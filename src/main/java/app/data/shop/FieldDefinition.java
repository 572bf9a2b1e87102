/*
 * Holds one row of the field table as written and read by FieldDaoImpl; every column is final
 * except id, which is set after construction from field_id, or left at 0 so the insert stores
 * NULL.
 */
package app.data.shop;

import kotlin.jvm.internal.Intrinsics;

public final class FieldDefinition {
    public final String enumValues;
    public long id;
    public final String label;
    public final String name;
    public final boolean required;
    public final int stringLength;
    public final String type;
    public final boolean visible;

    public FieldDefinition(String name, String type, int stringLength, String enumValues, boolean required, boolean visible, String label) {
        // name, type, enumValues and label throw on null; stringLength and both flags are taken as
        // given.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(enumValues, "enumValues");
        Intrinsics.checkNotNullParameter(label, "label");
        this.name = name;
        this.type = type;
        this.stringLength = stringLength;
        this.enumValues = enumValues;
        this.required = required;
        this.visible = visible;
        this.label = label;
    }
}
