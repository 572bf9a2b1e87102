package app.auth;

import android.content.SharedPreferences;

import androidx.fragment.app.h0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.prefs.Def;

import nl.bakkerswart.bakkerswart.R;
import nl.ralrotia.loyalty.api.RefreshSessionData;
import nl.ralrotia.loyalty.ui.App;

import q9.s_2;

/**
 * Keeps an in-memory copy of each preference, read once in the constructor. Setters update the
 * field and then commit, which blocks until the write finishes.
 */
public final class SessionPrefs {
    /**
     * Holds one entry describing refreshSession; saveRefreshSession reads it at index 0.
     */
    public static final x9.h_2<Object>[] properties;
    public final SharedPreferences prefs;
    public boolean localeChanged;
    public int qrCode;
    public String error;
    public String session;
    /**
     * Guards only session. The other fields are read and written without a lock.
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
    public final h0_2 refreshSessionDelegate;
    public boolean rootShopSelected;
    public String currentShopGuid;
    public String currentToken;
    public ArrayList<String> connectors;

    static {
        x9.h_2[] propertyArray = new x9.h_2[1];
        q9.j_2 refreshSessionProperty = new q9.j_2(s_2.a(SessionPrefs.class), "refreshSession",
                "getRefreshSession()Lnl/ralrotia/loyalty/api/RefreshSessionData;");
        Objects.requireNonNull(s_2.a);
        propertyArray[0] = refreshSessionProperty;
        properties = propertyArray;
    }

    // Stored as JSON under the delegate's key; null is written as a null string
    public final void saveRefreshSession(RefreshSessionData data) {
        // Writes under the delegate's key, which the constructor sets to "refresh_session", using
        // the JSON converter given to the constructor.
        h0_2 delegate = refreshSessionDelegate;
        x9.h_2<Object> property = properties[0];
        Objects.requireNonNull(delegate);
        z1.a_2.l(property, "property");
        ((SharedPreferences) delegate.b).edit()
                .putString((String) delegate.a, data == null ? null : ((n6.i_2) delegate.c).g(data))
                .commit();
    }

    /**
     * Missing string keys fall back to "", so code can rely on these fields being non-null right
     * after construction.
     */
    public SessionPrefs(n6.i_2 jsonConverterFactory, SharedPreferences prefs) {
        this.prefs = prefs;
        localeChanged = prefs.getBoolean("localeChanged", false);
        qrCode = prefs.getInt("qrCode", 0);
        String storedError = prefs.getString("error", "");
        z1.a_2.j(storedError);
        error = storedError;
        String storedSession = prefs.getString("session", "");
        z1.a_2.j(storedSession);
        session = storedSession;
        sessionLock = new Object();
        String storedCardNumber = prefs.getString("card_number", "");
        z1.a_2.j(storedCardNumber);
        cardNumber = storedCardNumber;
        String storedCardNumberWithoutCode = prefs.getString("card_number_without_code", "");
        z1.a_2.j(storedCardNumberWithoutCode);
        cardNumberWithoutCode = storedCardNumberWithoutCode;
        supportsDigital = prefs.getBoolean("supports_digital", false);
        noCustomerCards = prefs.getBoolean("no_customer_cards", false);
        prefs.getBoolean("supports_general", false);
        supportsDonate = prefs.getBoolean("supports_donate", false);
        shopActive = prefs.getBoolean("shop_active", false);
        String storedEmail = prefs.getString("email", "");
        z1.a_2.j(storedEmail);
        email = storedEmail;
        prefs.getBoolean("emailValidationShown", false);
        emailVerified = prefs.getBoolean("email_verified", false);
        noSelfRegistration = prefs.getBoolean("no_self_registration", false);
        // With no stored value, the device's current language is used.
        String storedLanguageCode = prefs.getString("languageCode", Locale.getDefault().getLanguage());
        z1.a_2.j(storedLanguageCode);
        languageCode = storedLanguageCode;
        vouchersEnabled = prefs.getBoolean("vouchers_enabled", false);
        showBottomSelector = prefs.getBoolean("show_bottom_selector", false);
        String storedProjectVariant = prefs.getString("project_variant", !z9.i_2.W("") ? "-" : "");
        z1.a_2.j(storedProjectVariant);
        projectVariant = storedProjectVariant;
        z9.i_2.W("");
        // Falls back to the project_url string resource when nothing is stored.
        String storedProjectUrl = prefs.getString("project_url", App.getInstance().getString(R.string.project_url));
        z1.a_2.j(storedProjectUrl);
        projectUrl = storedProjectUrl;
        String storedProjectPrefix = prefs.getString("project_prefix", "");
        z1.a_2.j(storedProjectPrefix);
        projectPrefix = storedProjectPrefix;
        groupScheme = prefs.getBoolean("group_scheme", false);
        multisavings = prefs.getBoolean("multisavings", false);
        multiredeem = prefs.getBoolean("multiredeem", false);
        balancePerShop = prefs.getBoolean("balance_per_shop", false);
        shopPerCustomer = prefs.getBoolean("shop_per_customer", false);
        refreshSessionDelegate = new h0_2("refresh_session", prefs, jsonConverterFactory);
        // Defaults to true, unlike the other flags, which default to false.
        rootShopSelected = prefs.getBoolean("root_shop_selected", true);
        List connectorList = null;
        currentShopGuid = prefs.getString("current_shop_guid", null);
        currentToken = prefs.getString("current_token", null);
        String storedTopics;
        List topicList;
        new ArrayList<>((topicList = (storedTopics = prefs.getString("subscribed_topics", null)) == null ? null
                : z9.m_2.r0(storedTopics, new String[]{","}, false, 0, 6)) == null ? g9.i_2.h : topicList);
        String storedConnectors;
        // A missing key falls back to a shared default list. Copying into a new ArrayList gives
        // connectors its own list, so changes to it do not reach that fallback.
        connectors = new ArrayList<>((connectorList = (storedConnectors = prefs.getString("connectors", null)) != null
                ? z9.m_2.r0(storedConnectors, new String[]{","}, false, 0, 6) : connectorList) == null ? g9.i_2.h
                        : connectorList);
    }

    /**
     * An empty session string means no session. "" is also the default when nothing is stored.
     */
    public final boolean hasSession() {
        boolean hasSession;
        synchronized (sessionLock) {
            hasSession = session.length() > 0;
        }
        return hasSession;
    }

    public final void setCardNumber(String value) {
        z1.a_2.l(value, "value");
        cardNumber = value;
        prefs.edit().putString("card_number", value).commit();
    }

    public final void setCardNumberWithoutCode(String value) {
        z1.a_2.l(value, "value");
        cardNumberWithoutCode = value;
        prefs.edit().putString("card_number_without_code", value).commit();
    }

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

    public final void setSession(String session) {
        z1.a_2.l(session, "session");
        // The field is updated under the lock before the preference is written. A concurrent
        // reader can therefore see the new session before it is persisted.
        synchronized (sessionLock) {
            this.session = session;
        }
        prefs.edit().putString("session", session).commit();
    }

    public final void setSupportsDonate(boolean supportsDonate) {
        this.supportsDonate = supportsDonate;
        // Unlike the string setters, this goes through Def.writeToSharedPreferences rather than
        // calling edit() directly.
        Def.writeToSharedPreferences(prefs, "supports_donate", supportsDonate);
    }

    public final void setVouchersEnabled(boolean vouchersEnabled) {
        this.vouchersEnabled = vouchersEnabled;
        Def.writeToSharedPreferences(prefs, "vouchers_enabled", vouchersEnabled);
    }
}
