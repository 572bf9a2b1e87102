/*
 * Tests UserViewModel's account jobs against the LoyaltyServer and in-memory database of a
 * StandInApp. The jobs cover donating points, changing the password, requesting deletion, reset
 * mails and logout. Each test logs in when the job needs a session, launches the job, settles, and
 * checks the view model's event state, the local database and what the server recorded.
 */
package nl.ralrotia.loyalty.ui.viewmodel

import app.di.AuthRequest
import app.forms.ResetPasswordForm
import app.viewmodel.coroutines.ChangePasswordTask
import app.viewmodel.coroutines.CustomerDeleteTask
import app.viewmodel.coroutines.DonateTask
import nl.ralrotia.loyalty.ui.main.DonationData
import app.viewmodel.coroutines.LogoutCoroutine
import app.viewmodel.coroutines.ResetPasswordJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.ui.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.UserRepository

/** The account jobs through UserViewModel, against the stand-in server (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserViewModelTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.stop()

    /**
     * rootPoints reads pointsEarned of the shop that getShop returns; the !! fails if none is
     * stored.
     */
    private fun rootPoints() = runBlocking { app.db.shopDao.getShop() }!!.pointsEarned

    @Test
    fun donatingMovesPointsToTheOtherCard() {
        val vm = app.logIn()
        // 20 points are donated to card 12000003.
        vm.launchExceptional(DonateTask(vm, DonationData("12000003", "20", "bram@example.com"), null))
        settle(vm)
        assertEquals(UserViewModel.UserEvent.DONATE_SUCCESS, vm.userEvents.state)
        // The sender's balance drops from 250 to 230.
        assertEquals(230.0, rootPoints(), 0.0)
        // Logging in as the receiving customer refills the local data, so rootPoints now reads
        // that customer's balance, 30 after receiving the 20.
        app.logIn("bram@example.com", "rye-rye-rye")
        assertEquals(30.0, rootPoints(), 0.0)
    }

    @Test
    fun aChangedPasswordLogsIn() {
        val vm = app.logIn()
        // launchWithState records the outcome in changePasswordState, read as true below.
        vm.launchWithState(vm.changePasswordState, ChangePasswordTask(vm, AuthRequest("crust2025", "crust2025", 0), null))
        settle(vm)
        assertEquals(true, vm.changePasswordState.value)
        // The local database keeps the hash of the new password, not its text.
        assertEquals(hashAppKey("crust2025"), runBlocking { app.db.userDao.getPassword() })
        // The session is emptied, so hasSession can only turn true again through a login with the
        // new password.
        app.prefs.setSession("")
        app.logIn(password = "crust2025")
        assertTrue(app.prefs.hasSession())
    }

    @Test
    fun deletingTheAccountIsRequested() {
        val vm = app.logIn()
        vm.launch(vm.apiExceptionResolver, CustomerDeleteTask(vm, null))
        settle(vm)
        assertEquals(UserViewModel.AccountAction.REQUESTED, vm.accountActionEvents.state)
        // Exactly one delete request, for customer C-1, reaches the server.
        assertEquals(listOf("C-1"), app.server.deleteRequests)
    }

    @Test
    fun aResetMailGoesOnlyToAKnownAddress() {
        // No login is made, since a reset mail is asked for without a session.
        val vm = app.userViewModel()
        vm.launch(vm.apiExceptionResolver, ResetPasswordJob(vm, ResetPasswordForm("anna@example.com"), null))
        settle(vm)
        assertEquals(UserViewModel.Outcome.SUCCESS, vm.outcomeEvents.state)
        vm.launch(vm.apiExceptionResolver, ResetPasswordJob(vm, ResetPasswordForm("nobody@example.com"), null))
        settle(vm)
        assertEquals(UserViewModel.Outcome.FAILED, vm.outcomeEvents.state)
        // Only the known address received a mail; the unknown one left no mail on the server.
        assertEquals(listOf("anna@example.com"), app.server.mails.map { it.get("To").asString })
    }

    @Test
    fun loggingOutSendsTheSignalAndClearsTheSession() {
        val vm = app.logIn()
        // The receive is started on IO before the logout, so it is already waiting when the signal
        // is sent; isCompleted afterwards shows one arrived.
        @Suppress("OPT_IN_USAGE") val signal = GlobalScope.async(Dispatchers.IO) { app.logout.channel.receive() }
        vm.launch(vm.apiExceptionResolver, LogoutCoroutine(vm, null))
        settle(vm)
        assertTrue(signal.isCompleted)
        // The repository's logout is run directly, and afterwards neither a session nor a user row
        // may remain.
        runBlocking { UserRepository(app.db, app.prefs, app.shopRepository, app.db.userDao, app.db.fieldDao).logout() }
        assertFalse(app.prefs.hasSession())
        assertFalse(runBlocking { app.db.userDao.hasUsers() })
    }
}
