/*
 * View model of the add-card flow. It links a physical or digital card through UserService, with
 * failures going to apiExceptionResolver, and reports each step as a CardState through event. The
 * card number in prefs is drawn as barcodes into barcodeCache, one bitmap per BarcodeFormat, with
 * progress sent through generationEvent. Linking and drawing report through separate events, so a
 * screen can follow one without the other.
 */
package nl.ralrotia.loyalty.newcard

import android.graphics.Bitmap
import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import app.auth.BarcodeFormat
import app.addcard.generateBarcodes
import app.auth.SessionPrefs
import app.data.shop.UserDao
import app.viewmodel.coroutines.ExceptionResolvedViewModel
import kotlinx.coroutines.CoroutineScope
import nl.ralrotia.loyalty.api.ApiExceptionResolver
import nl.ralrotia.loyalty.api.UserService
import nl.ralrotia.loyalty.ui.OneTimeEvent

/**
 * Adding a card: linking a physical or a digital card to the customer (event tells the screens
 * how it went) and drawing the card number as barcodes into barcodeCache (generationEvent).
 */
class CardViewModel(
    @JvmField val userService: UserService,
    @JvmField val prefs: SessionPrefs,
    @JvmField val barcodeCache: LruCache<BarcodeFormat, Bitmap>,
    @JvmField val apiExceptionResolver: ApiExceptionResolver,
    @JvmField val userDao: UserDao
) : ExceptionResolvedViewModel() {
    /**
     * Both events carry the same CardState type, but each has its own observer and its own stored
     * state.
     */
    @JvmField val event = OneTimeEvent<CardState>()
    @JvmField val generationEvent = OneTimeEvent<CardState>()
    /** Set once both barcodes of the card are in barcodeCache. */
    @JvmField var generated = false
    /** The server's message when linking failed. */
    @JvmField val errorMessage = MutableLiveData<String>()

    init {
        // A card the customer already holds is drawn at once, for the card code screen.
        if (prefs.cardNumber.isNotEmpty()) launch { generateBarcodes(this@CardViewModel) }
    }

    /**
     * Passes apiExceptionResolver along with the block to the base class's launch, so every
     * coroutine of this model has its failures handled the same way.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) = launch(apiExceptionResolver, block)

    /**
     * A single enum serves both events; the GENERATION values track barcode drawing and the rest
     * track the linking outcome.
     */
    enum class CardState { LOADING, FOUND, NOT_FOUND, GENERATION_STARTED, GENERATION_FINISHED, LINKING_ERROR }
}
