package com.seltazo.view.impl

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.preferences.AppPreferences
import app.util.AppUtils

/**
 * Written from its caller (absent in the first commit; opened by a long press on the splash logo
 * when dev tools are enabled): shows the app's debug report.
 */
class DevToolsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this)
        text.text = AppUtils.buildDebugInfo(this, AppPreferences(), null)
        val scroll = ScrollView(this)
        scroll.addView(text)
        setContentView(scroll)
    }
}
