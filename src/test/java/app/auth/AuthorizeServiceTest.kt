/*
 * Runs AuthorizeService, ShopSyncer and UserService against a LoyaltyServer built from the seed
 * file, inside a Robolectric application with its shared preferences and an in-memory Room
 * database. setUp starts the server and writes its URL into the preferences before the ApiClient
 * and its BaseUrlInterceptor are built from them. Each test runs its suspend calls through run,
 * which pumps the main looper until the job ends, and failure turns an expected IOException into a
 * value. tearDown stops the server and closes the database, and JUnit makes a new instance per
 * test, so every test begins from the unchanged seed.
 */
package app.auth

import android.content.SharedPreferences
import android.os.Looper
import androidx.room.Room
import app.di.AuthRequest
import app.di.RegistrationForm
import app.di.SignalEmitter
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import loyaltyserver.LoyaltyServer
import nl.ralrotia.loyalty.api.ApiErrorHandler
import nl.ralrotia.loyalty.api.ApiException
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import nl.ralrotia.loyalty.api.Authenticator
import nl.ralrotia.loyalty.api.BaseUrlInterceptor
import nl.ralrotia.loyalty.api.LoginRequest
import nl.ralrotia.loyalty.api.NetworkModule_ProvideGsonFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideMiscServiceFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideShopServiceFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideUserServiceFactory
import nl.ralrotia.loyalty.api.RegisterRequest
import nl.ralrotia.loyalty.api.ResponsesCache
import nl.ralrotia.loyalty.api.UserService
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.db.AppDatabase
import nl.ralrotia.loyalty.ui.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ShopRepository

