/*
 * Base for key-value creation extras; Empty answers null for every key.
 */
package viewmodel

abstract class CreationExtras {
    interface Key
    object Empty : CreationExtras() {
        override fun get(key: Key): Any? = null
    }

    internal val map = mutableMapOf<Key, Any?>()

    abstract operator fun get(key: Key): Any?

}
