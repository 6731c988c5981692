package app.sync

/**
 * Something that pushes local state to the server on demand (e.g. the push-device registration).
 */
interface Syncable {
    fun sync()
}
