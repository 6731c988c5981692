package app.search4

/**
 * Posted when the detail pane opens or closes; instances come from opened() and closed().
 */
class DetailPaneEvent private constructor(val isOpen: Boolean) {

    companion object {
        @JvmStatic
        fun opened(): DetailPaneEvent {
            return DetailPaneEvent(true)
        }

        @JvmStatic
        fun closed(): DetailPaneEvent {
            return DetailPaneEvent(false)
        }
    }
}
