package app.tracking

import android.os.Bundle

/**
 * Collects an analytics event's string parameters into the Bundle FirebaseAnalytics.logEvent takes.
 */
class ParamsBuilder {
    private val bundle = Bundle()

    fun put(key: String, value: String): ParamsBuilder {
        bundle.putString(key, value)
        return this
    }

    fun build(): Bundle = bundle
}
