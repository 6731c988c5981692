package app.debounce

/**
 * The main-thread debouncer; one type, kept in timing.
 */
typealias Debouncer = timing.Debouncer
