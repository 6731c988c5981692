package interfaces

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.searchResults.BaseSearchResult

/**
 * Written from its callers (SearchResultsFragment): a results screen exposes its criteria, paging
 * details, lifecycle and launcher, and hears of result clicks.
 */
interface IResultsFragment {
    val lifecycleOwner: LifecycleOwner
    val activityLauncher: ActivityResultLauncher<Intent>

    fun onResultItemClicked(searchResult: BaseSearchResult?, isLastItem: Boolean?)

    fun getSearchCriteria(): SearchCriteria

    fun getPageDetails(): IPageDetails
}
