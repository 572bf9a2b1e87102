/*
 * A view model with no state of its own; the constructor only requires a non-null exception
 * resolver.
 */
package nl.ralrotia.loyalty.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import nl.ralrotia.loyalty.api.ApiExceptionResolver;

import app.viewmodel.coroutines.ExceptionResolvedViewModel;

public final class MainViewModel extends ExceptionResolvedViewModel {

    public MainViewModel(ApiExceptionResolver apiExceptionResolver) {
        Intrinsics.checkNotNullParameter(apiExceptionResolver, "apiExceptionResolver");
    }
}
