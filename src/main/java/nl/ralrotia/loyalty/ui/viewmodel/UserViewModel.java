/*
 * Gathers the DAOs, services and preferences behind the account screens and exposes account data
 * as LiveData read from userDao. HTTP errors take one path: handleError either places the API's
 * first error on errorMessage, published read-only as errorMessages, or hands the exception to
 * ErrorReporter. Events go out through OneTimeEvent streams typed by the three nested enums or by
 * plain strings. userEvents and userEventChannel refer to the same stream object.
 */
package nl.ralrotia.loyalty.ui.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthorizeService;
import app.auth.SessionPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.di.SignalEmitter;

import app.data.shop.FieldDao;
import app.data.shop.UserDao;
import app.data.shop.ShopDao;
import app.data.shop.UserProfile;

import app.reporting.ErrorReporter;

import retrofit2.HttpException;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import nl.ralrotia.loyalty.api.ApiError;
import nl.ralrotia.loyalty.api.ApiExceptionResolver;
import nl.ralrotia.loyalty.api.FirebaseTopicService;
import nl.ralrotia.loyalty.api.ResponsesCache;
import nl.ralrotia.loyalty.api.UserService;
import nl.ralrotia.loyalty.ui.OneTimeEvent;

import repository.UserRepository;

import okhttp3.ResponseBody;

import app.viewmodel.coroutines.ExceptionResolvedViewModel;

/**
 * Exposes account data from userDao as LiveData, plus one-time event streams and the latest
 * API error text.
 */
public final class UserViewModel extends ExceptionResolvedViewModel {

    public final UserDao userDao;
    public final ShopDao shopDao;
    public final FieldDao fieldDao;
    public final AuthorizeService authorizeService;
    public final SessionPrefs persistence;
    public final UserService userService;
    public final ApiExceptionResolver apiExceptionResolver;
    public final SignalEmitter logoutDispatcher;
    public final FirebaseTopicService firebaseTopicService;
    public final ResponsesCache responsesCache;
    public final LiveData<UserProfile> accountState;
    public final LiveData<UserProfile> accountSettings;
    public final LiveData<Boolean> emailValidated;
    public final LiveData<app.di.UserProfile> profile;
    /**
     * Written by handleError with the first API error; observers read it through errorMessages.
     */
    public final MutableLiveData<String> errorMessage;
    /** The outcome of the last password change: true once it is stored. */
    public final MutableLiveData<Boolean> changePasswordState = new MutableLiveData<>();
    /**
     * The same object as errorMessage, typed as LiveData so callers holding this field cannot set
     * values through it.
     */
    public final LiveData<String> errorMessages;
    public final OneTimeEvent<UserEvent> userEventChannel;
    /**
     * The same instance as userEventChannel, so an event sent on either reaches observers of both.
     */
    public final OneTimeEvent<UserEvent> userEvents;
    public final OneTimeEvent<Outcome> outcomeEvents;
    public final OneTimeEvent<AccountAction> accountActionEvents;
    public final OneTimeEvent<String> messageEvents;

    // Reports failures without an HTTP response; otherwise publishes the API's error message.
    public static final void handleError(UserViewModel viewModel, HttpException exception) throws java.io.IOException {
        Response<?> response = exception.response();
        // With no response, the exception goes to ErrorReporter and errorMessage is left unchanged.
        if (response == null) {
            ErrorReporter.getInstance().report(exception);
        } else {
            ResponseBody errorBody = response.errorBody();
            // checkNotNull throws right away when the response has no error body, before anything
            // is read or logged.
            Intrinsics.checkNotNull(errorBody);
            // An OkHttp body can be read only once, so its text is kept in body and used both for
            // the log line and for parsing.
            String body = errorBody.string();
            // Closing releases the response's resources; the text is already held in body.
            errorBody.close();
            Log.e("Error", body);
            Gson gson = new Gson();
            // An empty body makes fromJson return null, and body text that is not JSON throws
            // JsonSyntaxException; without an API error the exception goes to ErrorReporter too.
            ApiError apiError = null;
            try {
                apiError = gson.fromJson(body, ApiError.class);
            } catch (JsonSyntaxException e) {
            }
            // Only an ApiError that reports errors reaches errorMessage; a missing, unparsable or
            // error-free body leaves errorMessage at its previous value.
            if (apiError == null || !apiError.hasErrors()) {
                ErrorReporter.getInstance().report(exception);
                return;
            }
            // setValue must run on the main thread, so handleError has to be called there.
            viewModel.errorMessage.setValue(apiError.getFirstError());
        }
    }

    public UserViewModel(UserDao userDao, ShopDao shopDao, FieldDao fieldDao, AuthorizeService authorizeService, SessionPrefs persistenceService, UserRepository userRepository, UserService userService, ApiExceptionResolver apiExceptionResolver, SignalEmitter logoutDispatcher, FirebaseTopicService firebaseTopicService, ResponsesCache responsesCache) {
        Intrinsics.checkNotNullParameter(persistenceService, "persistenceService");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(apiExceptionResolver, "apiExceptionResolver");
        Intrinsics.checkNotNullParameter(logoutDispatcher, "logoutDispatcher");
        Intrinsics.checkNotNullParameter(responsesCache, "responsesCache");
        this.userDao = userDao;
        this.shopDao = shopDao;
        this.fieldDao = fieldDao;
        this.authorizeService = authorizeService;
        this.persistence = persistenceService;
        this.userService = userService;
        this.apiExceptionResolver = apiExceptionResolver;
        this.logoutDispatcher = logoutDispatcher;
        this.firebaseTopicService = firebaseTopicService;
        this.responsesCache = responsesCache;
        // Each LiveData is taken from userDao once per view model, so observers keep the same
        // instances for the view model's whole life.
        this.accountState = userDao.observeCurrentUser();
        this.accountSettings = userDao.observeProfile();
        // Each field is read from its source: emailValidated comes from observeEmailValidated and
        // profile from observeSettings.
        this.emailValidated = userDao.observeEmailValidated();
        this.profile = userDao.observeSettings();
        this.errorMessage = new MutableLiveData<>();
        this.errorMessages = this.errorMessage;
        fieldDao.observeFields();
        // Each stream is created new for every view model instance, so events are not shared
        // between two UserViewModel instances.
        this.userEventChannel = new OneTimeEvent<>();
        this.userEvents = this.userEventChannel;
        this.outcomeEvents = new OneTimeEvent<>();
        this.accountActionEvents = new OneTimeEvent<>();
        this.messageEvents = new OneTimeEvent<>();
    }

    /**
     * The payload of outcomeEvents: whether an operation succeeded or failed.
     */
    public enum Outcome {
        SUCCESS,
        FAILED;

        Outcome() {
        }
    }

    /**
     * The payload of accountActionEvents.
     */
    public enum AccountAction {
        DELETED,
        REQUESTED;

        AccountAction() {
        }
    }

    /**
     * The payload carried by userEventChannel and userEvents.
     */
    public enum UserEvent {
        CHECK_EMAIL_VALIDATION,
        EMAIL_SENT,
        DONATE_SUCCESS,
        DONATE_FAIL,
        USER_LOGGED_IN;

        private UserEvent() {
        }
    }

}
