package fragments

/**
 * A pager page that can go back to its first state; TitledFragmentAdapter resets a page when the
 * pager drops it. (contracts.Resettable, listeners.Resettable and common.Resettable name the same
 * interface.)
 */
interface Resettable {
    fun reset()
}
