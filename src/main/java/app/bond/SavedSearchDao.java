package app.bond;

import java.util.List;
import junction.SavedSearchDeveloperEntity;
import junction.SavedSearchDevelopmentEntity;
import junction.SavedSearchPropertyTypeEntity;
import junction.SavedSearchSearchAreaEntity;
import app.listing.AreaUnit;
import app.listing.PropertyStatus;
import app.listing.PropertySummary;
import app.listing.SearchAreaEntity;
import app.models.SavedSearch2;

/**
 * Room access to saved searches and their areas, types and developments. SavedSearchDaoImpl implements it.
 */
public interface SavedSearchDao {
    void deleteAllSavedSearches();
    void deleteSavedSearch(int alertId);
    void deleteSavedSearches(List<PropertySummary> listingAlarmEntities);
    long insertDeveloper(PropertyStatus developerEntity);
    long insertDevelopment(AreaUnit developmentEntity);
    long insertSavedSearch(PropertySummary savedSearchEntity);
    long insertSavedSearchWithRelations(SavedSearch2 savedSearch);
    void insertSavedSearchDeveloper(SavedSearchDeveloperEntity savedSearchDeveloper);
    void insertSavedSearchDevelopment(SavedSearchDevelopmentEntity savedSearchDevelopmentEntity);
    void insertSavedSearchPropertyType(SavedSearchPropertyTypeEntity savedSearchPropertyType);
    void insertSavedSearchSearchArea(SavedSearchSearchAreaEntity savedSearchSearchAreaEntity);
    long insertSearchArea(SearchAreaEntity searchAreaEntity);
    List<SavedSearch2> getAllSavedSearches();
    SavedSearch2 getSavedSearchByAlertId(int alertId);
    SavedSearch2 getSavedSearchById(int savedSearchId);
    List<SavedSearch2> getManualSavedSearches();
}
