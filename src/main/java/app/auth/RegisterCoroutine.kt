package app.auth

import app.di.RegistrationForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.RegisterRequest
import nl.ralrotia.loyalty.api.RequestValidateRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.api.isFlagSet
import repository.PreferenceWriter

/** Registers the customer of the form (RegisterCoroutine). */
suspend fun registerCoroutine(service: AuthorizeService, form: RegistrationForm, request: RegisterRequest) =
    coroutineScope(RegisterCoroutine(service, form, request))

/** Registers a customer, stores the settings from the response and loads the new profile. */
internal class RegisterCoroutine(private val service: AuthorizeService, private val form: RegistrationForm, private val request: RegisterRequest) : suspend (CoroutineScope) -> Unit {

    /**
     * Order matters: the token and the refresh credentials are stored before the register call, so
     * they stay stored even if registration throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val token = service.awaitFcmToken()
        service.persistenceService.currentToken = token
        // commit() writes synchronously, unlike apply(); its boolean result is ignored.
        service.persistenceService.prefs.edit().putString("current_token", token).commit()
        val appKey = hashAppKey(form.password)
        // The refresh session keeps the hashed password from hashAppKey, not form.password
        // itself.
        service.persistenceService.saveRefreshSession(RefreshSessionData(form.username, appKey))
        val reg = service.userService.registerCustomer(request)
        service.persistenceService.setSession(reg.getSession())
        service.persistenceService.setProjectPrefix(reg.getPrefixText())
        // Each flag below is set on the in-memory field and also written to preferences, so both
        // hold the same value.
        val supportsDigital = reg.isDigitalCards()
        service.persistenceService.supportsDigital = supportsDigital
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "supports_digital", supportsDigital)
        val noCustomerCards = reg.isNoCustomerCards()
        service.persistenceService.noCustomerCards = noCustomerCards
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "no_customer_cards", noCustomerCards)
        // Only persisted, no in-memory field is updated for this flag.
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "supports_general", reg.isGeneralCards())
        service.persistenceService.setSupportsDonate(reg.hasDonatePointsRight())
        val shopActive = reg.hasShopActivateRight()
        service.persistenceService.shopActive = shopActive
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "shop_active", shopActive)
        // These response values pass through isFlagSet before being stored as booleans.
        val groupScheme = reg.getGroupScheme().isFlagSet()
        service.persistenceService.groupScheme = groupScheme
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "group_scheme", groupScheme)
        val multisavings = reg.getMultiSavings().isFlagSet()
        service.persistenceService.multisavings = multisavings
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "multisavings", multisavings)
        val multiredeem = reg.getMultiRedeem().isFlagSet()
        service.persistenceService.multiredeem = multiredeem
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "multiredeem", multiredeem)
        val balancePerShop = reg.getBalancePerShop().isFlagSet()
        service.persistenceService.balancePerShop = balancePerShop
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "balance_per_shop", balancePerShop)
        val shopPerCustomer = reg.getShopPerCustomer().isFlagSet()
        service.persistenceService.shopPerCustomer = shopPerCustomer
        PreferenceWriter.putBoolean(service.persistenceService.prefs, "shop_per_customer", shopPerCustomer)
        // Loads the new profile by the GUID from the response and the request's SHA-2 password,
        // with the default language key.
        val login = service.loadUser(reg.getGUID(), request.SHA2Pass, partial = false)
        service.userService.validateRequest(RequestValidateRequest(login.guid, service.persistenceService.getIso3Language()))
        // The profile is stored only after every earlier step succeeds; a failure leaves the
        // stored one untouched.
        service.userDao.insertUser(login)
    }
}
