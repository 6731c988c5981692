package com.seltazo.view.impl;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapters.SearchSuggestionAdapter;
import app.search4.SearchEvent;
import app.util.ProviderRegistry;
import com.seltazo.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.common.SearchCriteriaProvider;
import app.searcharea.AreaDataSource;
import app.ui.binding.ListScreenBinding;
import com.seltazo.core.adapters.viewHolders.ProgressView;
import com.seltazo.core.models.SearchArea;
import com.seltazo.core.models.SuggestionItem;

/**
 * A list of area suggestions on the list_screen layout: the progress tile shows until hideProgress
 * runs, the button pair is the container subclasses show or hide, and a row is checked while the
 * provider holds its area. Subclasses name the area source and decide when it loads.
 */
public abstract class BaseSuggestionFragment extends ListFragment {
    private static final String KEY_LIST_STATE = "BaseSuggestionFragment.LIST_STATE";

    private final ArrayList<SuggestionItem> items = new ArrayList<>();
    private String selectedAreaName;
    private int searchType;
    private SearchCriteriaProvider provider;
    private int containerId;
    private boolean searchEnabled;
    private boolean pendingFetch;
    private SearchSuggestionAdapter adapter2;
    private View containerLayout;
    private ProgressView progressView;
    private Parcelable listState;

    /**
     * The source the rows are built from.
     */
    protected abstract AreaDataSource getAreaResults();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ListScreenBinding binding = ListScreenBinding.inflate(inflater, container, false);
        containerLayout = binding.contentBinding.getRoot();
        binding.contentBinding.primaryButton.setText(R.string.search_selected_areas);
        binding.contentBinding.primaryButton.setOnClickListener(v -> searchSelectedAreas());
        binding.contentBinding.secondaryButton.setVisibility(View.GONE);
        progressView = binding.headerBinding.progressView;
        if (savedInstanceState != null) {
            listState = savedInstanceState.getParcelable(KEY_LIST_STATE);
        }
        // The adapter shares the items list, so rebuilding the list and notifying redraws the rows.
        adapter2 = new SearchSuggestionAdapter(requireContext(), items);
        adapter2.setSelectedAreas(provider);
        setListAdapter(adapter2);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /** The area source has loaded (it posts SearchEvent): the rows show its areas. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAreasLoaded(SearchEvent event) {
        setSearchEnabled(true);
        hideProgress();
        repopulateSuggestions();
    }

    /** Adds the picked areas to the criteria and opens their results. */
    protected void searchSelectedAreas() {
        if (provider == null || provider.getSearchCriteria() == null || provider.selectedCopy().isEmpty()) {
            return;
        }
        provider.applySelection();
        ProviderRegistry.getProvider().openSearch(requireActivity(), provider.getSearchCriteria());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getView() != null) {
            outState.putParcelable(KEY_LIST_STATE, getListView().onSaveInstanceState());
        }
    }

    /**
     * One checkable row per area of the source, in the source's order; then the saved scroll
     * position, if any, is restored.
     */
    protected void repopulateSuggestions() {
        items.clear();
        for (Object area : getAreaResults().getData()) {
            items.add(new SuggestionItem((SearchArea) area, true));
        }
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
        restoreListPosition();
    }

    /**
     * Puts the list back where it was when the state was saved; the saved position is used once.
     */
    protected void restoreListPosition() {
        if (listState != null && getView() != null) {
            getListView().onRestoreInstanceState(listState);
            listState = null;
        }
    }

    protected void hideProgress() {
        if (progressView != null) {
            progressView.hide();
        }
    }

    /**
     * Picks or unpicks the row's area in the provider and redraws the rows so the check shows it.
     */
    protected void onSuggestionClicked(View view, SuggestionItem suggestion) {
        provider.toggle(suggestion.getSearchArea());
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * The search type the list is for and the provider that holds the criteria and the picked areas.
     */
    public void setSearchType(int searchType, SearchCriteriaProvider provider) {
        this.searchType = searchType;
        this.provider = provider;
        if (adapter2 != null) {
            adapter2.setSelectedAreas(provider);
        }
    }

    public int getSearchType() {
        return searchType;
    }

    public SearchCriteriaProvider getProvider() {
        return provider;
    }

    public String getSelectedAreaName() {
        return selectedAreaName;
    }

    public void setSelectedAreaName(String selectedAreaName) {
        this.selectedAreaName = selectedAreaName;
    }

    /**
     * The id of the container the fragment sits in, where a deeper list replaces it.
     */
    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    /**
     * True while the source still has to be loaded, on the next resume.
     */
    public boolean isPendingFetch() {
        return pendingFetch;
    }

    public void setPendingFetch(boolean pendingFetch) {
        this.pendingFetch = pendingFetch;
    }

    @Nullable
    protected View getContainerLayout() {
        return containerLayout;
    }

    @Nullable
    protected ProgressView getProgressView() {
        return progressView;
    }

    protected List<SuggestionItem> getItems() {
        return items;
    }

    @Nullable
    protected SearchSuggestionAdapter getAdapter2() {
        return adapter2;
    }
}
