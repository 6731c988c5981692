package tools

/** The views' debouncer, under the name this package's callers import. */
typealias Debouncer = uc.Debouncer
