/*
 * Declares field-definition queries: bulk insert and delete, a live list of all fields, and the
 * mailing field lookup, which is null when absent.
 */
package app.data.shop;

import androidx.lifecycle.LiveData;

public interface FieldDao {
    suspend fun deleteAllFields()

    /**
     * This is the only method that does not suspend. The LiveData re-runs its query when the field
     * table changes.
     */
    fun observeFields(): LiveData<List<FieldDefinition>>

    suspend fun insertFields(list: List<FieldDefinition>)

    suspend fun getMailingField(): FieldDefinition?
}
