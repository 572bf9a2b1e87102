/*
 * Tests the main screen's tabs, toolbar, shop selector, rewards, news, vouchers, push messages and
 * session pings, each on a MainScreenApp logged in against a LoyaltyServer. A test may pass a
 * function that edits the seed JSON before the app starts. Later it can edit app.seed to change
 * what the server answers, pull to refresh and wait for the new texts. shown() gives the on-screen
 * texts in order, which the tests search and index. Each test stores its app in the field so the
 * @After method stops its server.
 */
package nl.ralrotia.loyalty.ui.main

import android.app.NotificationManager
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.data.shop.UserProfile
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.api.FirebaseMessagingService
import nl.ralrotia.loyalty.ui.MainScreenApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The main screen's jobs, each through the app logged in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The field stays null if building the app throws, and then stop skips it.
     */
    private var app: MainScreenApp? = null

    @After
    fun stop() {
        app?.stop()
    }

    @Test
    fun tabsToolbarBadgesAndTitle() {
        val app = MainScreenApp().also { app = it }
        val main = app.main
        val nav = main.binding.bottomNavigation
        // Only visible menu items count, so hidden tabs are left out.
        assertEquals(listOf("Rewards", "News", "Vouchers", "Contact", "More"),
            (0 until nav.menu.size()).map { nav.menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() })
        // the customer's name, the root shop's points and its info message
        assertEquals(listOf("250 crumbs", "Anna", "Info"), app.shown().take(3))
        assertEquals(View.GONE, main.appBarLayoutHelper.warningView.visibility)
        app.click("Info")
        assertTrue(app.shown(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Bread since 1920", "Demo Bakery")))
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(2, nav.getBadge(R.id.menuNews)!!.number)
        assertEquals(1, nav.getBadge(R.id.menuVouchers)!!.number)
        // while the e-mail address is not validated: the warning and, over the scan button, the tip
        val users = main.userViewModel.value.userDao
        val p = main.userViewModel.value.accountState.value!!
        // Rewrites the logged-in profile in the local database, unchanged except for false after
        // the e-mail, so the address counts as not validated.
        runBlocking {
            users.insertUser(UserProfile(p.guid, p.name, p.surname, p.gender, p.company, p.language, p.email, false, p.address1, p.address2,
                p.zipcode, p.city, p.country, p.password, p.photo, p.mobile, p.phone, p.note, p.status, p.dateOfBirth, p.userId))
        }
        // The tip appears asynchronously; popupWindow stays null until then.
        app.waitFor { main.popupWindow }
        assertEquals(View.VISIBLE, main.appBarLayoutHelper.warningView.visibility)
        val tip = main.popupWindow!!
        assertEquals(listOf(main.getString(R.string.email_validation_tip), "Got it"), app.shown(tip.contentView))
        app.click("Got it", tip.contentView)
        // Got it closes the tip.
        assertTrue(!tip.isShowing)
        // the title opens the profile in the More tab
        app.click("Anna")
        assertEquals(R.id.menuMore, nav.selectedItemId)
        assertTrue("Anna de Vries" in app.shown())
    }

    @Test
    fun shopSelectorSwitchesTheShop() {
        val app = MainScreenApp { it.getAsJsonObject("project").getAsJsonObject("style").addProperty("CustomerPanel", 0) }.also { app = it }
        val main = app.main
        fun rows() = main.binding.shopSelector.getChildAt(0) as RecyclerView
        // the active shops, the selected root shop first; choosing the centre shop shows its points and rewards
        assertEquals(listOf("All shops", "Demo Bakery", "Demo Bakery"), app.shown(rows()))
        // Clicking the second row selects the centre shop, and the wait below sees it move to the
        // front.
        rows().getChildAt(1).performClick()
        app.waitFor { app.shown(rows()).takeIf { it == listOf("Demo Bakery", "All shops", "Demo Bakery") } }
        // The centre shop's 40 points and its own reward show, but the root shop's coffee does
        // not.
        assertTrue("40 crumbs" in app.shown() && "Free croissant" in app.shown() && "Free coffee" !in app.shown())
        // the selector follows the tab: the root is "general" on the contact tab, and More has none
        app.main.selectMenuItem(R.id.menuContact)
        app.waitFor { app.shown(rows()).takeIf { it == listOf("Demo Bakery", "General", "Demo Bakery") } }
        app.main.selectMenuItem(R.id.menuMore)
        app.waitFor { app.main.binding.shopSelector.takeIf { it.visibility == View.GONE } }
    }

    @Test
    @Config(qualifiers = "h1200dp") // the second reward's row on screen
    fun redeemingARewardIssuesAVoucher() {
        val app = MainScreenApp {
            // the root shop's reward, Free coffee for 50 crumbs, is sent to the customer (DirectBuy);
            // a loaf for 220 crumbs is paid by the balance only before the coffee
            val rewards = it["shops"].asJsonArray[1].asJsonObject["rewards"].asJsonArray
            // Worked through: the balance is 250, so the 220 loaf shows 220 / 220 with Redeem.
            // Redeeming the coffee for 50 leaves 200, and the loaf's row becomes 200 / 220 without
            // Redeem.
            rewards[0].asJsonObject.addProperty("Type", "DirectBuy")
            // deepCopy keeps the new reward from sharing the coffee's JSON object, so its new
            // GUID, name and points leave the coffee unchanged.
            rewards.add(rewards[0].deepCopy().asJsonObject.apply { addProperty("GUID", "R-3"); addProperty("Name", "Sourdough loaf"); addProperty("Points", 220) })
        }.also { app = it }
        assertEquals("Redeem", app.shown().let { it[it.indexOf("220 / 220") + 1] })
        // The confirmation names the coffee, so this first Redeem belongs to the coffee's row.
        app.click("Redeem")
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue("Redeem 50 crumbs for Free coffee?" in app.shown(confirm))
        app.click("Redeem", confirm)
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.confettiAnimationView) != null })
        // the server issued the voucher for the points, the toolbar shows the rest, and the customer is thanked
        app.waitFor { app.shown().takeIf { "200 crumbs" in it } }
        // the rows take the new balance: the loaf's row offers no Redeem any more
        val rows = app.waitFor { app.shown().takeIf { "200 / 220" in it } }
        assertTrue(rows[rows.indexOf("200 / 220") + 1] != "Redeem")
        // The server changes the seed objects in place, so app.seed shows what it stored: 250 - 50
        // = 200 points and a second voucher.
        val card = app.seed["cards"].asJsonArray[0].asJsonObject
        assertEquals(200.0, card["Points"].asDouble, 0.0)
        assertEquals(2, app.seed["customers"].asJsonArray[0].asJsonObject["Vouchers"].asJsonArray.size())
        app.waitFor { ShadowDialog.getLatestDialog().takeIf { "Thank you!" in app.shown(it.window!!.decorView) } }
        ShadowDialog.getLatestDialog().dismiss()
        // pulling down shows what the server holds now
        card.addProperty("Points", 300)
        app.pullToRefresh()
        app.waitFor { app.shown().takeIf { "300 crumbs" in it } }
    }

    @Test
    fun rewardRowsLeadToSitesAndShops() {
        val app = MainScreenApp {
            it["shops"].asJsonArray[1].asJsonObject["rewards"].asJsonArray[0].asJsonObject.apply {
                addProperty("Url", "https://bakery.example.com/coffee")
                addProperty("Image", "http://localhost:1/coffee.png")
                addProperty("Logo", "https://bakery.example.com/coffee-logo")
            }
        }.also { app = it }
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // the reward's title and its image (the row's two click classes) open their sites
        app.click("Free coffee")
        assertEquals("https://bakery.example.com/coffee", started.nextStartedActivity.dataString)
        // The image opens the reward's Logo address, not its Image one.
        app.main.findViewById<View>(R.id.image)!!.performClick()
        assertEquals("https://bakery.example.com/coffee-logo", started.nextStartedActivity.dataString)
        // without an active shop the list says so, and that row leads to choosing shops
        val off = JsonParser.parseString("""{"Active": 0, "Mailings": 0}""")
        // Marks S-2 and S-3 as inactive shops of the customer, which the server sends on the next
        // pull.
        app.seed["customers"].asJsonArray[0].asJsonObject.add("Shops", JsonObject().apply { add("S-2", off); add("S-3", off) })
        app.pullToRefresh()
        app.waitFor { app.shown().takeIf { app.main.getString(R.string.savings_no_active_shops) in it } }
        // the row that showed the coffee's image shows none with the message
        assertEquals(View.GONE, app.main.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).findViewById<View>(R.id.imageContainer)!!.visibility)
        app.click(app.main.getString(R.string.savings_no_active_shops))
        assertTrue("Manage participating shops" in app.shown())
    }

    @Test
    fun newsListsTodaysOffers() {
        val app = MainScreenApp {
            // This offer starts far in the future, so it is not running today and must not be
            // listed.
            it["news"].asJsonArray.add(JsonParser.parseString("""{"GUID": "S-3", "Start": "2099-01-01", "End": null, "Name": "Croissant week", "Logo": "", "Info": "Soon", "Modified": "2024-01-01 10:00:00"}"""))
            // a second offer of the root shop
            it["news"].asJsonArray.add(JsonParser.parseString("""{"GUID": "S-1", "Start": "2024-01-01", "End": null, "Name": "Rye bread", "Logo": "", "Info": "Dark rye", "Modified": "2024-01-02 10:00:00"}"""))
        }.also { app = it }
        app.main.selectMenuItem(R.id.menuNews)
        app.waitFor { app.shown().takeIf { "New sourdough" in it } }
        assertTrue(app.shown().containsAll(listOf("Demo Bakery", "Try our new sourdough", "December 31, 2030")))
        // the offers that run today: not the one that starts in 2099
        val offers = (app.main.findViewById<RecyclerView>(R.id.offers)!!.adapter as app.ui.NewsAdapter).items
        // Only running offers are in the adapter, in this order.
        assertEquals(listOf("New sourdough", "Rye bread", "Longer hours"), offers.map { it.title })
        // offers that ended by now are gone after pulling down
        app.seed["news"].asJsonArray.forEach { it.asJsonObject.addProperty("End", "2024-12-31") }
        app.pullToRefresh()
        app.waitFor { app.shown().takeIf { app.main.getString(R.string.no_offers) in it } }
    }

    @Test
    fun vouchersOfTheSelectedShop() {
        // the voucher's image comes as Base64 data
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val app = MainScreenApp {
            it["customers"].asJsonArray[0].asJsonObject["Vouchers"].asJsonArray[0].asJsonObject
                .addProperty("Logo", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        }.also { app = it }
        app.main.selectMenuItem(R.id.menuVouchers)
        app.waitFor { app.shown().takeIf { "One coffee of your choice" in it } }
        assertEquals(listOf("Free coffee", "Demo Bakery", "One coffee of your choice", "December 31, 2030"), app.shown().subList(2, 6))
        // Waits until the voucher's image has been decoded and set.
        app.waitFor { app.main.findViewById<RecyclerView>(R.id.vouchers)!!.findViewById<ImageView>(R.id.image)!!.drawable }
        app.seed["customers"].asJsonArray[0].asJsonObject.add("Vouchers", JsonArray())
        app.pullToRefresh()
        app.waitFor { app.shown().takeIf { app.main.getString(R.string.no_vouchers) in it } }
    }

    @Test
    fun pushMessageOpensTheScreenItNames() {
        val app = MainScreenApp().also { app = it }
        val context = RuntimeEnvironment.getApplication()
        // setupService creates the service. The RemoteMessage carries its data in the bundle,
        // naming the email_settings screen.
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(
            bundleOf("event" to "mailing", "action" to "email_settings", "title" to "New mailings", "body" to "Choose what we send you")))
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // opening it starts the splash screen, which opens the main screen and tells it the message's screen
        val splash = app.start(shadowOf(notification.contentIntent).savedIntent)
        val main = app.start(app.waitFor { shadowOf(splash).nextStartedActivity }) as MainActivity
        // The mailing settings text shows once the main screen has followed the message to its
        // screen.
        app.waitFor { app.shown(main.window.decorView).takeIf { "All mailings on" in it } }
        assertEquals(R.id.menuMore, main.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun activeAppKeepsTheSessionWithPings() {
        val app = MainScreenApp().also { app = it }
        // the main screen's start is the app becoming active: it pings at once with its session
        app.waitFor { app.server.pings.takeIf { it.isNotEmpty() } }
        // There must be exactly one ping, carrying the session the app holds.
        assertEquals(listOf(app.main.persistenceService.session), app.server.pings)
    }
}
