package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.binding.AdTileBinding
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.seltazo.core.models.searchResults.DFPSearchResult

/**
 * Result tile holding one ad slot. Each new slot (told apart by its key) gets a fresh ad view in
 * adFrame; binding the slot already shown keeps its ad, and clearing destroys it.
 */
class AdTileView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var binding: AdTileBinding? = null
    private var adView: AdManagerAdView? = null
    private var shownKey: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = AdTileBinding.bind(this)
    }

    fun updateSearchResult(searchResult: DFPSearchResult?) {
        if (searchResult == null) {
            clearSearchResult()
            return
        }
        if (searchResult.key == shownKey) return
        clearSearchResult()
        val view = AdManagerAdView(context)
        view.setAdSizes(AdSize.BANNER)
        view.adUnitId = searchResult.adUnit
        binding?.adFrame?.addView(view)
        view.loadAd(AdManagerAdRequest.Builder().build())
        adView = view
        shownKey = searchResult.key
    }

    fun clearSearchResult() {
        adView?.let {
            binding?.adFrame?.removeView(it)
            it.destroy()
        }
        adView = null
        shownKey = null
    }
}
