package app.auth

import androidx.core.content.edit
import app.data.shop.FieldDao
import app.data.shop.FieldDefinition
import app.data.shop.UserDao
import app.data.shop.UserProfile
import app.data.shop.Voucher
import app.localization.Localization
import app.strings.LocalizedStrings
import app.util.AppUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import nl.ralrotia.loyalty.api.CustomerRequest
import nl.ralrotia.loyalty.api.LoginResponse
import nl.ralrotia.loyalty.api.MiscelaneousService
import nl.ralrotia.loyalty.api.ResponsesCache
import nl.ralrotia.loyalty.api.StyleRequest
import nl.ralrotia.loyalty.api.UserService
import nl.ralrotia.loyalty.api.currentTimeSeconds
import nl.ralrotia.loyalty.api.digestHex
import nl.ralrotia.loyalty.api.getIso3Language
import nl.ralrotia.loyalty.api.isFlagSet
import nl.ralrotia.loyalty.api.parseCalendar
import nl.ralrotia.loyalty.api.unsetValue
import repository.PreferenceWriter

class AuthorizeService(
    val userService: UserService,
    val shopSyncer: ShopSyncer,
    val miscService: MiscelaneousService,
    val persistenceService: SessionPrefs,
    val formFieldMapper: FormFieldMapper,
    val userDao: UserDao,
    val fieldDao: FieldDao,
    val responsesCache: ResponsesCache
) {
    /**
     * Asks the server only when forced or when no style response is cached, so repeated calls
     * reuse the cached style.
     */
    suspend fun checkStyle(force : Boolean) {
        val now = currentTimeSeconds()
        if (force || responsesCache.styleResponse == null) {
            // The request carries the current time in seconds and an MD5 hex digest of a string
            // built from the project URL and that same timestamp.
            val request = StyleRequest(
                persistenceService.projectUrl,
                now,
                ("${persistenceService.projectUrl}!Get\$tyle|$now").digestHex("MD5"), false, 8
            )
            responsesCache.styleResponse = miscService.getStyle(request)
        }
        val styleData = responsesCache.styleResponse!!.style

        val noSelfReg = styleData.noSelfRegistration == 1

        persistenceService.noSelfRegistration = noSelfReg
        // Each setting is kept both on SessionPrefs in memory and in preferences, written with a
        // synchronous commit.
        persistenceService.prefs.edit(commit = true) {
            putBoolean("no_self_registration", noSelfReg)
        }

        persistenceService.connectors = styleData.connectors
        persistenceService.prefs.edit(commit = true) {
            // An empty connector list is stored as null; otherwise the entries are joined with
            // commas, so ["a","b"] becomes "a,b".
            putString("connectors", styleData.connectors.let {
                if (it.isEmpty()) null else it.joinToString(",")
            })
        }

        persistenceService.showBottomSelector = styleData.showBottomSelector
        persistenceService.prefs.edit(commit = true) {
            putBoolean("show_bottom_selector", styleData.showBottomSelector)
        }

        // Only the "informal" customer gets extra strings merged into the repository; any other
        // value empties it.
        if (styleData.customer == "informal") {
            Localization.locales = styleData.locales
            for (locale in styleData.locales) {
                val localizedStrings = when (locale.toLanguageTag()) {
                    "nl" -> LocalizedStrings(0)
                    "de" -> LocalizedStrings(1)
                    else -> AppUtils()
                }
                // The ?. skips any locale that has no map in the repository yet, so strings are
                // only merged into maps that already exist.
                Localization.getStringRepository().strings[locale]?.putAll(localizedStrings.getStrings())
                Localization.getStringRepository().arrays[locale]?.putAll(localizedStrings.getPlurals())
            }
        } else {
            val repository = Localization.getStringRepository()
            repository.strings.clear()
            repository.arrays.clear()
        }
    }

    /**
     * With partial true, the profile is built from the customer response alone; with partial
     * false, the style is also refreshed and shops are loaded for this user first.
     */
    suspend fun loadUser(
        user: String,
        pin: String,
        iso3: String = persistenceService.getIso3Language(),
        partial: Boolean = true
    ) : UserProfile {
        responsesCache.customerResponse = userService.getCustomerInfo(CustomerRequest(user))
        val customerResponse = responsesCache.customerResponse!!
        if (customerResponse.card.isNotEmpty()){
            // The card number is the first card's number with its code appended, so cardNo "123"
            // and code "45" give "12345". A null code adds nothing.
            persistenceService.cardNumber = customerResponse.card.first().cardNo + (customerResponse.card.first().code ?: "")
            persistenceService.cardNumberWithoutCode = customerResponse.card.first().cardNo
        } else {
            persistenceService.cardNumber = ""
            persistenceService.cardNumberWithoutCode = ""
        }
        val vouchers = customerResponse.voucher?.map {
            Voucher(
                it.guid,
                it.name ?: "",
                it.info ?: "",
                it.validTo?.parseCalendar(),
                it.logo ?: ""
            )
        }
        // Vouchers are enabled only when the response has a voucher list and that list is not
        // empty.
        persistenceService.vouchersEnabled = (vouchers?.isNotEmpty() ?: false)
        val response = userService.getCustomerFields()
        val fieldList = ArrayList<FieldDefinition>()
        for ((key, rawValue) in response.customer) {
            // Each entry value is cast to a map, so a value of any other type throws
            // ClassCastException.
            val value = rawValue as Map<String, Any>
            if (key != "Custom" && key != "Interests") {
                fieldList.add(formFieldMapper.mapField(key, value))
                continue
            }
            // Custom fields get a "Custom" prefix, interests become boolean fields
            if (key == "Custom") {
                for ((customKey, customValue) in value) {
                    // For example, a custom key "Size" is stored as the field "CustomSize".
                    fieldList.add(formFieldMapper.mapField("Custom" + customKey, customValue as Map<String, Any>))
                }
                continue
            }
            for ((interestKey, interestValue) in value) {
                // The interest's value, turned into a string, goes into the field's last argument;
                // the type is always "Boolean".
                fieldList.add(FieldDefinition(interestKey, "Boolean", Int.unsetValue(), "", false, true, interestValue.toString()))
            }
        }
        // The stored fields are deleted before the new list is inserted, so the table holds
        // exactly this response's fields.
        fieldDao.deleteAllFields()
        fieldDao.insertFields(fieldList)
        if (partial) {
            return customerResponse.buildUserProfile(pin)
        } else {
            checkStyle(force = true)
            shopSyncer.loadShops(user, false, iso3)
        }
        return customerResponse.buildUserProfile(pin)
    }

    /** Logs the stored customer in again and reloads the profile (ReloadUserCoroutine). */
    suspend fun reloadUser() = coroutineScope(ReloadUserCoroutine(this))

    /**
     * Suspends until Firebase delivers the messaging token, then resumes with it.
     */
    suspend fun awaitFcmToken() = suspendCoroutine<String> { cont ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                cont.resume(it)
            }
    }

    companion object {
        @JvmStatic
        fun saveLoginResponse(authorizeService: AuthorizeService, login: LoginResponse) {
            // Throws a NullPointerException if the login has no session, before any other value is
            // saved.
            authorizeService.persistenceService.setSession(login.session!!)
            authorizeService.persistenceService.setProjectPrefix(login.prefixText)
            authorizeService.persistenceService.supportsDigital = login.isDigitalCards
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "supports_digital", login.isDigitalCards)
            authorizeService.persistenceService.noCustomerCards = login.isNoCustomerCards
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "no_customer_cards", login.isNoCustomerCards)
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "supports_general", login.isGeneralCards)
            authorizeService.persistenceService.setSupportsDonate(login.hasDonatePointsRight())
            authorizeService.persistenceService.shopActive = login.hasShopActivateRight()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "shop_active", login.hasShopActivateRight())
            // Each group flag is converted with isFlagSet, then kept on SessionPrefs and in
            // preferences under a matching key.
            authorizeService.persistenceService.groupScheme = login.groupScheme.isFlagSet()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "group_scheme", login.groupScheme.isFlagSet())
            authorizeService.persistenceService.multisavings = login.multiSavings.isFlagSet()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "multisavings", login.multiSavings.isFlagSet())
            authorizeService.persistenceService.multiredeem = login.multiRedeem.isFlagSet()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "multiredeem", login.multiRedeem.isFlagSet())
            authorizeService.persistenceService.balancePerShop = login.balancePerShop.isFlagSet()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "balance_per_shop", login.balancePerShop.isFlagSet())
            authorizeService.persistenceService.shopPerCustomer = login.shopPerCustomer.isFlagSet()
            PreferenceWriter.putBoolean(authorizeService.persistenceService.prefs, "shop_per_customer", login.shopPerCustomer.isFlagSet())
        }
    }
}
