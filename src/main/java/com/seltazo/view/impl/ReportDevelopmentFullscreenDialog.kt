/*
 * Shows the development report dialog full screen, applying ThemeFullscreen after the parent's
 * onCreate has read the development id.
 */
package com.seltazo.view.impl

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.seltazo.R

class ReportDevelopmentFullscreenDialog : ReportDevelopmentDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeFullscreen)
    }
}
