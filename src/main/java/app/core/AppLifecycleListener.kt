package app.core

/**
 * The app-wide session services as seen by the repositories (AppSessionObserver is the one
 * implementation).
 */
interface AppLifecycleListener
