package app.util

import android.content.Context
import android.content.Intent
import com.seltazo.view.impl.PhoneSearchActivity

/** Intents of the phone screens: IntentFactory's, and PhoneSearchActivity as home. */
class PhoneProvider(private val intents: IntentFactory2 = IntentFactory()) : TextFormatter2Provider, IntentFactory2 by intents {
    override fun homeIntent(context: Context?): Intent {
        // Same flags as PhoneSearchActivity.start: an existing instance comes to the front.
        val intent = Intent(context, PhoneSearchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return intent
    }
}
