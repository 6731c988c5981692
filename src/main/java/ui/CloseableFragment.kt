package ui

/**
 * A map info-window fragment that the map closes on request: the host sets a CloseListener and
 * the fragment calls onClose when it wants to be dismissed.
 */
interface CloseableFragment {

    fun setCloseListener(closeListener: CloseListener)

    interface CloseListener {
        fun onClose()
    }
}
