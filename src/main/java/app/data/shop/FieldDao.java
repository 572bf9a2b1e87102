package app.data.shop;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface FieldDao {
    Object deleteAllFields(Continuation<? super Unit> continuation);

    /**
     * This is the only method that does not suspend. The LiveData re-runs its query when the field
     * table changes.
     */
    LiveData<List<FieldDefinition>> observeFields();

    Object insertFields(List<FieldDefinition> list, Continuation<? super Unit> continuation);

    Object getMailingField(Continuation<? super FieldDefinition> continuation);
}
