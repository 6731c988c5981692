package app.bond;

import app.crossref.RecentSearchDeveloperEntity;
import app.crossref.RecentSearchDevelopmentEntity;
import app.crossref.RecentSearchPropertyTypeEntity;
import app.crossref.RecentSearchSearchAreaEntity;
import app.listing.AreaUnit;
import app.listing.PropertyDetails;
import app.listing.PropertyStatus;
import app.listing.SearchAreaEntity;
import app.models.RecentSearch;
import java.util.List;
import io.reactivex.Maybe;

/**
 * Room access to recent searches and their areas, types and developments. RecentSearchDaoImpl implements it.
 */
public interface RecentSearchDao {
    void deleteAll();
    long insertDevelopment(AreaUnit development);
    long insertSearchArea(SearchAreaEntity searchArea);
    long insertDeveloper(PropertyStatus developer);
    Maybe observeRecentSearchesByTypeLimited(int searchType, int limit);
    Maybe observeRecentSearchesByType(int searchType);
    void insertRecentSearchSearchArea(RecentSearchSearchAreaEntity crossRef);
    Maybe observeRecentSearchesLimited(int limit);
    void insertRecentSearchPropertyType(RecentSearchPropertyTypeEntity crossRef);
    void insertRecentSearchDeveloper(RecentSearchDeveloperEntity crossRef);
    RecentSearch getLatestRecentSearch();
    void deleteRecentSearches(List searches);
    long insertRecentSearch(PropertyDetails recentSearch);
    void deleteById(int id);
    void insertRecentSearchDevelopment(RecentSearchDevelopmentEntity crossRef);
    long upsertRecentSearch(RecentSearch obj);
}
