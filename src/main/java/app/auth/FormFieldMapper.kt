package app.auth

import app.data.shop.FieldDefinition
import nl.ralrotia.loyalty.api.isFlagSet
import nl.ralrotia.loyalty.api.unsetValue

/**
 * Builds a [FieldDefinition] from a decoded map of field attributes.
 */
class FormFieldMapper {

    /**
     * Numeric attributes must arrive as Double, or the cast throws ClassCastException. Missing
     * ones fall back to Int.unsetValue().
     */
    fun buildField(name: String, map: Map<String, Any?>): FieldDefinition {
        val maxLen = if (map["Max"] != null) {
            (map["Max"] as Double).toInt()
        } else {
            Int.unsetValue()
        }
        val listStr = if (map["List"] != null) {
            n6.i_2().g(map["List"])
        } else {
            ""
        }
        val required = isFlagSet(
            if (map["Required"] != null) (map["Required"] as Double).toInt() else Int.unsetValue(),
        )
        // A field is visible when Hidden is not set.
        val visible = !isFlagSet(
            if (map["Hidden"] != null) (map["Hidden"] as Double).toInt() else Int.unsetValue(),
        )
        val label = if (map["Label"] != null) {
            map["Label"].toString()
        } else {
            ""
        }
        // Type is not null-checked; a missing Type becomes the string "null".
        val type = map["Type"].toString()
        return FieldDefinition(name, type, maxLen, listStr, required, visible, label)
    }
}
