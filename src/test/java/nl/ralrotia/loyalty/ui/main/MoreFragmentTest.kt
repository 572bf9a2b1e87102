/*
 * Robolectric tests of the More screen, run through a MoreArea whose seed JSON is edited before
 * start. Each test reads views with area.view, taps with area.click and uses area.waitFor wherever
 * work finishes later than the tap. The first test walks every row and comes back each time. The
 * second changes the language, and the third flips one shop's switches and checks what the
 * LoyaltyServer stores.
 */
package nl.ralrotia.loyalty.ui.main

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.MoreArea
import nl.ralrotia.loyalty.ui.viewmodel.InternetViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    // an informal style (the server's style brings the app's texts in each language), balances and shops per customer
    private val area = MoreArea {
        // The lambda edits the seed's root object in place; if either nested object were absent,
        // getAsJsonObject would give null and the chain would fail.
        it.getAsJsonObject("project").getAsJsonObject("style").addProperty("Customer", "informal")
        // Both flags are set to 1. MoreScreensTest leaves them unset and expects
        // manage_participants to be GONE, so these two values decide whether that row shows here.
        it.getAsJsonObject("project").getAsJsonObject("login").run { addProperty("BalancePerShop", 1); addProperty("ShopPerCustomer", 1) }
    }

    @After
    fun tearDown() = area.stop()

    @Test
    fun rowsOpenTheirScreensAsTheShopAllows() {
        // The fragment is kept so its internetViewModel can still be reached after the loop below
        // has left the screen and come back.
        val more = area.screen() as MoreFragment
        assertEquals("Version 3.2.2", area.view<TextView>(R.id.appVersion).text)
        // the project's rights allow donating and activating shops; the style names connectors
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.donate, R.id.purchases, R.id.manage_participants).map { area.view<View>(it).visibility })
        val rows = mapOf(R.id.profile to ProfileFragment::class, R.id.emailSettings to MailingFragment::class,
            R.id.donate to DonateFragment::class, R.id.manage_participants to ManageParticipantsFragment::class,
            R.id.transactions to TransactionsFragment::class, R.id.purchases to PurchasesFragment::class)
        // For each row the test clicks, compares the shown screen's class, presses back and idles
        // the main looper. That way the next click starts from the More screen again.
        for ((row, screen) in rows) {
            area.click(row)
            assertEquals(screen.java, area.screen().javaClass)
            area.main.onBackPressed()
            area.idle()
        }
        area.click(R.id.privacyPolicy)
        // nextStartedActivity hands out the recorded start and consumes it, so it is read straight
        // after the privacy click.
        val browser = shadowOf(area.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/privacy-policy", browser.action to browser.dataString)
        // offline: the language and refresh need the server
        (more.internetViewModel.value as InternetViewModel).isOnline.let { (it as MutableLiveData).value = false }
        assertEquals(View.VISIBLE, area.view<View>(R.id.noInternet).visibility)
        assertFalse(area.view<Spinner>(R.id.language).isEnabled)
    }

    @Test
    fun anotherLanguageRestartsTheMainScreenInIt() {
        // Choosing position 2 of the language spinner leads to a restart of MainActivity, which
        // arrives later, hence waitFor below.
        area.view<Spinner>(R.id.language).setSelection(2)
        val restart = area.waitFor { shadowOf(area.main).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks that one flag whatever else the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The restart intent is opened, so the assertion reads the text of the new main screen.
        area.openMain(restart)
        // Only the first 14 characters are compared, exactly the length of the expected phrase.
        assertEquals("Mit dieser App", area.view<TextView>(R.id.aboutApp).text.substring(0, 14))
    }

    @Test
    @Config(qualifiers = "h1200dp") // every shop's row on screen
    fun participatingShopsSwitchesSendTheChoice() {
        area.click(R.id.manage_participants)
        val list = area.view<RecyclerView>(R.id.shops_recyclerview)
        // switches searches only the RecyclerView's current children for the row named Centre and
        // returns its save and mails switches. It is called again after each click because a
        // rebound row may be a different view.
        fun switches() = area.waitFor { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.name)?.text == "Centre" } }
            .let { row -> listOf(R.id.save_switch, R.id.mails_switch).map { row.findViewById<Switch>(it)!! } }
        // state reads customer C-1's entry for shop S-2 on the server; it stays null while the
        // server has no such entry.
        fun state() = area.server.customer("C-1").getAsJsonObject("Shops")?.getAsJsonObject("S-2")
        // the centre: saving points, no mailings
        assertEquals(listOf(true, false), switches().map { it.isChecked })
        switches()[1].performClick()
        // Tapping the mails switch is expected to reach the server as Mailings 1 before the switch
        // shows checked.
        area.waitFor { state()?.takeIf { it.get("Mailings").asInt == 1 } }
        assertEquals(listOf(true, true), area.waitFor { switches().map { it.isChecked }.takeIf { it[1] } })
        switches()[0].performClick()
        // Turning saving off makes the server store Active 0, and the test expects Mailings to
        // drop to 0 together with it.
        assertEquals(0, area.waitFor { state()?.takeIf { it.get("Active").asInt == 0 } }.get("Mailings").asInt)
        assertEquals(listOf(false, false), area.waitFor { switches().map { it.isChecked }.takeIf { !it[0] } })
        // a choice that the server refuses (it knows the shop no more) leaves the shop as it was
        area.server.shop("S-2").getAsJsonObject("shop").addProperty("GUID", "S-9")
        switches()[1].performClick()
        // After the refused request the mails switch is expected to fall back to unchecked.
        area.waitFor { switches().takeIf { !it[1].isChecked } }
    }
}
