package fragments

/**
 * A page that can be put back to its first state: the pager adapter calls it for a dropped page,
 * the saved screen for each attached fragment. Written from those callers.
 */
interface Resettable {
    fun reset()
}
