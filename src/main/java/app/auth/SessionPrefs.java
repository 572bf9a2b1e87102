/*
 * Mirrors stored preferences in public fields. The constructor reads each key once with a default,
 * and each setter updates its field and then writes the same key back with a synchronous commit.
 * sessionLock guards session in hasSession and setSession, so threads reading it see a value set
 * under the lock. The refresh-session record is stored separately through a PreferenceDelegate and
 * is identified by a single Kotlin property reference built in the static block.
 */
package app.auth;

import android.content.SharedPreferences;


import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import repository.PreferenceWriter;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.RefreshSessionData;
import nl.ralrotia.loyalty.ui.App;

public final class SessionPrefs {
    /**
     * Holds one entry: the refreshSession property reference, read at index 0 by
     * saveRefreshSession.
     */
    public static final KProperty<Object>[] properties;
    public final SharedPreferences prefs;
    public boolean localeChanged;
    public int qrCode;
    public String error;
    public String session;
    /**
     * Monitor for every read and write of session outside the constructor.
     */
    public final Object sessionLock;
    public String cardNumber;
    public String cardNumberWithoutCode;
    public boolean supportsDigital;
    public boolean noCustomerCards;
    public boolean supportsDonate;
    public boolean shopActive;
    public String email;
    public boolean emailVerified;
    public boolean noSelfRegistration;
    public String languageCode;
    public boolean vouchersEnabled;
    public boolean showBottomSelector;
    public String projectVariant;
    public String projectUrl;
    public String projectPrefix;
    public boolean groupScheme;
    public boolean multisavings;
    public boolean multiredeem;
    public boolean balancePerShop;
    public boolean shopPerCustomer;
    public final PreferenceDelegate refreshSessionDelegate;
    public boolean rootShopSelected;
    public String currentShopGuid;
    public String currentToken;
    /**
     * Mutable copy of the stored comma-separated connector list, empty when the key is absent.
     */
    public ArrayList<String> connectors;

