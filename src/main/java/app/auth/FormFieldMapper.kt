/*
 * Turns a map of field attributes into a FieldDefinition. Numeric attributes are read as Double
 * and truncated to Int, and absent ones fall back to Int.unsetValue() or an empty string.
 */
package app.auth

import app.data.shop.FieldDefinition
import com.google.gson.Gson
import nl.ralrotia.loyalty.api.isFlagSet
import nl.ralrotia.loyalty.api.unsetValue

/**
 * Builds a [FieldDefinition] from a decoded map of field attributes.
 */
class FormFieldMapper {

    fun mapField(name: String, map: Map<String, Any?>): FieldDefinition {
        val maxLen = if (map["Max"] != null) {
            (map["Max"] as Double).toInt()
        } else {
            Int.unsetValue()
        }
        val listStr = if (map["List"] != null) {
            // The List value is serialized back to a JSON string, so FieldDefinition stores it as
            // text.
            Gson().toJson(map["List"])
        } else {
            ""
        }
        val required = (
            if (map["Required"] != null) (map["Required"] as Double).toInt() else Int.unsetValue()
        ).isFlagSet()
        // Hidden is inverted, so a set flag makes the field invisible.
        val visible = !(
            if (map["Hidden"] != null) (map["Hidden"] as Double).toInt() else Int.unsetValue()
        ).isFlagSet()
        val label = if (map["Label"] != null) {
            map["Label"].toString()
        } else {
            ""
        }
        // Type is not null-checked, so a missing Type becomes the string "null".
        val type = map["Type"].toString()
        return FieldDefinition(name, type, maxLen, listStr, required, visible, label)
    }
}
