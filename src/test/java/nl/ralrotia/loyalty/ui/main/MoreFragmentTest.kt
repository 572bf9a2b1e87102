package nl.ralrotia.loyalty.ui.main

import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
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

@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    // an informal style: the server's style brings the app's texts in each language
    private val area = MoreArea { it.getAsJsonObject("project").getAsJsonObject("style").addProperty("Customer", "informal") }

    @After
    fun tearDown() = area.stop()

    @Test
    fun rowsOpenTheirScreensAsTheShopAllows() {
        val more = area.screen() as MoreFragment
        assertEquals("Version 3.2.2", area.view<TextView>(R.id.appVersion).text)
        // the project's rights allow donating; the style names connectors; shops per customer are off
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.donate, R.id.purchases, R.id.manage_participants).map { area.view<View>(it).visibility })
        val rows = mapOf(R.id.profile to ProfileFragment::class, R.id.emailSettings to MailingFragment::class,
            R.id.donate to DonateFragment::class, R.id.manage_participants to ManageParticipantsFragment::class,
            R.id.transactions to TransactionsFragment::class, R.id.purchases to PurchasesFragment::class)
        for ((row, screen) in rows) {
            area.click(row)
            assertEquals(screen.java, area.screen().javaClass)
            area.main.onBackPressed()
            area.idle()
        }
        area.click(R.id.privacyPolicy)
        val browser = shadowOf(area.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/privacy-policy", browser.action to browser.dataString)
        // offline: the language and refresh need the server
        (more.internetViewModel.value as InternetViewModel).isOnline.let { (it as MutableLiveData).value = false }
        assertEquals(View.VISIBLE, area.view<View>(R.id.noInternet).visibility)
        assertFalse(area.view<Spinner>(R.id.language).isEnabled)
    }

    @Test
    fun anotherLanguageRestartsTheMainScreenInIt() {
        area.view<Spinner>(R.id.language).setSelection(2)
        val restart = area.waitFor { shadowOf(area.main).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        area.openMain(restart)
        assertEquals("Mit dieser App", area.view<TextView>(R.id.aboutApp).text.substring(0, 14))
    }
}
