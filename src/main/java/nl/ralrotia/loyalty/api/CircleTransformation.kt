package nl.ralrotia.loyalty.api

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops an image to the circle inscribed in it (shop logos, the profile photo). */
class CircleTransformation : CircleCrop()
