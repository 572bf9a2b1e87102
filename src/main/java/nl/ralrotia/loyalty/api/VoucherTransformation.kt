/*
 * A Glide bitmap transformation that rounds the corners of voucher images. The radius drives both
 * the drawing and the cache identity. equals, hashCode and updateDiskCacheKey all use the class ID
 * and the exact float radius, so Glide's memory and disk caches keep one result per radius.
 */
package nl.ralrotia.loyalty.api

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Rounds the corners of a voucher image with the given radius in pixels. */
class VoucherTransformation(private val radius: Float) : BitmapTransformation() {

    /**
     * The radius is truncated to whole pixels, so 12.7 draws like 12. Because the cache keys use
     * the float, the two still get separate cache entries.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius.toInt())

    override fun equals(other: Any?) = other is VoucherTransformation && other.radius == radius

    override fun hashCode() = ID.hashCode() * 31 + radius.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        // The radius goes into the disk key as its four big-endian float bytes, after the UTF-8
        // bytes of ID.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    private companion object {
        const val ID = "nl.ralrotia.loyalty.api.VoucherTransformation"
    }
}
