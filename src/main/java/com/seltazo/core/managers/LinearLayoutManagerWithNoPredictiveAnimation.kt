/*
 * Linear layout manager that always reports predictive item animations as unsupported, so
 * RecyclerView runs no predictive pre-layout pass.
 */
package com.seltazo.core.managers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutManagerWithNoPredictiveAnimation(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
