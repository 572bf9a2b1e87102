/*
 * Builds the app's network, database and view-model objects by hand around a LoyaltyServer loaded
 * from a seed file, for the view-model tests. Initialisation runs in textual order. The server
 * starts first and its URL is written to shared preferences before SessionPrefs and the ApiClient
 * are made. Only then come the services built from that client. settle drives Robolectric's main
 * looper until a view model's coroutines have ended.
 */
package nl.ralrotia.loyalty.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.auth.ApiClient
import app.auth.AuthorizeService
import app.auth.FormFieldMapper
import app.auth.SessionPrefs
import app.auth.ShopSyncer
import app.di.AuthRequest
import app.di.SignalEmitter
import app.viewmodel.coroutines.LoginCoroutine
import kotlinx.coroutines.Job
import loyaltyserver.LoyaltyServer
import nl.ralrotia.loyalty.api.ApiErrorHandler
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import nl.ralrotia.loyalty.api.Authenticator
import nl.ralrotia.loyalty.api.BaseUrlInterceptor
import nl.ralrotia.loyalty.api.FirebaseTopicService
import nl.ralrotia.loyalty.api.NetworkModule_ProvideGsonFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideMiscServiceFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideShopServiceFactory
import nl.ralrotia.loyalty.api.NetworkModule_ProvideUserServiceFactory
import nl.ralrotia.loyalty.api.ResponsesCache
import nl.ralrotia.loyalty.db.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.NewsRepository
import repository.RewardRepository
import repository.ShopRepository
import repository.SocialRepository
import repository.UserRepository

/** The stand-in server and the app's objects joined as ApplicationComponent joins them. */
class StandInApp {
    val server: LoyaltyServer = LoyaltyServer.fromFile("stubs/loyalty-seed.json")
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    val shared = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0)
    val prefs: SessionPrefs
    /**
     * The Room database lives in memory only, so each StandInApp starts empty and close drops it.
     */
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    val cache = ResponsesCache()
    val logout = SignalEmitter()
    val resolver: ApiExceptionResolver
    private val client: ApiClient

    init {
        // start(0) lets the server choose a free port and returns it for the base URL. commit
        // writes synchronously, so the value is there before SessionPrefs is built.
        shared.edit().putString("project_variant", "http://localhost:${server.start(0)}/api/").commit()
        val gson = NetworkModule_ProvideGsonFactory.provideGson()
        prefs = SessionPrefs(gson, shared)
        resolver = ApiExceptionResolver(logout, prefs)
        // The lateinit local lets Authenticator's lambda name the client before it exists; the
        // lambda reads c only when called, after the assignment.
        lateinit var c: ApiClient
        c = ApiClient(prefs, ApiErrorHandler(prefs), BaseUrlInterceptor(prefs), gson, Authenticator({ c }, prefs, db.userDao))
        client = c
    }

    /**
     * These services are declared after init on purpose, because property initialisers run in
     * order and client must already be set.
     */
    val users = NetworkModule_ProvideUserServiceFactory.provideUserService(client)
    val shopService = NetworkModule_ProvideShopServiceFactory.provideShopService(client)
    val misc = NetworkModule_ProvideMiscServiceFactory.provideMiscService(client)
    val shopRepository = ShopRepository(db, db.shopDao, db.rewardDao, db.newsDao, db.socialDao, db.voucherDao)

    /**
     * Each call builds a new ShopSyncer and AuthorizeService, so every view model gets its own
     * while sharing prefs, database and cache.
     */
    private fun syncer() = ShopSyncer(shopService, prefs, users, shopRepository, cache)
    private fun authorize() = AuthorizeService(users, syncer(), misc, prefs, FormFieldMapper(), db.userDao, db.fieldDao, cache)

    /**
     * A fresh UserViewModel each call; all share this object's database, prefs, resolver, logout
     * emitter and cache.
     */
    fun userViewModel() = UserViewModel(db.userDao, db.shopDao, db.fieldDao, authorize(), prefs,
        UserRepository(db, prefs, shopRepository, db.userDao, db.fieldDao), users, resolver, logout, FirebaseTopicService(prefs), cache)

    /**
     * A fresh ShopsViewModel each call, wired to the same shared objects as userViewModel.
     */
    fun shopsViewModel() = ShopsViewModel(prefs, shopService, authorize(), db.shopDao, db.socialDao, db.voucherDao, users,
        RewardRepository(db, db.rewardDao), NewsRepository(db, db.newsDao), SocialRepository(db, db.socialDao), resolver,
        db.rewardDao, db.newsDao, db.userDao, db.fieldDao, db, syncer(), cache, misc)

    /** Logs the customer in as the login screen does. */
    fun logIn(email: String = "anna@example.com", password: String = "bread2024"): UserViewModel {
        val vm = userViewModel()
        // The login runs as a LoginCoroutine on the view model's scope and settle waits for it, so
        // the session and local data are in place on return.
        vm.launchExceptional(LoginCoroutine(vm, AuthRequest(email, password, 1), null))
        settle(vm)
        return vm
    }

    fun stop() {
        // The server is stopped first, then the database closed.
        server.stop()
        db.close()
    }
}

/** Lets the main looper run until every coroutine the view model started has ended. */
fun settle(vm: ViewModel) {
    // The Job of viewModelScope is the parent of every coroutine the view model launched, so its
    // children show what is still running.
    val job = vm.viewModelScope.coroutineContext[Job]!!
    // The loop idles the main looper and sleeps 5 ms until no child is active or 15 seconds have
    // passed. A timeout does not fail here; the caller's asserts do.
    val end = System.currentTimeMillis() + 15000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    } while (job.children.any { it.isActive } && System.currentTimeMillis() < end)
    // One last idle runs main-thread work posted by the final coroutine.
    shadowOf(Looper.getMainLooper()).idle()
}
