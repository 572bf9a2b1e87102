package app.auth

import app.di.SessionState
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.RefreshSessionData
import nl.ralrotia.loyalty.api.RegisterRequest
import nl.ralrotia.loyalty.api.RequestValidateRequest
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.api.hashAppKey
import nl.ralrotia.loyalty.api.isFlagSet
import repository.PreferenceWriter

/** Registers a customer, stores the settings from the response and loads the new profile. */
internal class RegisterCoroutine(private val service: AuthorizeService, private val session: SessionState, private val request: RegisterRequest) : suspend (CoroutineScope) -> Unit {

    /**
     * Order matters: the token and the refresh credentials are stored before the register call, so
     * they stay stored even if registration throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val token = service.awaitFcmToken()
        service.persistenceService.currentToken = token
        // commit() writes synchronously, unlike apply(); its boolean result is ignored.
        service.persistenceService.preferences.edit().putString("current_token", token).commit()
        val appKey = hashAppKey(session.password)
        // The refresh session keeps the hashed password from hashAppKey, not session.password
        // itself.
        service.persistenceService.setRefreshSession(RefreshSessionData(session.username, appKey))
        val reg = service.userService.registerCustomer(request)
        service.persistenceService.setSession(reg.getSession())
        service.persistenceService.setLanguageCode(reg.getPrefixText())
        // Each flag below is set on the in-memory field and also written to preferences, so both
        // hold the same value.
        val supportsDigital = reg.isDigitalCards()
        service.persistenceService.supportsDigital = supportsDigital
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "supports_digital", supportsDigital)
        val noCustomerCards = reg.isNoCustomerCards()
        service.persistenceService.noCustomerCards = noCustomerCards
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "no_customer_cards", noCustomerCards)
        // Only persisted, no in-memory field is updated for this flag.
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "supports_general", reg.isGeneralCards())
        service.persistenceService.setSupportsDonate(reg.hasDonatePointsRight())
        val shopActive = reg.hasShopActivateRight()
        service.persistenceService.shopActive = shopActive
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "shop_active", shopActive)
        // These response values pass through isFlagSet before being stored as booleans.
        val groupScheme = isFlagSet(reg.getGroupScheme())
        service.persistenceService.groupScheme = groupScheme
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "group_scheme", groupScheme)
        val multisavings = isFlagSet(reg.getMultiSavings())
        service.persistenceService.multisavings = multisavings
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "multisavings", multisavings)
        val multiredeem = isFlagSet(reg.getMultiRedeem())
        service.persistenceService.multiredeem = multiredeem
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "multiredeem", multiredeem)
        val balancePerShop = isFlagSet(reg.getBalancePerShop())
        service.persistenceService.balancePerShop = balancePerShop
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "balance_per_shop", balancePerShop)
        val shopPerCustomer = isFlagSet(reg.getShopPerCustomer())
        service.persistenceService.shopPerCustomer = shopPerCustomer
        PreferenceWriter.putBoolean(service.persistenceService.preferences, "shop_per_customer", shopPerCustomer)
        // Loads the new profile by the GUID from the response and the request's SHA-2 password,
        // with no language key.
        val login = service.loadUser(reg.getGUID(), request.getSHA2Pass(), null, false)
        // Runs after setLanguageCode above, so the ISO-3 language comes from the code just stored.
        service.userService.validateRequest(RequestValidateRequest(login.guid, getIso3Language(service.persistenceService)))
        // The repository and data store are reset only after every earlier step succeeds; a
        // failure leaves them untouched.
        service.repository.reset(login)
        service.dataStore.reset()
    }
}
