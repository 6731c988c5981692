package contract

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult
import loading.LoadingState
import results.PageDetails2

/**
 * A screen that shows search-result tiles: the tiles read its criteria, paging state and
 * lifecycle, and report each result they bind.
 */
interface SearchResultsFragment2 {
    val searchCriteria: SearchCriteria
    val pageDetails: PageDetails2
    val lifecycleOwner: LifecycleOwner?

    /**
     * Launcher a tile uses to open a listing for a result; a screen without one has none.
     */
    val resultLauncher: ActivityResultLauncher<Intent>?
        get() = null

    fun onResultBound(searchResult: BaseSearchResult?, isLastItem: Boolean?)

    fun getLoadingState(): LoadingState?
}
