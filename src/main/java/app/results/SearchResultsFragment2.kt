package app.results

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import pages.PageDetails2

/**
 * What a search-results screen hands to its adapter's tiles: the launcher for listing details,
 * the lifecycle the tiles observe, and the page and criteria the results belong to.
 */
interface SearchResultsFragment2 {
    val resultLauncher: ActivityResultLauncher<Intent>?
    val lifecycleOwner: LifecycleOwner?
    val pageDetails: PageDetails2
    val searchCriteria: SearchCriteria

    /** Told when a result row is bound; isLastItem is true for the last real result. */
    fun onSearchResultShown(searchResult: BaseSearchResult?, isLastItem: Boolean?)
}
