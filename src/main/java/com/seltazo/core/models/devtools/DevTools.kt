/*
 * Switches the search service environment and a custom search host for developer use, keeping both
 * in AppPreferences; saving an environment also clears session data through AccountManager.
 */
package com.seltazo.core.models.devtools

import app.preferences.AppPreferences
import app.preferences.SharedPreferencesManager
import app.result.AccountManager

class DevTools {
    private val mSharedPrefs: SharedPreferencesManager = AppPreferences()

    fun persistSearchServiceEnvironment(environment: Int) {
        mSharedPrefs.setSearchEnvironment(environment)
        AccountManager.clearSessionData()
    }

    fun changeSearchServiceEnvironment(environment: Int) {
        // Repeats and OTHER are ignored here, so neither clears the session; OTHER is stored only
        // when persistSearchServiceEnvironment is called directly.
        if (environment == getSearchServiceEnvironment()) return

        if (!isEnvironmentOther(environment))
        {
            persistSearchServiceEnvironment(environment)
        }
    }

    fun isEnvironmentOther(environment: Int): Boolean {
        return environment == SearchServiceEnvironment.OTHER
    }

    @SearchServiceEnvironment
    fun getSearchServiceEnvironment(): Int {
        return mSharedPrefs.getSearchEnvironment()
    }

    fun setOtherSearchHOST(): CharSequence {
        return mSharedPrefs.searchHost
    }

    /**
     * A null host is saved as an empty string.
     */
    fun setOtherSearchHOST(host: CharSequence?) {
        if (host != null) {
            mSharedPrefs.setSearchHost(host.toString())
        } else {
            mSharedPrefs.setSearchHost("")
        }
    }
}
