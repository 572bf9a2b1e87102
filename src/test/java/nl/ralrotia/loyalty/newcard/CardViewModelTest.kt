/*
 * Builds a CardViewModel from the parts of a StandInApp, stores a card number, starts
 * generateBarcodes inside the model's launch and waits with settle until the work has finished.
 * Then the model must report the finished state, and the images for both CODE_128 and QR_CODE must
 * be square and contain both black and white pixels, so neither one is blank.
 */
package nl.ralrotia.loyalty.newcard

import android.graphics.Color
import android.util.LruCache
import app.addcard.generateBarcodes
import app.auth.BarcodeFormat
import nl.ralrotia.loyalty.ui.App
import nl.ralrotia.loyalty.ui.viewmodel.StandInApp
import nl.ralrotia.loyalty.ui.viewmodel.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card's barcodes through CardViewModel, as the add-card screens start them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CardViewModelTest {
    private val app = StandInApp()

    @After
    fun tearDown() = app.stop()

    @Test
    fun theCardNumberIsDrawnAsCode128AndQr() {
        val vm = CardViewModel(app.users, app.prefs, LruCache(2), app.resolver, app.db.userDao)
        // The card number is stored before generation starts, so generateBarcodes has a number to
        // draw.
        app.prefs.setCardNumber("1200000142")
        vm.launch { generateBarcodes(vm) }
        settle(vm)
        assertTrue(vm.generated)
        assertEquals(CardViewModel.CardState.GENERATION_FINISHED, vm.generationEvent.state)
        for (format in listOf(BarcodeFormat.CODE_128, BarcodeFormat.QR_CODE)) {
            val image = vm.barcodeCache.get(format)
            assertEquals(image.width, image.height)
            // Copies every pixel of the image into an array so that the colour check covers the
            // whole image.
            val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
            assertTrue(Color.BLACK in pixels && Color.WHITE in pixels)
        }
    }
}