/** Logging in, registering, loading shops and the style against the stand-in server (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AuthorizeServiceTest {
    /**
     * Built per test instance, so changes made by one test, such as a registration, never reach
     * the next one.
     */
    private val server = LoyaltyServer.fromFile("stubs/loyalty-seed.json")
    private lateinit var shared: SharedPreferences
    private lateinit var prefs: SessionPrefs
    private lateinit var db: AppDatabase
    private lateinit var users: UserService
    private lateinit var shops: ShopSyncer
    private lateinit var auth: AuthorizeService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        shared = app.getSharedPreferences("prefs", 0)
        // commit writes synchronously, so the URL is stored before SessionPrefs and the
        // interceptor read these preferences.
        shared.edit().putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        val gson = NetworkModule_ProvideGsonFactory.provideGson()
        prefs = SessionPrefs(gson, shared)
        // The in-memory database vanishes at close, so no rows outlive a test.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // The Authenticator gets a lambda rather than the client, because the client does not
        // exist yet while its own arguments are built; the lambda reads the lateinit variable only
        // after the assignment on the next line.
        lateinit var client: ApiClient
        client = ApiClient(prefs, ApiErrorHandler(prefs), BaseUrlInterceptor(prefs), gson, Authenticator({ client }, prefs, db.userDao))
        users = NetworkModule_ProvideUserServiceFactory.provideUserService(client)
        // One cache instance goes to both ShopSyncer and AuthorizeService, so entries stored by
        // one are seen by the other.
        val cache = ResponsesCache()
        shops = ShopSyncer(NetworkModule_ProvideShopServiceFactory.provideShopService(client), prefs, users,
            ShopRepository(db, db.shopDao, db.rewardDao, db.newsDao, db.socialDao, db.voucherDao), cache)
        auth = AuthorizeService(users, shops, NetworkModule_ProvideMiscServiceFactory.provideMiscService(client), prefs,
            FormFieldMapper(), db.userDao, db.fieldDao, cache)
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    /** Runs a job off the main thread, as the app does, while the main looper hands over the push token. */
    private fun <T> run(block: suspend () -> T): T {
        // GlobalScope on the IO dispatcher keeps the block off the test thread, which stays free
        // to pump the main looper; the suppression covers GlobalScope's opt-in warning.
        @Suppress("OPT_IN_USAGE") val job = GlobalScope.async(Dispatchers.IO) { block() }
        // Each round advances the main looper by 10 ms of its clock and then sleeps 5 ms of real
        // time, so work the block posts to the main thread runs and the block can finish.
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        // await returns the block's value or rethrows its exception, which is how failure receives
        // the IOException.
        return runBlocking { job.await() }
    }

    /**
     * Only IOException is caught: the AssertionError for a call that did not fail, and any other
     * exception type, pass through and fail the test.
     */
    private fun failure(block: suspend () -> Unit): IOException =
        try {
            run(block)
            throw AssertionError("no failure")
        } catch (e: IOException) {
            e
        }

    @Test
    fun logInStoresTheSessionAndTheCustomer() {
        run { loginSuspend(auth, AuthRequest("anna@example.com", "bread2024", 1)) }
        assertTrue(prefs.hasSession())
        // SessionPrefs and the raw "session" key must hold the same value, which shows the session
        // is written into this SharedPreferences instance.
        assertEquals(prefs.session, shared.getString("session", ""))
        // The profile query also goes through run, so it executes on the IO dispatcher and not on
        // the test thread.
        assertEquals("C-1", run { db.userDao.getProfile() }!!.guid)
        assertEquals("1200000142", prefs.cardNumber)
        assertTrue(shared.getBoolean("supports_donate", false))
    }

    @Test
    fun aWrongPasswordGivesTheServersText() {
        // The password differs by one character from the one that succeeds above, and the server's
        // message is read from the ApiException that the IOException carries as its cause.
        val e = failure { loginSuspend(auth, AuthRequest("anna@example.com", "bread2023", 1)) }
        assertEquals("Wrong e-mail address or password", (e.cause as ApiException).apiError.firstError)
        assertFalse(prefs.hasSession())
    }

    @Test
    fun aRegisteredCustomerCanLogIn() {
        // The form is positional; apart from names, gender and language, only the last two
        // arguments, e-mail and password, are filled.
        val form = RegistrationForm("", "Cees", "Bakker", "Male", null, "", "", "", "", "", "Nederlands", "", "",
            "cees@example.com", "flour123")
        run { registerCoroutine(auth, form, RegisterRequest.createRequest(prefs, form, RuntimeEnvironment.getApplication().resources)) }
        val guid = run { db.userDao.getProfile() }!!.guid
        // single() fails on zero mails and also on more than one, so registration must send
        // exactly one, addressed to the registered e-mail.
        assertEquals("cees@example.com", server.mails.single().get("To").asString)
        // The session is reset to an empty string, so a session present after the next login comes
        // from that login.
        prefs.setSession("")
        run { loginSuspend(auth, AuthRequest("cees@example.com", "flour123", 1)) }
        assertTrue(prefs.hasSession())
        // The same guid after logging in shows that the login leads back to the customer created
        // by registration.
        assertEquals(guid, run { db.userDao.getProfile() }!!.guid)
    }

    @Test
    fun allShopsAreStoredParentsFirstWithTheirBalances() {
        // Logs in through UserService directly, with the password hashed by hashAppKey, and stores
        // the returned session so that ShopSyncer's requests carry it; the !! fails if the answer
        // has no session.
        prefs.setSession(run { users.login(LoginRequest.Companion.create(prefs, "anna@example.com", hashAppKey("bread2024"))) }.session!!)
        run { shops.loadShops("C-1", false) }
        // Ordering by shopId makes first() the lowest id, so the check on S-1 tests which shop got
        // the first id.
        val stored = run { db.shopDao.getAllShops() }.sortedBy { it.shopId }
        assertEquals("S-1", stored.first().guid)
        // Every shop of the seed is expected with its balance, S-3 with 0.0.
        assertEquals(mapOf("S-1" to 250.0, "S-2" to 40.0, "S-3" to 0.0), stored.associate { it.guid to it.pointsEarned })
    }

    @Test
    fun theStyleSetsSelfRegistrationAndTheBottomSelector() {
        prefs.noSelfRegistration = true
        run { auth.checkStyle(true) }
        assertFalse(prefs.noSelfRegistration)
        // The default of true means a missing key would fail here, so the key must be stored as
        // false.
        assertFalse(shared.getBoolean("no_self_registration", true))
        assertTrue(shared.getBoolean("show_bottom_selector", false))
        assertEquals("Till", shared.getString("connectors", null))
    }

    @Test
    fun anExpiredSessionSendsTheLogoutSignal() {
        // A session value that the server answers with an authentication error.
        prefs.setSession("expired")
        val e = failure { auth.loadUser("C-1", hashAppKey("bread2024")) }
        // A new SignalEmitter and resolver, separate from the application's, so any signal on this
        // channel can only come from resolve.
        val logout = SignalEmitter()
        val resolver = ApiExceptionResolver(logout, prefs)
        assertTrue(resolver.isAuthError(e))
        assertTrue(resolver.resolve(e))
        // withTimeout throws if no logout signal arrives within 5000 ms, so receive cannot block
        // forever.
        runBlocking { withTimeout(5000) { logout.channel.receive() } }
    }
}
