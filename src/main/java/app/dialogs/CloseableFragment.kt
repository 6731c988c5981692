package app.dialogs

/**
 * The closeable info-window contract; one type, kept in ui.
 */
typealias CloseableFragment = ui.CloseableFragment
