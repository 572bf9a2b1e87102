/*
 * Logs the user out: clears the refresh session, then in one Room transaction deletes users,
 * fields and all shop data and resets autoincrement counters, then resets the card number, donate,
 * voucher, email-validation and session preferences.
 */
package repository

import androidx.room.withTransaction
import app.auth.SessionPrefs
import app.data.shop.FieldDao
import app.data.shop.UserDao
import nl.ralrotia.loyalty.db.AppDatabase

class UserRepository(
    val database: AppDatabase,
    val preferences: SessionPrefs,
    val shopRepository: ShopRepository,
    val userDao: UserDao,
    val fieldDao: FieldDao)
{
    suspend fun logout() {
        preferences.saveRefreshSession(null)
        database.withTransaction {
            userDao.deleteAll()
            fieldDao.deleteAllFields()
            shopRepository.clear()
            // Emptying sqlite_sequence restarts AUTOINCREMENT ids at 1.
            database.openHelper.writableDatabase.execSQL("DELETE FROM sqlite_sequence")
        }
        preferences.setCardNumber("")
        preferences.setCardNumberWithoutCode("")
        preferences.setSupportsDonate(false)
        PreferenceWriter.putBoolean(preferences.prefs, "emailValidationShown", false)
        preferences.setVouchersEnabled(false)
        preferences.setSession("")
    }
}
