package app.fragment

/**
 * The closeable info-window contract; one type, kept in ui.
 */
typealias CloseableFragment = ui.CloseableFragment
