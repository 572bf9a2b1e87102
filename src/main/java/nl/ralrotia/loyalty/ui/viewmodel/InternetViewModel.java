/*
 * Holds a MiscelaneousService and an isOnline flag. The flag is created as MutableLiveData set to
 * true, so observers start out seeing online, and it is exposed only as read-only LiveData that
 * this class never sets again.
 */
package nl.ralrotia.loyalty.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import nl.ralrotia.loyalty.api.ApiExceptionResolver;
import nl.ralrotia.loyalty.api.MiscelaneousService;

import app.viewmodel.coroutines.ExceptionResolvedViewModel;

public final class InternetViewModel extends ExceptionResolvedViewModel {
    public final MiscelaneousService miscService;
    public final LiveData<Boolean> isOnline;

    public InternetViewModel(MiscelaneousService miscService, ApiExceptionResolver apiExceptionResolver) {
        Intrinsics.checkNotNullParameter(apiExceptionResolver, "apiExceptionResolver");
        this.miscService = miscService;
        this.isOnline = new MutableLiveData<>(true);
    }
}
