/*
 * A screenless trampoline activity. It copies the launch intent's action, data URI and referrer,
 * passes them with the extras to the provider's routeLaunchIntent, and then finishes.
 */
package com.seltazo.view.impl

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.ProviderRegistry

class LauncherActivityStart : AppCompatActivity() {

    private var action: String? = null
    private var data: Uri? = null
    private var referrer: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            this@LauncherActivityStart.action = this.action
            this@LauncherActivityStart.data = this.data
            referrer = this.getParcelableExtra(Intent.EXTRA_REFERRER)
        }

        ProviderRegistry.provider.routeLaunchIntent(
            context = this,
            action = action,
            data = data,
            referrer = referrer,
            extras = intent.extras
        )
        // finish runs straight after routing, so this activity never remains on the back stack.
        finish()
    }

}
