/*
 * Declares storage access for the signed-in user: suspending reads of single credential and id
 * values, updates, insert and delete-all, plus LiveData streams for observers.
 */
package app.data.shop;

import androidx.lifecycle.LiveData;

/**
 * Session and profile access. Coroutine-style methods take a Continuation, the observe methods
 * return LiveData, and getProfile returns directly without suspending.
 */
public interface UserDao {
    suspend fun deleteAll()

    suspend fun getEmail(): String?

    fun getProfile(): UserProfile?

    suspend fun getPassword(): String?

    suspend fun getGuid(): String?

    suspend fun hasUsers(): Boolean

    fun observeCurrentUser(): LiveData<UserProfile>

    fun observeEmailValidated(): LiveData<Boolean>

    fun observePassword(): LiveData<String>

    fun observeProfile(): LiveData<UserProfile>

    /**
     * Returns the UserProfile type from the app.di package, not the UserProfile used by the other
     * methods here.
     */
    fun observeSettings(): LiveData<app.di.UserProfile>

    suspend fun updateEmailValidated()

    suspend fun updatePassword(password: String)

    suspend fun updatePhoto(photo: String)

    suspend fun insertUser(profile: UserProfile)
}
