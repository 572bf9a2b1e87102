/*
 * Carries a value to one screen at a time and hands it over only while that screen is started. A
 * sender sets state and calls notifyObserver on the current Delivery. The Delivery marks itself
 * pending and delivers at once if its owner is started, or else on the next lifecycle event that
 * finds the owner started. Only one Delivery is registered at a time, and destroying its owner
 * removes it.
 */
package nl.ralrotia.loyalty.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * An event for one screen: the sender stores it in state and calls observer?.notifyObserver();
 * the observer given to observe() gets it once, as soon as its owner is started.
 */
class OneTimeEvent<T> {
    /**
     * Read when the value is delivered, not when notify is called. Two notifies while the owner is
     * stopped deliver only the last state, and only once.
     */
    @JvmField
    var state: T? = null

    /**
     * Null before the first observe() and after the observing owner is destroyed. A sender's
     * observer?.notifyObserver() then does nothing.
     */
    @JvmField
    var observer: Delivery? = null

    /** Replaces the earlier observer; a state sent before stays for the next notifyObserver(). */
    fun observe(owner: LifecycleOwner, target: Observer<in T>) {
        // Unhooks the old Delivery from its own owner, which may differ from the new one, so only
        // one target gets values.
        observer?.let { it.owner.lifecycle.removeObserver(it) }
        val delivery = Delivery(owner, target)
        observer = delivery
        // Adding the observer replays the owner's earlier lifecycle events to it, but a new
        // Delivery is not pending, so nothing is delivered yet.
        owner.lifecycle.addObserver(delivery)
    }

    inner class Delivery(val owner: LifecycleOwner, private val target: Observer<in T>) : LifecycleEventObserver {
        private var pending = false

        fun notifyObserver() {
            // If the owner isn't started, pending stays true until onStateChanged sees a started
            // state.
            pending = true
            deliver()
        }

        private fun deliver() {
            if (pending && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // pending is cleared before calling the target, so a target that calls
                // notifyObserver again gets a second delivery.
                pending = false
                @Suppress("UNCHECKED_CAST")
                target.onChanged(state as T)
            }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Any event other than destroy tries again, which delivers a pending value once
            // ON_START arrives.
            if (event != Lifecycle.Event.ON_DESTROY) return deliver()
            owner.lifecycle.removeObserver(this)
            // The identity check keeps a newer Delivery from being cleared when an older owner is
            // destroyed.
            if (observer === this) observer = null
        }
    }
}
