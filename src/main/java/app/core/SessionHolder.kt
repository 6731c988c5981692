package app.core

/**
 * The app session (credentials, sign-in state, lifecycle); one type, kept in app.core as
 * AppSessionObserver.
 */
typealias SessionHolder = app.core.AppSessionObserver
