package com.seltazo.core.adapters.viewHolders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.search4.NextPageEvent
import app.search4.PreviousPageEvent
import com.seltazo.R
import org.greenrobot.eventbus.EventBus
import paging.PageDetails2

/**
 * Last tile of a results page (gap: written from its callers, PagerViewHolder and the result
 * adapters): shows which page of how many is on screen, with the buttons that load the previous
 * and the next page (PreviousPageEvent, NextPageEvent, which the results fragment handles).
 */
class PagerTileView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val previousButton = Button(context).also {
        it.id = R.id.pagerPreviousButton
        it.setText(R.string.previous_page_label)
        it.setOnClickListener { EventBus.getDefault().post(PreviousPageEvent()) }
    }

    private val pageText = TextView(context).also { it.gravity = Gravity.CENTER }

    val nextButton = Button(context).also {
        it.id = R.id.pagerNextButton
        it.setText(R.string.next_page_label)
        it.setOnClickListener { EventBus.getDefault().post(NextPageEvent()) }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(previousButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(pageText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(nextButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindPageDetails(pageDetails: PageDetails2) {
        val page = pageDetails.getCurrentPage()
        val pages = pageDetails.getTotalPages()
        pageText.text = "$page / $pages"
        previousButton.visibility = if (page > 1) VISIBLE else INVISIBLE
        nextButton.visibility = if (page < pages) VISIBLE else INVISIBLE
    }
}
