package searchtext

import com.seltazo.component.tokenAutoComplete.Chip
import com.seltazo.component.tokenAutoComplete.SearchOptions
import com.seltazo.core.models.DeveloperSummary
import com.seltazo.core.models.DevelopmentSummary
import com.seltazo.core.models.SearchArea

/**
 * The screen behind an AutoCompletionView: it supplies the suggestions and is told of the text
 * submitted and of the areas, developers and developments the chips add (1) or remove (2).
 */
interface AutocompleteFragmentView {

    /** The host whose search options decide whether free-text search is allowed. */
    fun getInteractionListener(): InteractionListener?

    fun getSuggestions(text: CharSequence): List<Chip>

    fun submitSearchText(searchText: String?)

    fun onSearchAreasChanged(changeType: Int, searchAreas: List<SearchArea>)

    fun onDeveloperSummariesChanged(changeType: Int, developerSummaries: List<DeveloperSummary>)

    fun onDevelopmentSummariesChanged(changeType: Int, developmentSummaries: List<DevelopmentSummary>)

    interface InteractionListener {
        val autoCompleteState: SearchOptions?
    }
}
