/*
 * Keeps weakly referenced Refreshable observers and calls refresh on each live one once per
 * notification, then drops the notified entries.
 */
package app.lifecycle

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observers are held weakly, so registering does not keep them alive. Each notification is
 * one-shot: the notified entries are removed afterwards, and observers must add themselves again.
 */
class WeakObserverCollection {
    private val className: String = WeakObserverCollection::class.java.name
    private val observers: CopyOnWriteArrayList<WeakReference<Refreshable?>> = CopyOnWriteArrayList()

    /**
     * The list's iterator works on a snapshot, so removing entries during the loop does not throw.
     */
    private fun purgeDeadObservers() {
        synchronized(observers) {
            val iterator = observers.iterator()
            while (iterator.hasNext()) {
                val weakReference: WeakReference<Refreshable?> = iterator.next()
                if (weakReference.get() == null) {
                    observers.remove(weakReference)
                }
            }
        }
    }

    fun addObserver(observer: Refreshable?) {
        purgeDeadObservers()
        observers.add(WeakReference(observer))
    }

    fun notifyObservers() {
        synchronized(observers) {
            // refresh runs while the lock is held. The lock is reentrant, so an observer that adds
            // itself again during refresh succeeds; its new reference is not in the snapshot, so
            // removeAll keeps it.
            val snapshot: List<WeakReference<Refreshable?>> = observers.toList()
            val iterator = snapshot.iterator()
            while (iterator.hasNext()) {
                val weakReference: WeakReference<Refreshable?> = iterator.next()
                val observer: Refreshable? = weakReference.get()
                observer?.refresh()
            }
            observers.removeAll(snapshot)
        }
    }
}