    static {
        KProperty[] propertyArray = new KProperty[1];
        MutablePropertyReference1Impl refreshSessionProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionPrefs.class), "refreshSession",
                "getRefreshSession()Lnl/ralrotia/loyalty/api/RefreshSessionData;");
        propertyArray[0] = refreshSessionProperty;
        properties = propertyArray;
    }

    // Stored as JSON under the delegate's key; null is written as a null string
    public final void saveRefreshSession(RefreshSessionData data) {
        PreferenceDelegate delegate = refreshSessionDelegate;
        KProperty<Object> property = properties[0];
        // The delegate is final and set in the constructor, so this check only fails if it is
        // called during construction.
        Objects.requireNonNull(delegate);
        Intrinsics.checkNotNullParameter(property, "property");
        // commit writes synchronously, so the stored value is in place before the method returns.
        delegate.preferences.edit()
                .putString(delegate.key, data == null ? null : delegate.gson.toJson(data))
                .commit();
    }

    public SessionPrefs(Gson gson, SharedPreferences prefs) {
        this.prefs = prefs;
        localeChanged = prefs.getBoolean("localeChanged", false);
        qrCode = prefs.getInt("qrCode", 0);
        String storedError = prefs.getString("error", "");
        // getString returns the default only when the key is missing. This check ensures the field
        // never ends up null.
        Intrinsics.checkNotNull(storedError);
        error = storedError;
        String storedSession = prefs.getString("session", "");
        Intrinsics.checkNotNull(storedSession);
        session = storedSession;
        sessionLock = new Object();
        String storedCardNumber = prefs.getString("card_number", "");
        Intrinsics.checkNotNull(storedCardNumber);
        cardNumber = storedCardNumber;
        String storedCardNumberWithoutCode = prefs.getString("card_number_without_code", "");
        Intrinsics.checkNotNull(storedCardNumberWithoutCode);
        cardNumberWithoutCode = storedCardNumberWithoutCode;
        supportsDigital = prefs.getBoolean("supports_digital", false);
        noCustomerCards = prefs.getBoolean("no_customer_cards", false);
        supportsDonate = prefs.getBoolean("supports_donate", false);
        shopActive = prefs.getBoolean("shop_active", false);
        String storedEmail = prefs.getString("email", "");
        Intrinsics.checkNotNull(storedEmail);
        email = storedEmail;
        emailVerified = prefs.getBoolean("email_verified", false);
        noSelfRegistration = prefs.getBoolean("no_self_registration", false);
        // Defaults to the device locale's lower-case ISO language code, for example "en".
        String storedLanguageCode = prefs.getString("languageCode", Locale.getDefault().getLanguage());
        Intrinsics.checkNotNull(storedLanguageCode);
        languageCode = storedLanguageCode;
        vouchersEnabled = prefs.getBoolean("vouchers_enabled", false);
        showBottomSelector = prefs.getBoolean("show_bottom_selector", false);
        String storedProjectVariant = prefs.getString("project_variant", !StringsKt.isBlank("") ? "-" : "");
        Intrinsics.checkNotNull(storedProjectVariant);
        projectVariant = storedProjectVariant;
        // The default comes from an app string resource, so App.getInstance() must be available
        // before this constructor runs.
        String storedProjectUrl = prefs.getString("project_url", App.getInstance().getString(R.string.project_url));
        Intrinsics.checkNotNull(storedProjectUrl);
        projectUrl = storedProjectUrl;
        String storedProjectPrefix = prefs.getString("project_prefix", "");
        Intrinsics.checkNotNull(storedProjectPrefix);
        projectPrefix = storedProjectPrefix;
        groupScheme = prefs.getBoolean("group_scheme", false);
        multisavings = prefs.getBoolean("multisavings", false);
        multiredeem = prefs.getBoolean("multiredeem", false);
        balancePerShop = prefs.getBoolean("balance_per_shop", false);
        shopPerCustomer = prefs.getBoolean("shop_per_customer", false);
        refreshSessionDelegate = new PreferenceDelegate("refresh_session", prefs, gson);
        // Unlike the other flags, this one defaults to true when nothing is stored.
        rootShopSelected = prefs.getBoolean("root_shop_selected", true);
        List connectorList = null;
        // Both values stay null until written, unlike the string fields above, which fall back to
        // defaults.
        currentShopGuid = prefs.getString("current_shop_guid", null);
        currentToken = prefs.getString("current_token", null);
        String storedConnectors;
        // The stored text is split on commas, so "web,pos" becomes [web, pos]. A missing key
        // yields an empty list, and the result is copied into an ArrayList so callers can modify
        // it.
        connectors = new ArrayList<>((connectorList = (storedConnectors = prefs.getString("connectors", null)) != null
                ? StringsKt.split(storedConnectors, new String[]{","}, false, 0) : connectorList) == null ? CollectionsKt.emptyList()
                        : connectorList);
    }

    /**
     * Counts any non-empty session as present. The value is read under the lock that setSession
     * uses.
     */
    public final boolean hasSession() {
        boolean hasSession;
        synchronized (sessionLock) {
            hasSession = session.length() > 0;
        }
        return hasSession;
    }

    public final void setCardNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        cardNumber = value;
        prefs.edit().putString("card_number", value).commit();
    }

    public final void setCardNumberWithoutCode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        cardNumberWithoutCode = value;
        prefs.edit().putString("card_number_without_code", value).commit();
    }

    /**
     * There is no null check here. Android treats putString with null as removing the key, so the
     * next load falls back to the default.
     */
    public final void setEmail(String email) {
        this.email = email;
        prefs.edit().putString("email", email).commit();
    }

    public final void setError(String error) {
        this.error = error;
        prefs.edit().putString("error", this.error).commit();
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        prefs.edit().putString("languageCode", languageCode).commit();
    }

    public final void setProjectPrefix(String projectPrefix) {
        this.projectPrefix = projectPrefix;
        prefs.edit().putString("project_prefix", projectPrefix).commit();
    }

    /**
     * The field changes under the lock, but the commit happens outside it, so another thread may
     * see the new session before it is stored.
     */
    public final void setSession(String session) {
        Intrinsics.checkNotNullParameter(session, "session");
        synchronized (sessionLock) {
            this.session = session;
        }
        prefs.edit().putString("session", session).commit();
    }

    public final void setSupportsDonate(boolean supportsDonate) {
        this.supportsDonate = supportsDonate;
        // Unlike the string setters, this goes through PreferenceWriter.putBoolean rather than
        // calling edit() directly.
        PreferenceWriter.putBoolean(prefs, "supports_donate", supportsDonate);
    }

    public final void setVouchersEnabled(boolean vouchersEnabled) {
        this.vouchersEnabled = vouchersEnabled;
        PreferenceWriter.putBoolean(prefs, "vouchers_enabled", vouchersEnabled);
    }
}
