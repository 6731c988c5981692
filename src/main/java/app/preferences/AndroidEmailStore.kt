package app.preferences

/**
 * The app's preference store as the base screen reads its theme setting; one type, kept in
 * app.preferences (AppPreferences).
 */
typealias AndroidEmailStore = AppPreferences
