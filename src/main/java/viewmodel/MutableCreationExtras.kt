package viewmodel

/**
 * Implementation of [CreationExtras] that can be modified by adding Key values.
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        // Copies the entries once at construction, so later changes to initialExtras are not seen
        // here.
        map.putAll(initialExtras.map)
    }

    override fun get(key: Key): Any? = map[key]

    /**
     * Adds a Key-Value pair into this [CreationExtras]
     */
    operator fun <T> set(key: Key, t: T?) {
        // A null value is stored as an entry. It does not remove the key.
        map[key] = t
    }

}
