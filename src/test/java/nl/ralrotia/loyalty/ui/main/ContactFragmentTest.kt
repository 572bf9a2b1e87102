/*
 * Tests the Contact tab and its locations list through MoreArea, whose constructor has already
 * logged in. Before each test a browser is installed for https links, the Contact tab is selected
 * and its screen awaited. The tests click the shop's contact rows and check the intents they
 * start. Edits to the server's shop data followed by a pull show that refreshing fetches the data
 * again.
 */
package nl.ralrotia.loyalty.ui.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.ui.MoreArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ContactFragmentTest {
    /**
     * The area is built per test instance, so every test gets its own server and login, and
     * tearDown stops that server.
     */
    private val area = MoreArea()
    private val contact = R.id.nav_host3

    @Before
    fun openContact() {
        // Installing a handler for https view intents lets the app's check for a browser find one.
        area.install(Intent.ACTION_VIEW, "https")
        area.main.selectMenuItem(R.id.menuContact)
        area.waitFor { area.screen(contact).view }
    }

    @After
    fun tearDown() = area.stop()

    /** The intent's data that the click started (maps, dialer, mail, browser). */
    private fun opened(click: () -> Unit): String {
        // nextStartedActivity removes the intent it returns, so each call sees only what its own
        // click started. The !! fails if the click started nothing.
        click()
        area.idle()
        return shadowOf(area.main).nextStartedActivity.dataString!!
    }

    @Test
    fun showsTheShopOpensItsAppsAndRefreshes() {
        assertEquals("Demo Bakery", area.view<TextView>(R.id.shop, contact).text)
        // The shop's address lines, URL-encoded, form the query of a geo URI; the phone number
        // keeps its spaces as %20.
        assertEquals("geo:0,0?q=Bakkerstraat%201%0A3511%20AB%20Utrecht%0ANL", opened { area.click(R.id.address, contact) })
        assertEquals("tel:030%20123%2045%2000", opened { area.click(R.id.phone, contact) })
        assertEquals("mailto:info@example.com", opened { area.click(R.id.mail, contact) })
        assertEquals("https://bakery.example.com", opened { area.click(R.id.web, contact) })
        area.click(R.id.openHours, contact)
        assertEquals("Mo-Sa 7-18", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)!!.text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        val socials = area.view<RecyclerView>(R.id.socials, contact)
        assertEquals("https://facebook.example.com/demobakery", opened { socials.getChildAt(0).performClick() })

        // This changes the shop that the server returns, and only the pull makes the new number
        // appear.
        area.server.shop("S-1").getAsJsonObject("shop").addProperty("Phone", "030 999 99 99")
        area.pull(contact)
        area.waitFor { area.view<TextView>(R.id.phone, contact).text.takeIf { it == "030 999 99 99" } }
        area.click(R.id.locations, contact)
        // Locations opens inside the Contact tab's host, in place of the contact screen.
        assertEquals(LocationsFragment::class.java, area.screen(contact).javaClass)
    }

    @Test
    fun locationsFilterRefreshAndOpenTheirApps() {
        area.click(R.id.locations, contact)
        val list = area.view<RecyclerView>(R.id.locations, contact)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows load asynchronously, so the wait lasts until the list has any.
        assertEquals(listOf("Demo Bakery"), area.waitFor { rows().map { it.findViewById<TextView>(R.id.name)!!.text.toString() }.takeIf { it.isNotEmpty() } })
        area.server.shop("S-2").getAsJsonObject("shop").addProperty("Company", "Centre Bakery")
        area.pull(contact)
        area.waitFor { rows().takeIf { r -> r.any { it.findViewById<TextView>(R.id.name)!!.text == "Centre Bakery" } } }
        // The search must leave exactly one row, which single() checks.
        area.view<EditText>(R.id.search_address, contact).setText("centre")
        area.idle()
        val centre = rows().single()
        assertEquals("geo:0,0?q=Oudegracht%2010%0A3511%20AL%20Utrecht%0ANL", opened { centre.findViewById<TextView>(R.id.route)!!.performClick() })
        assertEquals("tel:030%20123%2045%2067", opened { centre.findViewById<View>(R.id.phone)!!.performClick() })
        assertEquals("mailto:centre@example.com", opened { centre.findViewById<View>(R.id.email)!!.performClick() })
        assertEquals("https://bakery.example.com/centre", opened { centre.findViewById<View>(R.id.web)!!.performClick() })
        assertEquals("https://instagram.example.com/bakerycentre",
            opened { centre.findViewById<RecyclerView>(R.id.locationSocials)!!.getChildAt(0).performClick() })
        centre.findViewById<TextView>(R.id.openHours)!!.performClick()
        assertEquals("Mo-Sa 8-18", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message)!!.text.toString())
    }
}
