/*
 * Holds the LiveData that the main screens observe for the customer's shops, and fills it from the
 * DAOs, SessionPrefs and the cached server responses. init registers a Room observer on the shop
 * table and publishes the stored state. refresh clears the cached customer, shops and news and
 * runs ReloadShopsTask, which calls back into the companion's refresh functions. selectShop saves
 * the chosen GUID, and getCurrentShop and every refresh function derive their data from it. All
 * coroutines start through launch with exceptionResolver.
 */
package nl.ralrotia.loyalty.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import app.auth.AuthorizeService
import app.auth.Promotion
import app.auth.Reward
import app.auth.SessionPrefs
import app.auth.VoucherWithShop
import app.auth.ShopSyncer
import app.auth.ShopStatus
import app.data.Resource
import app.data.shop.MailingOption
import app.data.shop.FieldDao
import app.data.shop.UserDao
import app.data.shop.NewsDao
import app.data.shop.RewardDao
import app.data.shop.Shop
import app.data.shop.ShopDao
import app.data.shop.SocialDao
import app.data.shop.SocialLink
import app.data.shop.VoucherDao
import app.viewmodel.coroutines.ExceptionResolvedViewModel
import app.viewmodel.coroutines.SessionReloadTask
import app.viewmodel.coroutines.ShopsReloadVouchersTask
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import nl.ralrotia.loyalty.api.ConnectorResponseRow
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.api.MiscelaneousService
import nl.ralrotia.loyalty.api.ResponsesCache
import nl.ralrotia.loyalty.api.ShopService
import nl.ralrotia.loyalty.api.TransactionResponseRow
import nl.ralrotia.loyalty.api.UserService
import nl.ralrotia.loyalty.db.AppDatabase
import nl.ralrotia.loyalty.ui.OneTimeEvent
import repository.NewsRepository
import repository.RewardRepository
import repository.SocialRepository

/**
 * The shops of the customer and what the main screens show of them: the selected shop (all shops
 * while the root is selected) with its balance, rewards, news, vouchers and social links, the shop
 * lists, locations, mailings, transactions and purchases. The database holds the shops; refresh()
 * reloads them from the server.
 */
