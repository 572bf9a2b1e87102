package app.data.shop;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.Settings;

/**
 * Session and profile access. Coroutine-style methods take a Continuation, the observe methods
 * return LiveData, and getProfile returns directly without suspending.
 */
public interface ProfileRepository {
    Object clearSession(Continuation<? super Unit> continuation);

    Object getAccessToken(Continuation<? super String> continuation);

    UserProfile getProfile();

    Object getToken(Continuation<? super String> continuation);

    Object getUserId(Continuation<? super String> continuation);

    Object isLoggedIn(Continuation<? super Boolean> continuation);

    LiveData<UserProfile> observeCurrentProfile();

    LiveData<Boolean> observeLoggedIn();

    LiveData<String> observeProfile();

    LiveData<UserProfile> observeProfileDetails();

    LiveData<Settings> observeSettings();

    Object refreshProfile(Continuation<? super Unit> continuation);

    Object saveProfile(String profile, Continuation<? super Unit> continuation);

    Object setUserId(String userId, Continuation<? super Unit> continuation);

    Object updateProfile(UserProfile profile, Continuation<? super Unit> continuation);
}
