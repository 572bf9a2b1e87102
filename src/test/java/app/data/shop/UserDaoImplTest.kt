/*
 * Exercises the user DAO on a database from openDatabase: inserting a profile twice, marking its
 * e-mail as validated, reading single fields and the whole profile back, seeing the changes
 * through the LiveData from observeProfile, and deleting everything. The observer receives its
 * values on the main looper, so the test has to pump that looper before it checks what was seen.
 */
package app.data.shop

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UserDaoImplTest {
    /**
     * Gender and language are stored as single characters, and the birth date is a Calendar at
     * 1,000,000 ms, which must come back unchanged.
     */
    private fun profile(password: String) = UserProfile("guid-1", "Ada", "Lovelace", 'F', "", 'n', "ada@example.org", false,
        "Street 1", "", "1234 AB", "Town", "NL", password, "", "", "", "", 2,
        Calendar.getInstance().apply { timeInMillis = 1_000_000L }, 1L)

    @Test
    fun customerIsStoredReadAndObserved() = runBlocking {
        val db = openDatabase()
        val users = db.getUserDao()
        val observed = users.observeProfile()
        val seen = mutableListOf<UserProfile?>()
        observed.observeForever { seen.add(it) }
        assertFalse(users.hasUsers())

        users.insertUser(profile("secret"))
        // Same profile with another password; the reads below return "hash", so the later insert
        // is the one that counts.
        users.insertUser(profile("hash"))
        users.updateEmailValidated()
        val stored = withContext(Dispatchers.IO) { users.getProfile() }!!
        assertEquals(listOf("ada@example.org", "hash", "Street 1"), listOf(stored.email, stored.password, stored.address1))
        assertEquals(listOf('F', 'n'), listOf(stored.gender, stored.language))
        assertEquals(1_000_000L, stored.dateOfBirth.timeInMillis)
        assertTrue(stored.emailValidated)
        assertEquals(listOf("guid-1", "ada@example.org", "hash"), listOf(users.getGuid(), users.getEmail(), users.getPassword()))

        // Up to 200 rounds of idling the main looper and sleeping 10 ms, ending early once the
        // last observed profile is validated, so the LiveData update can arrive.
        repeat(200) {
            if (seen.lastOrNull()?.emailValidated != true) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertEquals("hash", seen.last()!!.password)
        assertTrue(seen.last()!!.emailValidated)

        // After deleteAll, hasUsers has to report no rows again.
        users.deleteAll()
        assertFalse(users.hasUsers())
        db.close()
    }
}
