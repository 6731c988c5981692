package app.account

import app.core.AppSessionObserver

/**
 * Whether the app holds a signed-in user's credentials, read from the session's credential store.
 */
class AccountSession private constructor() {

    fun hasCredentials(): Boolean = AppSessionObserver.instance.getSessionStore().getCredentials() != null

    companion object {
        val instance: AccountSession by lazy { AccountSession() }
    }
}
