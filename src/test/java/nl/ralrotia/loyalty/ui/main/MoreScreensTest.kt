/*
 * Robolectric tests of the screens that More's rows open: mailings, donation, purchases and
 * transactions, on the unedited MoreArea seed. Each test clicks a row and works the opened
 * screen's views. It then waits until either the LoyaltyServer's stored data or the shown text
 * matches. pick2024 drives the date dialog, and texts reads one TextView from every bound row of a
 * list.
 */
package nl.ralrotia.loyalty.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import datepicker.DateDialog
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
        // switch takes the mailing row whose view tagged name shows the given text and returns its
        // switch tagged on; first throws if no row has that name.
        fun switch(name: String) = mailing.getMailingRows().first { it.findViewWithTag<TextView>("name").text == name }.findViewWithTag<Switch>("on")
        fun states() = listOf("Newsletter", "Offers").map { switch(it).isChecked }
        // the customer's mask 1: the newsletter
        assertEquals(listOf(true, false), area.waitFor { states().takeIf { mailing.getMailingRows().size == 2 } })
        mailing.enableAll.performClick()
        assertEquals(listOf(true, true), states())
        mailing.disableAll.performClick()
        assertEquals(listOf(false, false), states())
        // After disableAll, tapping Offers leaves only its bit set. The save is therefore expected
        // to store Mailings 2 on the server.
        switch("Offers").performClick()
        area.main.appBarLayoutHelper.saveButton.performClick()
        area.waitFor { area.server.customer("C-1").get("Mailings").takeIf { it.asInt == 2 } }
        // After saving, the app is expected to be back on the More screen.
        assertEquals(MoreFragment::class.java, area.screen().javaClass)
    }

    @Test
    fun donatingSendsThePointsAndTheBalanceDrops() {
        area.click(R.id.donate)
        // The donate screen shows the card prefix 12 ahead of the card field, so the digits typed
        // below complete the number after it.
        assertEquals("12", area.view<TextView>(R.id.card_prefix).text)
        fun donate(email: String) {
            area.view<EditText>(R.id.card).setText("000003")
            area.view<EditText>(R.id.points).setText("5")
            area.view<EditText>(R.id.email).setText(email)
            area.click(R.id.points)
            area.click(R.id.donate)
        }
        // The first attempt uses an address the server does not accept for that card and must end
        // in the Donate failed toast.
        donate("nobody@example.com")
        assertEquals("Donate failed", area.waitFor { ShadowToast.getTextOfLatestToast() })
        // With the matching address a dialog shows, and the 5 points leave card 12000001, which is
        // expected at 245 afterwards.
        donate("bram@example.com")
        area.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(245.0, area.server.card("12000001").get("Points").asDouble, 0.0)
        // The main screen's points text is polled until it starts with 245, since the shown
        // balance updates after the server call.
        assertEquals("245 crumbs", area.waitFor { area.main.findViewById<TextView>(R.id.points)!!.text.toString().takeIf { it.startsWith("245") } })
    }

    /** Picks the month of 2024 (the seed's year) in the date dialog that the click opens, and confirms it. */
    private fun pick2024(row: Int, month: Int) {
        area.click(row)
        // The click is expected to show a DateDialog; its year and month pickers are set directly
        // instead of scrolled.
        val dialog = ShadowDialog.getLatestDialog() as DateDialog
        dialog.year.value = 2024
        dialog.month.value = month
        val confirm = ArrayList<View>()
        // The confirm button is found by its text from the app's resources inside the dialog's
        // window; single fails if no view or several views match.
        dialog.window!!.decorView.findViewsWithText(confirm, area.app.getString(R.string.new_changes_confirm), View.FIND_VIEWS_WITH_TEXT)
        confirm.single().performClick()
        // idle lets the confirmed choice reach the screen before the caller reads it.
        area.idle()
    }

    /**
     * Only children the RecyclerView has bound are read, so rows off screen are left out. The !!
     * fails for a row without that id.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    @Test
    fun purchasesOfTheChosenMonthAndAReceipt() {
        area.click(R.id.purchases)
        pick2024(R.id.container_month, 3)
        // Month 3 picked in the dialog is expected to show as March.
        assertEquals("March", area.view<TextView>(R.id.tv_month).text)
        val list = area.view<RecyclerView>(R.id.rv_connectors)
        // The list is polled until rows are bound; the seed gives one purchase whose total is
        // shown with a comma decimal separator.
        assertEquals(listOf("12,50"), area.waitFor { texts(list, R.id.tv_total).takeIf { it.isNotEmpty() } })
        list.getChildAt(0).performClick()
        // Tapping the purchase opens a dialog whose receipt list reuses the id rv_connectors, so
        // it is looked up in that dialog, not the screen.
        val receipt = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_connectors)!!
        area.idle()
        assertEquals(listOf("Sourdough", "Coffee"), texts(receipt, R.id.tv_product_name))
    }

    @Test
    fun transactionsOfTheChosenMonth() {
        area.click(R.id.transactions)
        // On the transactions screen the dialog opens from container_year; month 2 is chosen.
        pick2024(R.id.container_year, 2)
        val list = area.view<RecyclerView>(R.id.rv_transactions)
        // newest first: a purchase's points, a payment card's top-up
        assertEquals(listOf("4 Purchase", "20.00 EUR"), area.waitFor { texts(list, R.id.tv_points_unit).takeIf { it.isNotEmpty() } })
        // The first row shows the date and time and the notes on two lines joined by a newline.
        assertEquals("2024-02-20 07:45:00\nStation", texts(list, R.id.tv_date_notes)[0])
    }
}
