// Stand-in for puerh (io.github.mishkun:puerh, core): no registry here serves it.
// Written from the app's call sites: a synchronous MVU loop. accept(msg) runs the reducer on the
// current state, stores the new state, tells every state listener and hands each effect to every
// effect listener. Messages accepted while one is being handled (from a listener) are queued and
// handled after it, in order. Meant for one thread (the main thread), as the view models use it.
package io.github.mishkun.puerh.core

class SyncFeature<Msg, State : Any, Eff : Any>(
    initialState: State,
    private val reducer: (Msg, State) -> Pair<State, Set<Eff>>
) {
    private var state: State = initialState
    private val stateListeners = mutableListOf<Subscription<State>>()
    private val effectListeners = mutableListOf<Subscription<Eff>>()
    private val pending = ArrayDeque<Msg>()
    private var dispatching = false

    fun accept(msg: Msg) {
        pending.addLast(msg)
        if (dispatching) return
        dispatching = true
        try {
            while (pending.isNotEmpty()) {
                val (newState, effects) = reducer(pending.removeFirst(), state)
                state = newState
                notify(stateListeners, newState)
                effects.forEach { notify(effectListeners, it) }
            }
        } catch (e: Throwable) {
            pending.clear()
            throw e
        } finally {
            dispatching = false
        }
    }

    /** The listener gets the current state at once, then every new one until cancelled. */
    fun listenState(listener: (State) -> Unit): Cancelable {
        val subscription = Subscription(listener, stateListeners)
        stateListeners += subscription
        listener(state)
        return subscription
    }

    /** The listener gets each effect produced after it subscribed, until cancelled. */
    fun listenEffect(listener: (Eff) -> Unit): Cancelable {
        val subscription = Subscription(listener, effectListeners)
        effectListeners += subscription
        return subscription
    }

    // A snapshot is walked, so listeners may cancel or subscribe while being told; one cancelled
    // meanwhile is skipped.
    private fun <T> notify(listeners: MutableList<Subscription<T>>, value: T) {
        for (subscription in listeners.toList()) {
            if (subscription.active) subscription.listener(value)
        }
    }

    private class Subscription<T>(
        val listener: (T) -> Unit,
        private val owner: MutableList<Subscription<T>>
    ) : Cancelable {
        var active = true
            private set

        override fun cancel() {
            active = false
            owner.remove(this)
        }
    }
}
