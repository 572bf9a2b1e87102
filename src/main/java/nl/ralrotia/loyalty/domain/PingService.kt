package nl.ralrotia.loyalty.domain

import app.auth.SessionPrefs
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import nl.ralrotia.loyalty.api.MiscelaneousService

/** What the session ping needs: the ping request, the resolver of its failures and the stored session. */
class PingService(
    val miscelaneousService: MiscelaneousService,
    val apiExceptionResolver: ApiExceptionResolver,
    val persistenceService: SessionPrefs
)
