/*
 * Main screen: a ViewPager2 with one navigation-host page per bottom-navigation tab, and a
 * vouchers tab that appears only when vouchers are enabled. menuIdsFor gives the single mapping
 * between pager positions and menu ids, and both PagerAdapter and the tab listener use it.
 * onCreate hooks the view models' LiveData to observer objects and starts the logout watch and the
 * session reload. When asked, it also registers the device token and listens for notification
 * broadcasts. The ping runs on the app-became-active broadcast that onStart sends, once the
 * session reload has registered pingReceiver.
 */
package nl.ralrotia.loyalty.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.SessionPrefs
import app.data.Resource
import app.data.shop.UserProfile
import app.databinding.ActivityMainBinding
import app.di.PointsToolbar
import app.di.SignalEmitter
import app.di.ToolbarNavFragment
import app.ui.AppBarFragment
import app.ui.AppBecomeActiveRegistrar
import app.ui.BaseHiltActivity
import app.ui.MainActivityObserver
import app.ui.MainClickListener
import app.ui.NavigationRunnable
import app.ui.PointsAndBadgesObserver
import app.ui.ShopsFragment
import app.ui.logoutCoroutine
import app.viewmodel.coroutines.ShopsReloadSessionTask
import app.viewmodel.coroutines.StringArrayJsonCodec
import app.viewmodel.coroutines.registerDeviceJob
import kotlinx.coroutines.launch
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.domain.PingService
import nl.ralrotia.loyalty.ui.viewmodel.ShopsViewModel
import nl.ralrotia.loyalty.ui.viewmodel.UserViewModel
import repository.UserRepository

/**
 * The main screen: one page per bottom navigation tab, each with its own navigation host, under
 * the points toolbar; the scan button and the shop selector sheet lie over the pages.
 */
class MainActivity : BaseHiltActivity(), AppBarFragment.AppBarContract {

    /**
     * binding, appBarLayoutHelper and adapter are set in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var appBarLayoutHelper: PointsToolbar
    /**
     * Read in onCreate after super.onCreate, so it must be set by then.
     */
    lateinit var persistenceService: SessionPrefs
    lateinit var pingService: PingService
    lateinit var logoutDispatcher: SignalEmitter
    lateinit var userRepository: UserRepository
    lateinit var adapter: PagerAdapter

    @JvmField
    var popupWindow: PopupWindow? = null

    // The customer's name, shown as the title of the rewards tab.
    var customerName: String = " "

    // The last e-mail validated flag of the profile; null until the first profile arrives.
    var warningVisible: Boolean? = null

    /**
     * Kept as a Lazy and read through value, so the view model is only created when onCreate
     * observes its account state.
     */
    val userViewModel: Lazy<UserViewModel> = viewModels<UserViewModel>()
    val shopsViewModel: ShopsViewModel by viewModels()

