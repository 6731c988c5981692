package uc

/**
 * The main-thread debouncer; one type, kept in timing.
 */
typealias Debouncer2 = timing.Debouncer
