package app.util

/**
 * The text checks (isBlankText, isBlank, isEmpty, isDigitsOnly); one object, kept as TextFormatter2.
 */
typealias StringChecks = TextFormatter2
