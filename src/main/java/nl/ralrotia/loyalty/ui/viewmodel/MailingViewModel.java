/*
 * Holds a UserService and the user and field DAOs. The constructor null-checks the exception
 * resolver and the session preferences, throwing with the parameter's name for a null, and stores
 * only the service and the two DAOs, without checking them.
 */
package nl.ralrotia.loyalty.ui.viewmodel;

import app.auth.SessionPrefs;

import app.data.shop.FieldDao;
import app.data.shop.UserDao;

import kotlin.jvm.internal.Intrinsics;

import nl.ralrotia.loyalty.api.ApiExceptionResolver;
import nl.ralrotia.loyalty.api.UserService;

import app.viewmodel.coroutines.ExceptionResolvedViewModel;

public final class MailingViewModel extends ExceptionResolvedViewModel {
    public final UserService userService;
    public final UserDao userDao;
    public final FieldDao fieldDao;

    public MailingViewModel(UserService userService, UserDao userDao, FieldDao fieldDao, ApiExceptionResolver apiExceptionResolver, SessionPrefs persistenceService) {
        Intrinsics.checkNotNullParameter(apiExceptionResolver, "apiExceptionResolver");
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        this.userService = userService;
        this.userDao = userDao;
        this.fieldDao = fieldDao;
    }
}