    /**
     * Registered once the session is loaded (AppBecomeActiveRegistrar); each "app became active"
     * broadcast pings at once and then every three minutes.
     */
    @JvmField
    val pingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            with(StringArrayJsonCodec) { shopsViewModel.startPing(false) }
        }
    }

    // The splash screen broadcasts the notification that the app was opened from.
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or unknown action leaves the screen as it is.
            processNotification(intent.getStringExtra("notification_value_action"))
        }
    }

    override val toolbar: PointsToolbar
        get() = appBarLayoutHelper

    // Each screen passes the visibility of the scan button.
    override val listener = object : AppBarFragment.AppBarContract.ToolbarOffsetListener {
        override fun onOffsetChanged(offset: Int) {
            // The value is used directly as a View visibility constant, such as View.VISIBLE or
            // View.GONE.
            binding.fab.visibility = offset
        }
    }

    /** Menu item of each pager position, in the order of the bottom navigation. */
    val menuIds: Map<Int, Int>
        get() = menuIdsFor(adapter.showVouchers)

    /**
     * Without vouchers this gives {0 to rewards, 1 to news, 2 to contact, 3 to more}. With
     * vouchers, vouchers takes position 2, which moves contact to 3 and more to 4.
     */
    fun menuIdsFor(showVouchers: Boolean): Map<Int, Int> {
        val ids = if (showVouchers) listOf(R.id.menuRewards, R.id.menuNews, R.id.menuVouchers, R.id.menuContact, R.id.menuMore)
        else listOf(R.id.menuRewards, R.id.menuNews, R.id.menuContact, R.id.menuMore)
        return ids.withIndex().associate { it.index to it.value }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarLayout.findViewById<Toolbar>(R.id.toolbar))
        // setSupportActionBar has just installed the toolbar, so supportActionBar is not null
        // here.
        appBarLayoutHelper = PointsToolbar(binding.appBarLayout, supportActionBar!!)
        appBarLayoutHelper.titleClickListener = MainClickListener(this, 0)
        binding.fab.setOnClickListener(MainClickListener(this, 1))

        // The vouchers setting is read once here, so the number of pages stays fixed for this
        // activity.
        adapter = PagerAdapter(persistenceService.vouchersEnabled)
        binding.pager.adapter = adapter
        // Swiping is off, so the page changes only through the bottom navigation.
        binding.pager.isUserInputEnabled = false
        // Every page stays created, so the More tab's host is there for the title tap and for
        // notifications.
        binding.pager.offscreenPageLimit = 4
        binding.bottomNavigation.inflateMenu(R.menu.bottom_navigation)
        // Hiding the vouchers item when it has no page keeps the visible items in the same order
        // as menuIdsFor.
        binding.bottomNavigation.menu.findItem(R.id.menuVouchers).isVisible = adapter.showVouchers
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            binding.pager.setCurrentItem(menuIds.values.indexOf(item.itemId), false)
            // The shop selector follows the tab (MainActivityObserver 4) once the new tab is selected.
            hideShopSelector()
            // Posted so it runs after the selection is done. It sends the current fullApp data
            // again in a new Resource so that observer 4 fires, and it throws if fullApp has no
            // value yet.
            binding.bottomNavigation.post { shopsViewModel.fullApp.value = Resource(shopsViewModel.fullApp.value!!.data) }
            // Returning true shows the tapped item as selected.
            true
        }

        // Each account-state value is wrapped in a Resource before MainActivityObserver 0 sees it.
        Transformations.map(userViewModel.value.accountState) { Resource<UserProfile?>(it) }.observe(this, MainActivityObserver(this, 0))
        shopsViewModel.currency.observe(this, MainActivityObserver(this, 1))
        shopsViewModel.shopInfo.observe(this, MainActivityObserver(this, 2))
        shopsViewModel.events.observe(this, MainActivityObserver(this, 3))
        shopsViewModel.fullApp.observe(this, MainActivityObserver(this, 4))
        shopsViewModel.showVouchers.observe(this, MainActivityObserver(this, 5))
        shopsViewModel.balance.observe(this, PointsAndBadgesObserver(this, 1))
        shopsViewModel.selectedShop.observe(this, PointsAndBadgesObserver(this, 2))
        shopsViewModel.news.observe(this, PointsAndBadgesObserver(this, 3))
        shopsViewModel.vouchers.observe(this, PointsAndBadgesObserver(this, 4))
        shopsViewModel.processing.observe(this, PointsAndBadgesObserver(this, 0))

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { logoutCoroutine(this@MainActivity) }
        val shouldReloadSession = intent.getBooleanExtra("shouldReloadSession", false)
        shopsViewModel.launchExceptional {
            // The registrar gets this activity so pingReceiver can be registered once the session
            // is loaded.
            ShopsReloadSessionTask(shouldReloadSession, shopsViewModel, AppBecomeActiveRegistrar(this@MainActivity)).run()
        }
        if (intent.getBooleanExtra("shouldRegisterDeviceToken", false)) {
            shopsViewModel.launchExceptional { registerDeviceJob(shopsViewModel) }
        }
        if (intent.getBooleanExtra("launchedFromSplash", false)) {
            // Registered only when opened from the splash screen. onDestroy checks the same extra,
            // so registering and unregistering always go together.
            val filter = IntentFilter("nl.bakkerswart.bakkerswart.broadcast.notification_received")
            // From API 33 the export flag must be passed.
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(notificationReceiver, filter, Context.RECEIVER_EXPORTED)
            else registerReceiver(notificationReceiver, filter)
        }
    }

    override fun onStart() {
        super.onStart()
        // setPackage keeps the broadcast inside this app. It is sent on every start, so every
        // return to the foreground pings once pingReceiver is registered.
        sendBroadcast(Intent("nl.bakkerswart.bakkerswart.broadcast.app_become_active").setPackage(packageName))
    }

    override fun onDestroy() {
        // Uses the same extra as in onCreate, so only a receiver that was registered gets
        // unregistered.
        if (intent.getBooleanExtra("launchedFromSplash", false)) unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    // Back leaves a tab's sub-screen before it leaves the app.
    override fun onBackPressed() {
        // ViewPager2 resumes only the page on screen, so this finds the current tab's page.
        val page = supportFragmentManager.fragments.firstOrNull { it is ToolbarNavFragment && it.isResumed }
        // The page's first child fragment is expected to be its NavHostFragment. Anything else
        // falls back to the default back action.
        val navHost = page?.childFragmentManager?.fragments?.firstOrNull() as? NavHostFragment
        // navigateUp returns false at the root of the tab's graph, and then back leaves the
        // activity as usual.
        if (navHost == null || !navHost.navController.navigateUp()) super.onBackPressed()
    }

    /**
     * Setting the selected id runs the bottom navigation listener, which switches the page.
     */
    fun selectMenuItem(itemId: Int) {
        binding.bottomNavigation.selectedItemId = itemId
    }

    /**
     * replace keeps a single ShopsFragment in the container, and its "type" argument tells it
     * which tab opened it.
     */
    fun showShopSelector(menuIndex: Int) {
        val shopsFragment = ShopsFragment()
        shopsFragment.arguments = bundleOf("type" to menuIndex)
        supportFragmentManager.beginTransaction().replace(R.id.shopSelector, shopsFragment).commit()
        binding.shopSelector.visibility = View.VISIBLE
    }

    fun hideShopSelector() {
        binding.shopSelector.visibility = View.GONE
    }

    /** Opens the screen that the opened notification names: the profile or the e-mail settings. */
    fun processNotification(action: String?) {
        // Only the actions "profile" and "email_settings" lead anywhere.
        val screen = when (action) {
            "profile" -> 0
            "email_settings" -> 1
            else -> return
        }
        // The tab is switched first, and the navigation is posted so it runs after the More page
        // is showing.
        selectMenuItem(R.id.menuMore)
        binding.pager.post(NavigationRunnable(this, screen))
    }

    // The next customer must not inherit the e-mail validated flag.
    fun clearSession() {
        // The in-memory flag and the stored key "email_verified" are both reset. commit writes
        // synchronously, so the value is stored before this returns.
        persistenceService.emailVerified = false
        persistenceService.prefs.edit().putBoolean("email_verified", false).commit()
    }

    /** One page per tab; each page hosts the navigation graph of its tab. */
    inner class PagerAdapter(val showVouchers: Boolean) : FragmentStateAdapter(this@MainActivity) {
        /**
         * Four pages without vouchers and five with them.
         */
        override fun getItemCount() = menuIdsFor(showVouchers).size

        /**
         * Positions go through the same mapping as the menu, so every page matches its tab. The
         * else branch serves the More tab.
         */
        override fun createFragment(position: Int): Fragment = when (menuIdsFor(showVouchers)[position]) {
            R.id.menuRewards -> ToolbarNavFragment.newInstance(R.layout.fragment_nav1, R.id.nav_host1)
            R.id.menuNews -> ToolbarNavFragment.newInstance(R.layout.fragment_nav2, R.id.nav_host2)
            R.id.menuVouchers -> ToolbarNavFragment.newInstance(R.layout.fragment_nav_voucher, R.id.nav_host_voucher)
            R.id.menuContact -> ToolbarNavFragment.newInstance(R.layout.fragment_nav3, R.id.nav_host3)
            else -> ToolbarNavFragment.newInstance(R.layout.fragment_nav4, R.id.nav_host4)
        }
    }

    companion object {
        /**
         * Every flag defaults to false. onCreate reads all three, and onDestroy reads
         * launchedFromSplash again.
         */
        fun createIntent(
            context: Context,
            shouldReloadSession: Boolean = false,
            shouldRegisterDeviceToken: Boolean = false,
            launchedFromSplash: Boolean = false
        ): Intent = Intent(context, MainActivity::class.java)
            .putExtra("shouldReloadSession", shouldReloadSession)
            .putExtra("shouldRegisterDeviceToken", shouldRegisterDeviceToken)
            .putExtra("launchedFromSplash", launchedFromSplash)
    }
}
