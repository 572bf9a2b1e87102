/*
 * Renders the card number from the view model's prefs as two square RGB_565 bitmaps, a stretched
 * Code 128 strip and a QR code, and caches each under its BarcodeType. generationEvent carries the
 * progress state, and its observer, if one is set, hears about it before any encoding and again
 * after both bitmaps are stored. generated is set last. Because the encoding sits inside
 * withContext, the suspend call returns only once both bitmaps are cached.
 */
package app.addcard

import android.graphics.Bitmap
import android.graphics.Color
// The barcode cache's key; the alias tells it apart from ZXing's BarcodeFormat below.
import app.auth.BarcodeFormat as BarcodeType
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bakkerswart.bakkerswart.R
import nl.ralrotia.loyalty.newcard.CardViewModel
import nl.ralrotia.loyalty.ui.App

/**
 * Draws the stored card number as a Code 128 and a QR bitmap into the view model's barcode cache,
 * telling generationEvent when it starts and when it is done.
 */
suspend fun generateBarcodes(viewModel: CardViewModel) {
    val event = viewModel.generationEvent
    event.state = CardViewModel.CardState.GENERATION_STARTED
    event.observer?.notifyObserver()
    // Barcodes are encoded on the Default dispatcher, away from
    // the caller's thread.
    withContext(Dispatchers.Default) {
        // If either writer throws, for example QRCodeWriter on an empty card number, the exception
        // leaves withContext after evictAll has run. The finished state and generated are then
        // never set.
        val cardNumber = viewModel.prefs.cardNumber
        // Entries for a previous card number are evicted before
        // the new barcodes are stored.
        viewModel.barcodeCache.evictAll()
        viewModel.barcodeCache.put(
            BarcodeType.CODE_128,
            run {
                val matrix = Code128Writer().encode(
                    cardNumber
                )
                // Each module is stretched horizontally, rows repeat the same line.
                val multiple = App.instance.resources
                    .getDimensionPixelSize(R.dimen.barcode_size) /
                        matrix.size + 1
                // Integer division plus one keeps result above barcode_size. For example, 100
                // modules and a 450 px dimension give multiple 450 / 100 + 1 = 5 and a 500 px
                // square.
                val result = matrix.size * multiple
                val data = BooleanArray(result)
                for (y in 0 until result) {
                    // Module y / multiple covers `multiple` neighbouring
                    // columns, so each module is 4 pixels wide when
                    // multiple is 4.
                    data[y] = matrix[y / multiple]
                }
                // At 500 px this is 250,000 pixels, built in one IntArray before the bitmap copies
                // them.
                val max = result * result
                val pixels = IntArray(max)
                for (i in 0 until max) {
                    // i % result is the column, so every row copies the
                    // same line and the bitmap is square.
                    pixels[i] =
                        if (data[i % result]) Color.BLACK else Color.WHITE
                }
                // RGB_565 stores no alpha, and the opaque black and white used here come back
                // unchanged.
                val bitmap = Bitmap.createBitmap(
                    result,
                    result, Bitmap.Config.RGB_565
                )
                bitmap.setPixels(
                    pixels, 0, result, 0, 0,
                    result, result
                )
                bitmap
            })
        viewModel.barcodeCache.put(
            BarcodeType.QR_CODE,
            run {
                // MARGIN 0 drops ZXing's default four-module quiet zone around the code.
                val size = App.instance.resources
                    .getDimensionPixelSize(R.dimen.barcode_size)
                val matrix = QRCodeWriter().encode(
                    cardNumber,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    linkedMapOf(EncodeHintType.MARGIN to 0)
                )
                // The matrix is walked row-major: for index i, x is i % width and y is i / width.
                // With width 400, index 401 is x 1, y 1.
                val max = matrix.width * matrix.height
                val pixels = IntArray(max)
                for (i in 0 until max) {
                    pixels[i] =
                        if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
                }
                val bitmap = Bitmap.createBitmap(
                    size,
                    size,
                    Bitmap.Config.RGB_565
                )
                bitmap.setPixels(
                    pixels, 0,
                    size,
                    0, 0,
                    size,
                    size
                )
                bitmap
            })
    }
    // This runs after both barcodes are cached, back on the
    // context of the launch.
    viewModel.generationEvent.state =
        CardViewModel.CardState.GENERATION_FINISHED
    viewModel.generationEvent.observer?.notifyObserver()
    // The generated flag is set only after observers have seen
    // GENERATION_FINISHED.
    viewModel.generated = true
}
