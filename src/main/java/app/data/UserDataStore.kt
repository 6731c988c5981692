/*
 * Reads the user's stored favourites, searches, recent search titles and travel-time settings from
 * the default Realm and returns them as domain models. Each public getter passes a RealmTask to
 * withRealm, which opens a Realm instance, runs the task and closes the instance afterwards. Each
 * task must therefore finish turning Realm results into plain objects before it returns. The two
 * search queries catch and log their own errors and return what they built so far. The other tasks
 * let exceptions escape to the caller.
 */
package app.data

import app.config.RemoteConfigImpl
import app.logging.ErrorReporter
import app.realm.model.RealmFavourite
import app.realm.model.RealmRecentSearch
import app.realm.model.RealmRecordTau
import app.realm.model.RealmTravelTime
import app.realm.model.SearchCriteriaAlertBase
import app.realm.model.SearchCriteriaAlertVariant
import com.seltazo.core.models.Coordinates
import com.seltazo.core.models.SavedSearch
import com.seltazo.core.models.SearchCriteria
import com.seltazo.core.models.UserFavouriteSummary
import com.seltazo.core.models.isValidForUserAlert
import com.seltazo.core.models.travelTime.TravelTimeLocation
import com.seltazo.core.models.travelTime.TravelTimeModel
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class UserDataStore {

    companion object {
        /**
         * Log tag sent with exceptions reported from the nested query classes.
         */
        private val TAG = UserDataStore::class.java.simpleName
    }

    /** Helper that opens a Realm, runs the query, and closes the Realm. */
    private fun <T> withRealm(query: RealmTask<T>): T {
        // Starts as null so the finally block closes only an instance that was actually opened. If
        // getDefaultInstance throws, nothing is closed.
        var realm: Realm? = null
        try {
            realm = Realm.getDefaultInstance()
            // Realm-managed objects become invalid once their Realm is closed, which is why every
            // task converts its results before returning here.
            return query.run(realm!!)
        } finally {
            realm?.close()
        }
    }

    private fun toFavouriteSummary(favourite: RealmFavourite?): UserFavouriteSummary? {
        // A favourite with a null or empty name yields null instead of a summary.
        if (favourite != null && !favourite.getName().isNullOrEmpty()) {
            return UserFavouriteSummary(
                favourite.getTotal(),
                favourite.getName()!!,
                favourite.getRank(),
                favourite.isActive(),
                favourite.getUpdatedAt(),
                favourite.getBirthday(),
                ""
            )
        }
        return null
    }

    private fun toFavouriteSummaries(results: RealmResults<*>?): ArrayList<UserFavouriteSummary> {
        val summaries = ArrayList<UserFavouriteSummary>()
        // A null result set yields an empty list.
        if (results == null) return summaries
        for (raw in results) {
            // The !! means any stored favourite without a name throws a NullPointerException.
            // Since getFavourites catches nothing, the whole call fails rather than skipping that
            // entry.
            val summary = toFavouriteSummary(raw as RealmFavourite)!!
            summaries.add(summary)
        }
        return summaries
    }

    fun getFavourites(): List<UserFavouriteSummary> {
        return withRealm(object : RealmTask<List<UserFavouriteSummary>> {
            override fun run(realm: Realm): List<UserFavouriteSummary> {
                val results = realm.where(RealmFavourite::class.java).findAll()
                return toFavouriteSummaries(results)
            }
        })
    }

    fun getSearchesByType(searchType: Int): List<SearchCriteria> {
        return withRealm(SearchCriteriaByTypeQuery(searchType))
    }

    fun getSavedSearches(validOnly: Boolean): List<SavedSearch> {
        return withRealm(SavedSearchesQuery(validOnly))
    }

    fun getRecentSearches(): List<String> {
        return withRealm(RecentSearchStringsQuery())
    }

    fun getTravelTime(location: TravelTimeLocation?): TravelTimeModel {
        return withRealm(TravelTimeQuery(location))
    }

    // ----- query objects -----

    interface RealmTask<T> {
        /**
         * Runs against the open Realm supplied by withRealm, which closes that Realm as soon as
         * run returns.
         */
        fun run(realm: Realm): T
    }

    class SearchCriteriaByTypeQuery(private val searchType: Int) : RealmTask<List<SearchCriteria>> {
        override fun run(realm: Realm): List<SearchCriteria> {
            val list = ArrayList<SearchCriteria>()
            try {
                // Filters on the stored SearchType code and sorts by SearchDate descending, so the
                // newest search comes first.
                val results = realm.where(SearchCriteriaAlertBase::class.java)
                    .equalTo("SearchType", SearchCriteriaMapper.searchTypeToDal(searchType))
                    .findAll()
                    .sort("SearchDate", Sort.DESCENDING)
                for (record in results) {
                    val criteria = SearchCriteriaMapper.toSearchCriteria(record!!)
                    // When isNotPrivateMode is false, both notification flags are forced on
                    // regardless of what was stored.
                    if (!RemoteConfigImpl.getInstance().isNotPrivateMode) {
                        criteria.emailEnabled = true
                        criteria.pushEnabled = true
                    }
                    list.add(criteria)
                }
            } catch (e: Exception) {
                // Any failure, including an unsupported search type from searchTypeToDal, is
                // logged, and the list built so far is returned, possibly empty.
                ErrorReporter.getInstance().logException(TAG, e)
            }
            return list
        }
    }

    class SavedSearchesQuery(private val validOnly: Boolean) : RealmTask<List<SavedSearch>> {
        override fun run(realm: Realm): List<SavedSearch> {
            val list = ArrayList<SavedSearch>()
            try {
                val results = realm.where(SearchCriteriaAlertVariant::class.java)
                    .findAll()
                    .sort("SearchDate", Sort.DESCENDING)
                for (record in results) {
                    // With validOnly set, records that fail isValidForUserAlert are skipped;
                    // otherwise every variant is mapped.
                    if (validOnly && !record.isValidForUserAlert) continue
                    list.add(SearchCriteriaMapper.toSavedSearch(record))
                }
            } catch (e: Exception) {
                ErrorReporter.getInstance().logException(TAG, e)
            }
            return list
        }
    }

    class RecentSearchStringsQuery : RealmTask<List<String>> {
        override fun run(realm: Realm): List<String> {
            val list = ArrayList<String>()
            // Titles come back in the order Realm returns them, with null titles dropped. Errors
            // are not caught here.
            val results = realm.where(RealmRecentSearch::class.java).findAll()
            for (item in results) {
                val title = item.getTitleText()
                if (title != null) list.add(title)
            }
            return list
        }
    }

    class TravelTimeQuery(private val location: TravelTimeLocation?) : RealmTask<TravelTimeModel> {
        override fun run(realm: Realm): TravelTimeModel {
            val results = realm.where(RealmTravelTime::class.java).findAll()
            val size = results.size
            // With no stored record, the caller's location comes back with no saved locations, a
            // null date and the literal day string MONDAY.
            if (size == 0) {
                return TravelTimeModel(location, ArrayList(), null, "MONDAY")
            }
            // Only the first stored record is read; any further records are ignored.
            val savedModel = results.first() as RealmTravelTime
            val travelTimeLocations = ArrayList<TravelTimeLocation>()
            // The owner list is dereferenced with !!, so a record without one throws. Each child
            // becomes a location built from its label and a coordinate made of its ratio and
            // weight.
            for (child in (savedModel.getOwner() as io.realm.RealmList<RealmRecordTau>?)!!) {
                travelTimeLocations.add(TravelTimeLocation(child.getLabelText(), Coordinates(child.getRatio(), child.getWeight())))
            }
            // The location argument is returned as given, not replaced by anything stored.
            return TravelTimeModel(location, travelTimeLocations, savedModel.getDate(), savedModel.getOwnerName())
        }
    }
}
