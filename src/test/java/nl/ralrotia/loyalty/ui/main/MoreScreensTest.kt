package nl.ralrotia.loyalty.ui.main

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.MoreArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    private val area = MoreArea()

    @After
    fun tearDown() = area.stop()

    @Test
    fun mailingsAsTheServerHasThemAllOnAllOffAndSaved() {
        // without balances or shops per customer there are no shops to manage
        assertEquals(View.GONE, area.view<View>(R.id.manage_participants).visibility)
        area.click(R.id.emailSettings)
        val mailing = area.screen() as MailingFragment
        fun switch(name: String) = mailing.getMailingRows().first { it.findViewWithTag<TextView>("name").text == name }.findViewWithTag<Switch>("on")
        fun states() = listOf("Newsletter", "Offers").map { switch(it).isChecked }
        // the customer's mask 1: the newsletter
        assertEquals(listOf(true, false), area.waitFor { states().takeIf { mailing.getMailingRows().size == 2 } })
        mailing.enableAll.performClick()
        assertEquals(listOf(true, true), states())
        mailing.disableAll.performClick()
        assertEquals(listOf(false, false), states())
        switch("Offers").performClick()
        area.main.appBarLayoutHelper.saveButton.performClick()
        area.waitFor { area.server.customer("C-1").get("Mailings").takeIf { it.asInt == 2 } }
        assertEquals(MoreFragment::class.java, area.screen().javaClass)
    }

    @Test
    fun donatingSendsThePointsAndTheBalanceDrops() {
        area.click(R.id.donate)
        assertEquals("12", area.view<TextView>(R.id.card_prefix).text)
        fun donate(email: String) {
            area.view<EditText>(R.id.card).setText("000003")
            area.view<EditText>(R.id.points).setText("5")
            area.view<EditText>(R.id.email).setText(email)
            area.click(R.id.points)
            area.click(R.id.donate)
        }
        donate("nobody@example.com")
        assertEquals("Donate failed", area.waitFor { ShadowToast.getTextOfLatestToast() })
        donate("bram@example.com")
        area.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(245.0, area.server.card("12000001").get("Points").asDouble, 0.0)
        assertEquals("245 crumbs", area.waitFor { area.main.findViewById<TextView>(R.id.points)!!.text.toString().takeIf { it.startsWith("245") } })
    }
}
