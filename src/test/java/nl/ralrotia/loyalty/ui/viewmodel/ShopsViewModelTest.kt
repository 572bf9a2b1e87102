/*
 * Tests ShopsViewModel's jobs against the LoyaltyServer and in-memory database of a StandInApp,
 * with no screens involved. loggedIn logs in through a UserViewModel, makes a fresh
 * ShopsViewModel, refreshes it and settles. Each test then launches one or more jobs, calls settle
 * again and reads the view model's LiveData values. settle after every launch matters because the
 * jobs run on the view model's scope while the asserts read values at once.
 */
package nl.ralrotia.loyalty.ui.viewmodel

import app.viewmodel.coroutines.FindConnectorsJob
import app.viewmodel.coroutines.FindTransactionsJob
import app.viewmodel.coroutines.SelectShopTask
import app.viewmodel.coroutines.StringArrayJsonCodec
import app.viewmodel.coroutines.CheckMailingsCoroutine
import app.viewmodel.coroutines.VoucherIssueTask
import kotlinx.coroutines.runBlocking
import nl.ralrotia.loyalty.ui.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screens' jobs through ShopsViewModel, against the stand-in server (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShopsViewModelTest {
    /**
     * Each test gets its own StandInApp and so its own server and database; tearDown stops both.
     */
    private val app = StandInApp()

    @After
    fun tearDown() = app.stop()

    private fun loggedIn(): ShopsViewModel {
        app.logIn()
        val vm = app.shopsViewModel()
        vm.refresh()
        settle(vm)
        return vm
    }

    @Test
    fun aRefreshShowsTheShopsBalanceRewardsNewsAndVouchers() {
        val vm = loggedIn()
        // After the refresh shop S-1 is the selected shop, with a balance of 250.
        assertEquals("S-1", vm.selectedShop.value!!.guid)
        assertEquals(250.0, vm.balance.value!!, 0.0)
        assertEquals(listOf("Free coffee", "Free croissant"), vm.rewards.value!!.rewards.map { it.title })
        assertEquals(setOf("New sourdough", "Longer hours"), vm.news.value!!.news.map { it.title }.toSet())
        // The seed holds one voucher, the free coffee; the redeeming test expects a second one
        // after issuing.
        assertEquals(listOf("Free coffee"), vm.vouchers.value!!.map { it.name })
        assertTrue(vm.mutableShopSelector.value!!.shops.any { it.dbShop.guid == "S-2" })
        assertEquals(false, vm.loading.value)
    }

    @Test
    fun selectingAShopShowsItsBalance() {
        val vm = loggedIn()
        // The centre shop is read from the local database, which the refresh has filled, and then
        // passed to SelectShopTask.
        val centre = runBlocking { app.db.shopDao.getAllShops() }.first { it.guid == "S-2" }
        vm.launch(vm.exceptionResolver, SelectShopTask(vm, centre, null))
        settle(vm)
        assertEquals("S-2", vm.selectedShop.value!!.guid)
        // Selecting S-2 replaces the balance with 40 and the rewards with that shop's one reward.
        assertEquals(40.0, vm.balance.value!!, 0.0)
        assertEquals(listOf("Free croissant"), vm.rewards.value!!.rewards.map { it.title })
    }

    @Test
    fun redeemingARewardIssuesAVoucherAndLowersTheBalance() {
        val vm = loggedIn()
        val coffee = vm.rewards.value!!.rewards.first { it.title == "Free coffee" }
        // Issuing the coffee voucher lowers the balance from 250 to 200, so the reward costs 50
        // points.
        vm.launchExceptional(VoucherIssueTask(vm, coffee, true, null))
        settle(vm)
        assertEquals(200.0, vm.balance.value!!, 0.0)
        // The cached customer response now lists two vouchers, the seed's one and the issued one.
        assertEquals(2, app.cache.customerResponse!!.voucher!!.size)
    }

    @Test
    fun theTransactionsAndPurchasesOfAMonth() {
        val vm = loggedIn()
        // Both jobs are launched before one settle, so they run side by side for month 3.
        vm.launchExceptional(FindTransactionsJob(2024, 3, vm, true, null))
        vm.launchExceptional(FindConnectorsJob(2024, 3, vm, true, null))
        settle(vm)
        assertEquals(listOf("12"), vm.transactionRows.value!!.map { it.transaction.points })
        assertEquals(1, vm.connectors.value!!.size)
        // Month 2 has no purchases; the size 0 also shows the earlier month's list is replaced,
        // not extended.
        vm.launchExceptional(FindConnectorsJob(2024, 2, vm, true, null))
        settle(vm)
        assertEquals(0, vm.connectors.value!!.size)
    }

    @Test
    fun theMailingFlagsAreReadAndSaved() {
        val vm = loggedIn()
        vm.launchExceptional(CheckMailingsCoroutine(vm, true, null))
        settle(vm)
        // The list comes in the order Offers, Newsletter, and only Newsletter is selected, the
        // mask 1 of the seed.
        assertEquals(listOf("Offers" to false, "Newsletter" to true), vm.mailings.value!!.map { it.name to it.selected })
        // setMailing is called with StringArrayJsonCodec brought in as receiver by with. Value 2
        // selects only Offers, as the next assert shows.
        with(StringArrayJsonCodec) { vm.setMailing(2) }
        settle(vm)
        assertEquals(listOf("Offers" to true, "Newsletter" to false), vm.mailings.value!!.map { it.name to it.selected })
    }

    @Test
    fun thePingRenewsTheSession() {
        val vm = loggedIn()
        // commit removes the session synchronously, so the poll below sees only a value the ping
        // writes.
        app.shared.edit().remove("session").commit()
        with(StringArrayJsonCodec) { vm.startPing(false) }
        // The ping is given up to 5 seconds, polled every 10 ms. settle is not used here because
        // the ping may keep running.
        val end = System.currentTimeMillis() + 5000
        while (app.shared.getString("session", null) == null && System.currentTimeMillis() < end) Thread.sleep(10)
        // The ping is stopped before the assertion, so nothing writes the session while it is
        // compared.
        with(StringArrayJsonCodec) { vm.stopPing() }
        assertEquals(app.prefs.session, app.shared.getString("session", null))
    }
}
