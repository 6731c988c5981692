package app.common;

import com.seltazo.core.models.SearchArea;
import com.seltazo.core.models.SearchCriteria;

import java.util.ArrayList;

/**
 * Holds the criteria an area picker works on and the areas picked so far (SearchAreaSelection):
 * toggle picks or unpicks an area, contains tells whether it is picked, selectedCopy returns the
 * picked areas, applySelection writes them into the criteria.
 */
public interface SearchCriteriaProvider {
    SearchCriteria getSearchCriteria();

    void setSearchCriteria(SearchCriteria criteria);

    void toggle(Object object);

    ArrayList<SearchArea> selectedCopy();

    boolean contains(Object object);

    void applySelection();
}
