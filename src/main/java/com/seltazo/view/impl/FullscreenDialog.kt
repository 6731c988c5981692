/*
 * Shows the report-listing dialog full screen by setting the ThemeFullscreen style after the
 * parent's onCreate.
 */
package com.seltazo.view.impl

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.seltazo.R

class FullscreenDialog : ReportListingDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeFullscreen)
    }
}
