/*
 * Shows a row of equal-width tabs, one for each recognized media type ID in the arguments' integer
 * list under getAvailableKey(). onCreate builds a MediaTabCollection from those IDs, and
 * onCreateView inflates one view per visible tab. Tapping a tab posts a MediaTabSelectedEvent with
 * its type to the default EventBus. Each tab view carries its MediaTab as the view tag, which
 * links the click to the event.
 */
package com.seltazo.view.impl

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.seltazo.core.exceptions.NotSupportedException
import com.seltazo.core.models.MediaTab
import com.seltazo.core.models.MediaTabCollection
import app.search4.MediaTabSelectedEvent
import org.greenrobot.eventbus.EventBus
import app.resources.LayoutIds
import app.resources.ViewIds

class MediaTabsFragment : Fragment(), View.OnClickListener {
    private var tabCollection: MediaTabCollection? = null
    private fun createTabView(inflater: LayoutInflater, mediaTab: MediaTab): View {
        val view: View = inflater.inflate(LayoutIds.mediaTabItem, null)
        // Width 0 with weight 1 splits the container equally; four tabs each take a quarter.
        view.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT, 1f
        )
        val title: TextView = view.findViewById(ViewIds.mediaTabTitle)
        val image: ImageView = view.findViewById(ViewIds.mediaTabIcon)
        // If the icon or title lookup throws NotSupportedException, the error is logged and the
        // title reads "Unknown".
        try {
            image.setImageResource(mediaTab.iconId)
            title.text = requireActivity().getString(mediaTab.tabStringId)
        } catch (e: NotSupportedException) {
            Log.e("MediaTabsFragment", e.toString())
            title.text = "Unknown"
        }
        view.setOnClickListener(this)
        view.tag = mediaTab
        return view
    }

    override fun onClick(view: View) {
        val tag: Any? = view.tag
        // Views without a MediaTab tag are ignored.
        if (tag is MediaTab) {
            val mediaTab: MediaTab = tag as MediaTab
            EventBus.getDefault().post(MediaTabSelectedEvent(mediaTab.type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new collection is made on every onCreate, so the tabs come only from the current
        // arguments.
        tabCollection = MediaTabCollection()

        // Add a tab for every known media type passed in the arguments.
        if (arguments != null) {
            val tabTypes: List<Int?>? =
                requireArguments().getIntegerArrayList(getAvailableKey())
            if (tabTypes != null) {
                for (i in tabTypes) {
                    var mediaTab: MediaTab? = null
                    // Only IDs 1, 2, 3, 4, 6 and 7 make tabs; 5, other values and null entries are
                    // skipped. For example, [1, 5, 7] gives two tabs, and duplicates are each
                    // passed to addMediaTab.
                    when (i) {
                        1 -> mediaTab = MediaTab(
                            1
                        )
                        2 -> mediaTab = MediaTab(
                            2
                        )
                        3 -> mediaTab = MediaTab(
                            3
                        )
                        4 -> mediaTab = MediaTab(
                            4
                        )
                        6 -> mediaTab = MediaTab(
                            6
                        )
                        7 -> mediaTab = MediaTab(
                            7
                        )
                    }
                    if (mediaTab != null) {
                        tabCollection!!.addMediaTab(mediaTab)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(LayoutIds.mediaTabs, container, false)
        val tabContainer: LinearLayout = view.findViewById<LinearLayout>(ViewIds.mediaTabContainer)
        // onCreate has set the collection before this runs, so the !! holds. Only the tabs from
        // getVisibleTabs get views.
        for (mediaTab in tabCollection!!.getVisibleTabs()) {
            val mediaTabView: View = createTabView(inflater, mediaTab)
            tabContainer.addView(mediaTabView)
        }
        return view
    }

    companion object {
        /**
         * Callers put the list of type IDs into the arguments under this key.
         */
        private var mediaTabAvailableKey: String = "MEDIA_TAB_AVAILABLE"
        fun getAvailableKey(): String {
            return mediaTabAvailableKey
        }
    }
}
