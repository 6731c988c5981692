/*
 * Shows a grouped set of listings in a layout built in code: a toolbar on top and a fragment
 * container that takes the remaining height. The fragment is added only on first creation, since
 * the fragment manager restores it after recreation. Between onStart and onStop the activity
 * listens on EventBus for the fragment's title and back events. start() writes the extras under
 * the keys onCreate reads back.
 */
package com.seltazo.view.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import app.search4.GroupedListingsBackEvent
import app.search4.TitleHolder
import com.seltazo.R
import com.seltazo.core.models.SearchCriteria
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import paging.PageDetailsDto

/**
 * Written from its callers (absent in the first commit): the phone screen of a listing group, a
 * toolbar over GroupedListingsFragment. The extras use the keys the fragment reads; on a phone the
 * fragment posts its title (TitleHolder) and its back button (GroupedListingsBackEvent) to the host.
 */
class GroupedListingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this)
        toolbar.setNavigationIcon(R.drawable.vector_back_button)
        val container = FrameLayout(this)
        container.id = ViewIds.fragmentContainer
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(toolbar)
        // Height 0 with weight 1 makes the container fill whatever height the toolbar leaves.
        content.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(content)
        setSupportActionBar(toolbar)
        // After setSupportActionBar, whose action bar puts its own listener on the back arrow.
        toolbar.setNavigationOnClickListener { finish() }
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would duplicate it.
        if (savedInstanceState == null) {
            // PageDetails and SearchCriteria are read with !!, so a caller that omits them makes
            // this throw a NullPointerException.
            val fragment = GroupedListingsFragment.newInstance(
                intent.getStringArrayListExtra("GroupedListingsActivity.listingNumbers"),
                intent.getIntExtra("GroupedListingsActivity.groupId", 0),
                intent.getBooleanExtra("GroupedListingsActivity.is_favourites_activity", false),
                intent.getParcelableExtra<PageDetailsDto>("PageDetails")!!,
                intent.getParcelableExtra<SearchCriteria>("SearchCriteria")!!,
                intent.getBooleanExtra("GroupedListingsActivity.showSponsored", false)
            )
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fragmentContainer, fragment, GroupedListingsFragment::class.java.name)
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so title and back events are handled only while the
        // activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onTitle(event: TitleHolder) {
        // The support action bar shows this title.
        title = event.title
    }

    @Subscribe
    fun onBack(event: GroupedListingsBackEvent?) {
        // Any back event, even a null one, closes the activity.
        finish()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            listings: ArrayList<*>?,
            groupId: Int,
            isFavourites: Boolean,
            pageDetails: PageDetailsDto,
            criteria: SearchCriteria,
            showSponsored: Boolean
        ) {
            val intent = Intent(context, GroupedListingsActivity::class.java)
            // The cast is unchecked; the list is stored as a string list extra and read back with
            // getStringArrayListExtra.
            @Suppress("UNCHECKED_CAST")
            intent.putStringArrayListExtra("GroupedListingsActivity.listingNumbers", listings as ArrayList<String>?)
            intent.putExtra("GroupedListingsActivity.groupId", groupId)
            intent.putExtra("GroupedListingsActivity.is_favourites_activity", isFavourites)
            intent.putExtra("PageDetails", pageDetails)
            intent.putExtra("SearchCriteria", criteria)
            intent.putExtra("GroupedListingsActivity.showSponsored", showSponsored)
            context.startActivity(intent)
        }
    }
}
