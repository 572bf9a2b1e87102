package app.data

/** A value for a screen, with whether the screen has handled it already (null: not yet). */
class Resource<T>(@JvmField val data: T, @JvmField var handled: Boolean? = null)
