package interfaces

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.searchResults.BaseSearchResult
import contract.SearchResultsFragment2
import loading.LoadingState

/**
 * Written from its callers (SearchResultsFragment): a results screen exposes its criteria, paging
 * details, lifecycle and launcher, and hears of result clicks. It is the screen the results
 * adapter's tiles read (contract.SearchResultsFragment2), under the names this screen uses.
 */
interface IResultsFragment : SearchResultsFragment2 {
    override val lifecycleOwner: LifecycleOwner
    val activityLauncher: ActivityResultLauncher<Intent>

    override val resultLauncher: ActivityResultLauncher<Intent>?
        get() = activityLauncher

    fun onResultItemClicked(searchResult: BaseSearchResult?, isLastItem: Boolean?)

    override fun onResultBound(searchResult: BaseSearchResult?, isLastItem: Boolean?) =
        onResultItemClicked(searchResult, isLastItem)

    /** This screen keeps no loading state for its tiles. */
    override fun getLoadingState(): LoadingState? = null
}
