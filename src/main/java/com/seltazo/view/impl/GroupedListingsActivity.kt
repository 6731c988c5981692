package com.seltazo.view.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.resources.ViewIds
import com.seltazo.core.models.SearchCriteria
import paging.PageDetailsDto

/**
 * Written from its callers (absent in the first commit): the phone screen of a listing group, a
 * plain host of GroupedListingsFragment. The extras use the keys the fragment reads.
 */
class GroupedListingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = ViewIds.fragmentContainer
        setContentView(container)
        if (savedInstanceState == null) {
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
