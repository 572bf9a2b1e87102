package nl.ralrotia.loyalty.api

import app.auth.SessionPrefs
import app.di.AuthRequest
import java.net.URLEncoder

/* The web pages of the user's account at the server, as the edit-profile WebView opens them. */

/** Ends any session of the web pages. */
fun buildLogoutUrl(persistenceService: SessionPrefs): String = baseUrl(persistenceService.projectVariant ?: "") + "account/logout"

/** Signs in with the posted form and shows the profile form. */
fun buildLoginUrl(persistenceService: SessionPrefs): String = baseUrl(persistenceService.projectVariant ?: "") + "account/login"

/** The sign-in form: email and password, URL-encoded. */
fun buildAuthQuery(request: AuthRequest): String =
    "email=" + URLEncoder.encode(request.firstValue, "UTF-8") + "&password=" + URLEncoder.encode(request.secondValue, "UTF-8")