class ShopsViewModel(
    @JvmField val settings: SessionPrefs,
    @JvmField val shopService: ShopService,
    @JvmField val authorizeService: AuthorizeService,
    @JvmField val shopDao: ShopDao,
    @JvmField val socialDao: SocialDao,
    @JvmField val voucherDao: VoucherDao,
    @JvmField val userService: UserService,
    rewardRepository: RewardRepository,
    newsRepository: NewsRepository,
    socialRepository: SocialRepository,
    @JvmField val exceptionResolver: ApiExceptionResolver,
    @JvmField val rewardDao: RewardDao,
    @JvmField val newsDao: NewsDao,
    @JvmField val userDao: UserDao,
    @JvmField val fieldDao: FieldDao,
    database: AppDatabase,
    @JvmField val shopSyncer: ShopSyncer,
    @JvmField val responsesCache: ResponsesCache,
    @JvmField val miscellaneousService: MiscelaneousService
) : ExceptionResolvedViewModel() {

    /** The ping timer (StringArrayJsonCodec.startPing). */
    var timer: Timer? = null

    /**
     * Raised by refresh and lowered both by ReloadShopsTask.execute and by refresh's finally
     * block. loading is its read-only view, as with the other mutable/LiveData pairs.
     */
    @JvmField val mutableLoading = MutableLiveData(false)
    @JvmField val loading: LiveData<Boolean> = mutableLoading
    @JvmField val mutableBusy = MutableLiveData(false)
    @JvmField val busy: LiveData<Boolean> = mutableBusy
    @JvmField val mutableRefreshing = MutableLiveData(false)
    @JvmField val mutableProcessing = MutableLiveData(false)
    @JvmField val processing: LiveData<Boolean> = mutableProcessing
    /**
     * Set by refreshShop to the database copy of the shop, so it carries the stored balance and
     * info rather than whatever object the caller passed.
     */
    @JvmField val mutableSelectedShop = MutableLiveData<Shop>()
    @JvmField val selectedShop: LiveData<Shop> = mutableSelectedShop
    @JvmField val rootShop = MutableLiveData<Shop>()
    /** Points of the selected shop. */
    @JvmField val balance = MutableLiveData<Double>()
    /**
     * Set by refreshCustomer from the first balance entry of the customer response; null when that
     * list is null or empty.
     */
    @JvmField val currency = MutableLiveData<String>()
    @JvmField val shopInfo = MutableLiveData<String>()
    @JvmField val showVouchers = MutableLiveData<Boolean>()
    /** Whether the style gives the full app (the customer panel); MainActivity hides the shop selector then. */
    @JvmField val fullApp = MutableLiveData(Resource(responsesCache.styleResponse?.style?.isCustomerPanel))
    @JvmField val events = OneTimeEvent<Event>()
    @JvmField val news = MutableLiveData<NewsState>()
    /**
     * Set last by loadShopSelectorShops. It is true when no stored shop is both a branch
     * (non-empty parentGuid) and active, so a lone root shop, or branches that are all inactive,
     * counts as none.
     */
    @JvmField val noShops = MutableLiveData<Boolean>()
    @JvmField val rewards = MutableLiveData<RewardsState>()
    /** The active shops, for the shop selector. */
    @JvmField val mutableShopSelector = MutableLiveData<ShopsState>()
    /** Every shop, with its switches on the manage-shops screen. */
    @JvmField val mutableParticipants = MutableLiveData<ShopsState>()
    /** Vouchers of the selected shop. */
    @JvmField val vouchers = MutableLiveData<List<VoucherWithShop>>()
    /** Social links of the selected shop. */
    @JvmField val socials = MutableLiveData<List<SocialLink>>()
    /** Locations of the shop loadLocations was given. */
    @JvmField val locations = MutableLiveData<List<Shop>>()
    @JvmField val mutableMailings = MutableLiveData<List<MailingOption>>()
    @JvmField val mailings: LiveData<List<MailingOption>> = mutableMailings
    @JvmField val mutableConnectors = MutableLiveData<List<ConnectorResponseRow>>()
    @JvmField val connectors: LiveData<List<ConnectorResponseRow>> = mutableConnectors
    @JvmField val mutableTransactionRows = MutableLiveData<List<TransactionResponseRow>>()
    @JvmField val transactionRows: LiveData<List<TransactionResponseRow>> = mutableTransactionRows

    // A balance that the database gets elsewhere (a donation) is shown at once.
    private val tracker = database.invalidationTracker
    /**
     * Observes the shop table. Room notifies it from its own executor after any write there,
     * including the updatePointsEarned calls in refreshCustomer, so the body only launches a
     * coroutine.
     */
    private val balanceUpdater = object : InvalidationTracker.Observer("shop") {
        override fun onInvalidated(tables: Set<String>) {
            // Posts only a changed value: with balance 120.0 and pointsEarned still 120.0 nothing
            // is set, so observers are not notified again.
            launch { getCurrentShop()?.let { if (balance.value != it.pointsEarned) balance.value = it.pointsEarned } }
        }
    }

    /**
     * Unregisters the observer added in init; otherwise the tracker would keep calling it after
     * the view model is cleared.
     */
    override fun onCleared() = tracker.removeObserver(balanceUpdater)

    init {
        tracker.addObserver(balanceUpdater)
        // What the database holds is shown at once; refresh() brings the server's state.
        launch {
            // Each of these reads getCurrentShop itself, so all four publish the same shop: the
            // one saved in settings, or else the root shop.
            refreshCurrentShop(this@ShopsViewModel)
            refreshNews(this@ShopsViewModel)
            refreshRewards(this@ShopsViewModel)
            loadShopSelectorShops()
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit) = launch(exceptionResolver, block)

    /** Reloads the shops and the customer from the server (ReloadShopsTask); callback gets whether they loaded. */
    fun refresh(hideClosed: Boolean = false, refreshLocations: Boolean = false, clearSelection: Boolean = false,
                callback: ((Boolean) -> Unit)? = null) {
        mutableLoading.value = true
        launch {
            // The finally lowers loading even when clearing the cache or the task throws; on
            // normal completion execute has already lowered it.
            try {
                // The server is asked again: the customer, shops and news it answered before are dropped.
                responsesCache.clearCustomer()
                responsesCache.clearShops()
                responsesCache.clearNews()
                // forceReload is always true here, so reloadShops reports false only when no
                // customer GUID is stored.
                ReloadShopsTask(this@ShopsViewModel, true, hideClosed, refreshLocations, clearSelection, callback).execute()
            } finally {
                mutableLoading.value = false
            }
        }
    }

    /** Logs the stored customer in again (SessionReloadTask); callback gets whether it worked. */
    fun reauthorize(callback: (Boolean) -> Unit) = launch { SessionReloadTask(this@ShopsViewModel, callback).run() }

    /** The shop chosen last, or the root shop. */
    suspend fun getCurrentShop(): Shop? =
        shopDao.getAllShops().firstOrNull { it.guid == settings.currentShopGuid } ?: shopDao.getShop()

    /**
     * Makes the shop the current one and shows its balance, vouchers, links, rewards and news; the
     * shop selector lists it first.
     */
    suspend fun selectShop(shop: Shop) {
        // Written first because refreshNews, refreshRewards and the later getCurrentShop calls
        // find the shop through this setting.
        settings.currentShopGuid = shop.guid
        settings.rootShopSelected = shop.parentGuid.isEmpty()
        // commit blocks until the preferences are written, so both values are stored before the
        // refreshes run.
        settings.prefs.edit().putString("current_shop_guid", shop.guid)
            .putBoolean("root_shop_selected", settings.rootShopSelected).commit()
        refreshShop(shop)
        refreshNews(this)
        refreshRewards(this)
        loadShopSelectorShops()
    }

    /** Shows the shop's stored balance, vouchers, social links and locations; the root shop stands for all shops. */
    suspend fun refreshShop(shop: Shop) {
        // root picks the unfiltered voucher and social queries below; any other shop filters them
        // by its shopId.
        val root = shop.parentGuid.isEmpty()
        // The stored row found by GUID gives the latest balance and info; the passed shop is used
        // only when it is not stored.
        val stored = shopDao.getAllShops().firstOrNull { it.guid == shop.guid } ?: shop
        mutableSelectedShop.value = stored
        rootShop.value = shopDao.getShop()
        balance.value = stored.pointsEarned
        shopInfo.value = stored.info
        showVouchers.value = settings.vouchersEnabled
        vouchers.value = if (root) voucherDao.getVouchers() else voucherDao.getVouchersByShop(stored.shopId)
        socials.value = if (root) socialDao.getRootSocials() else socialDao.getSocialsByShop(stored.shopId)
        loadLocations(stored.guid)
    }

    /** Publishes the stored shops: the active ones for the selector, all of them for the switches. */
    suspend fun loadShopSelectorShops() {
        // Each ShopStatus records whether the shop has any news and any vouchers, at two DAO
        // queries per shop: ten queries for five shops.
        val all = shopDao.getAllShops().map {
            ShopStatus(it, newsDao.getNewsByShop(it.shopId).isNotEmpty(), voucherDao.getVouchersByShop(it.shopId).isNotEmpty())
        }
        // Both lists are selectable exactly when settings.balancePerShop is on; only the selector
        // drops inactive shops.
        mutableShopSelector.value = ShopsState(all.filter { it.dbShop.active }, settings.balancePerShop)
        mutableParticipants.value = ShopsState(all, settings.balancePerShop)
        // Last: the lists above give the rewards and news screens new adapters, which this flag then marks.
        noShops.value = all.none { !it.dbShop.parentGuid.isEmpty() && it.dbShop.active }
    }

    /** Publishes the locations of the shop (the shop itself or its branches that are locations) with their social links. */
    suspend fun loadLocations(guid: String) {
        // Keeps location shops that are the shop itself or its direct children, so deeper
        // descendants are left out. Each kept Shop gets its socials assigned in place.
        locations.value = shopDao.getAllShops().filter { it.isLocation && (it.guid == guid || it.parentGuid == guid) }
            .onEach { it.socials = socialDao.getSocialsByShop(it.shopId) }
    }

    /** The shop and the rewards shown with it; the root shop shows every shop's rewards. */
    class RewardsState(@JvmField val rewards: List<Reward>, @JvmField val rootShop: Shop?)

    /** The news shown, with the root shop. */
    class NewsState(val news: List<Promotion>, val rootShop: Shop?)

    /** Shops for a list; selectable when choosing one changes the balance shown. */
    class ShopsState(@JvmField val shops: List<ShopStatus>, @JvmField val selectable: Boolean)

    enum class Event { NEWS_UPDATED, ROOT_SHOP_SELECTION }

    /**
     * In refresh$default a set bit can only turn a flag false, which matches the false defaults.
     * For example, mask 6 keeps hideClosed and the callback and turns refreshLocations and
     * clearSelection off.
     */
    companion object {
        /**
         * refresh() in the form Java callers write it, with Kotlin's default-argument mask: bit 1, 2,
         * 4 and 8 make hideClosed, refreshLocations, clearSelection and callback take their defaults.
         */
        @JvmStatic
        fun `refresh$default`(vm: ShopsViewModel, hideClosed: Boolean, refreshLocations: Boolean, clearSelection: Boolean,
                              callback: ((Boolean) -> Unit)?, mask: Int) =
            vm.refresh(hideClosed && mask and 1 == 0, refreshLocations && mask and 2 == 0,
                clearSelection && mask and 4 == 0, if (mask and 8 == 0) callback else null)

        /**
         * Does nothing when no shop is stored at all, so the selected shop and balance keep their
         * last values.
         */
        suspend fun refreshCurrentShop(vm: ShopsViewModel) {
            vm.getCurrentShop()?.let { vm.refreshShop(it) }
        }

        suspend fun refreshNews(vm: ShopsViewModel) {
            val shop = vm.getCurrentShop()
            // The root shop, or no shop at all, shows every stored news item; a branch shows only
            // its own.
            val list = if (shop == null || shop.parentGuid.isEmpty()) vm.newsDao.getNews() else vm.newsDao.getNewsByShop(shop.shopId)
            vm.news.value = NewsState(list, vm.shopDao.getShop())
        }

        /** Rewards of the stored shops, with the voucher GUID and type from the server's shop list. */
        suspend fun refreshRewards(vm: ShopsViewModel) {
            val shop = vm.getCurrentShop()
            // Same rule as the news: the root shop or no shop lists all stored rewards, and a
            // branch lists only its own.
            val stored = if (shop == null || shop.parentGuid.isEmpty()) vm.rewardDao.getAllRewards() else vm.rewardDao.getRewardsForShop(shop.shopId)
            // Maps shop id to GUID because stored rewards hold the id, while the cached server
            // rows are keyed by GUID.
            val guids = vm.shopDao.getShopKeys().associate { it.id to it.guid }
            val rows = vm.responsesCache.shopResponseRows.associateBy { it.shop.GUID }
            // A reward takes the voucher GUID and type of the first server reward in its shop's
            // row whose name matches its title exactly; with no such row or name, both stay null.
            vm.rewards.value = RewardsState(stored.map { r ->
                val row = rows[guids[r.shopId]]?.rewards?.firstOrNull { it.name == r.title }
                Reward(r.title, r.description, r.longDescription, r.imageUrl, r.points, r.pointsEarned, r.url, r.logoUrl,
                    r.shopName, r.shopLogoUrl, r.shopId, row?.guid, row?.type)
            }, vm.shopDao.getShop())
        }

        /** Reads the customer (cached or from the server) into the shops' balances and vouchers; the rewards shown take the new balances. */
        suspend fun refreshCustomer(vm: ShopsViewModel) {
            val guid = vm.userDao.getGuid() ?: return
            // The cached response is used when present; otherwise the server is asked and its
            // answer cached. Right after refresh clears the cache, the server is therefore asked
            // once.
            val customer = vm.responsesCache.customerResponse
                ?: vm.userService.getCustomerInfo(CustomerRequest(guid)).also { vm.responsesCache.customerResponse = it }
            // Without a root shop it stops after fetching and caching the customer, leaving every
            // balance untouched.
            val root = vm.shopDao.getShop() ?: return
            val keys = vm.shopDao.getShopKeys()
            val balances = customer.getShopBalances(vm.settings.balancePerShop, root.guid)
            // Only shops with an entry in balances are updated, and the others keep their stored
            // points. Each write to the shop table triggers balanceUpdater.
            keys.forEach { key -> balances[key.guid]?.let { vm.shopDao.updatePointsEarned(it, key.id) } }
            vm.currency.value = customer.balance?.firstOrNull()?.currency
            ShopsReloadVouchersTask(vm, customer, keys.associate { it.guid to it.id }).run()
            refreshRewards(vm)
        }
    }
}
