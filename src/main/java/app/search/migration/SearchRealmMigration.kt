package app.search.migration

import app.data.UserDataStore
import app.localstore.LocalDataSource
import app.preferences.AppPreferences
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.Realm
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import io.realm.RealmSchema
import java.io.File
import java.util.Date

/**
 * Upgrades the search Realm schema one version at a time, from any older version up to 12.
 */
class SearchRealmMigration : RealmMigration {

    /**
     * Used only by nextId. It starts at 0 for each migration instance, so ids handed out during
     * one run are 1, 2, 3 and so on.
     */
    private var idCounter = 0

    /**
     * Each step runs only when updatedVersion matches, then bumps it. An older file falls through
     * every later step in order: oldVersion 3 runs the steps for 3 through 11. Steps must stay in
     * ascending order, and a new step goes at the end.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var updatedVersion = oldVersion
        val schema = realm.t()

        // Update Property Types table when moving from version 0 to 1
        if (updatedVersion == 0L) {
            // Version 0 runs this step first, so every later step relies on the tables it leaves
            // behind.
            migratePropertyTypes(schema!!, realm)
            updatedVersion++
        }

        // Added developer and development relationships
        if (updatedVersion == 1L) {
            addDeveloperRelations(schema!!)
            updatedVersion++
        }

        // Added search polygon
        if (updatedVersion == 2L) {
            addSearchPolygonFields(schema!!)
            updatedVersion++
        }

        // Added order type to saved and recent searches
        if (updatedVersion == 3L) {
            addOrderTypeFields(schema!!)
            updatedVersion++
        }

        // Removed name fields from Developer and Development
        if (updatedVersion == 4L) {
            removeDeveloperAndDevelopmentNames(schema!!)
            updatedVersion++
        }

        // SizeRange table added
        if (updatedVersion == 5L) {
            addSizeRangeFields(schema!!)
            updatedVersion++
        }

        // Added Favourite fields and ViewDate, LeadDate in ViewedListing table
        if (updatedVersion == 6L) {
            addFavouriteFields(schema!!)
            updatedVersion++
        }

        // Added additional search filters
        if (updatedVersion == 7L) {
            addSearchFilterFields(schema!!)
            updatedVersion++
        }

        // Added development type filter
        if (updatedVersion == 8L) {
            addDevelopmentTypeField(schema!!)
            updatedVersion++
        }

        // Added security estate and cluster filters.
        if (updatedVersion == 9L) {
            addSecurityEstateField(schema!!)
            updatedVersion++
        }

        // Update search area types 2 and 4 to 7
        if (updatedVersion == 10L) {
            // Area types 2 and 4 become 7. Every other AreaType value is kept.
            convertSearchAreaType(schema)
            updatedVersion++
        }

        // IsFurnished made nullable and part amounts added to bond fee brackets
        if (updatedVersion == 11L) {
            addFurnishedFields(schema)
            addBondFeePartAmounts(schema)
        }
    }

    // No filter selected should return null else it should return a boolean
    private fun addFurnishedFields(schema: RealmSchema?) {
        if (schema?.e("RecentSearch")!!.n("IsFurnished").not())
            schema.e("RecentSearch")!!.r("IsFurnished", true)
                .transform { it ->
                    it.ensureFurnishedField("IsFurnished")
                }
        if (schema.e("SavedSearch")!!.n("IsFurnished").not())
            schema.e("SavedSearch")!!.r(
                "IsFurnished",
                true
            ).transform { it ->
                it.ensureFurnishedFieldSaved("IsFurnished")
            }
    }

    /**
     * Rows that fail the check on the field are set to null. All other rows keep their stored
     * value.
     */
    private fun DynamicRealmObject.ensureFurnishedField(fieldName: String) {
        w1(fieldName)
        if (!w1(fieldName)) {
            set(fieldName, null)
        }
    }

    private fun DynamicRealmObject.ensureFurnishedFieldSaved(fieldName: String) {
        w1(fieldName)
        if (!w1(fieldName)) {
            set(fieldName, null)
        }
    }

    /**
     * The !! throws if either bracket table is absent. Both tables are created by the version-0
     * step.
     */
    private fun addBondFeePartAmounts(schema: RealmSchema?) {
        schema?.e("BondTransferFeeBracket")!!.addField("PartAmount", Double::class.java)
        schema?.e("BondFeeBracket")!!.addField("PartAmount", Double::class.java)
    }

    private fun convertSearchAreaType(schema: RealmSchema?) {
        schema?.e("SearchArea")!!.transform { obj ->
            obj.setAreaTypeIfNeeded("AreaType")
        }
    }

    private fun DynamicRealmObject.setAreaTypeIfNeeded(fieldName: String) {
        if (y1(fieldName) == 2 || y1(fieldName) == 4) {
            set(fieldName, 7)
        }
    }

    private fun addDeveloperRelations(schema: RealmSchema) {
        schema.e("SearchArea")!!.addField("IsExtension", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("IncludeDevelopments", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("IncludeDevelopments", Boolean::class.java)
        // Developer and Development must exist before the list fields below, because those fields
        // refer to these schemas.
        val developerSchema: RealmObjectSchema = schema.c("Developer")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("name", String::class.java)
        val developmentSchema = schema.c("Development")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("name", String::class.java)
        val recentSearchSchema = schema.e("RecentSearch")!!
        recentSearchSchema.c("Developers", developerSchema)
        recentSearchSchema.c("Developments", developmentSchema)
        val savedSearchSchema = schema.e("SavedSearch")!!
        savedSearchSchema.c("Developers", developerSchema)
        savedSearchSchema.c("Developments", developmentSchema)
    }

    private fun addSearchPolygonFields(schema: RealmSchema) {
        // Added SearchPolygon to Saved/RecentSearch and SearchTitle to SavedSearch
        schema.e("SavedSearch")!!.addField("SearchPolygon", String::class.java)
        schema.e("RecentSearch")!!.addField("SearchPolygon", String::class.java)
        schema.e("SavedSearch")!!.addField("SearchTitle", String::class.java)
        // TravelDestination is created first because TravelRoute.Destinations points to it.
        schema.c("TravelDestination")
            .addField("Name", String::class.java)
            .addField("Latitude", Double::class.java)
            .addField("Longitude", Double::class.java)
            .let { destinationCoordinatesSchema ->
                schema.c("TravelRoute")
                    .addField("DepartureDate", Date::class.java)
                    .addField("DepartureDay", String::class.java)
                    .c("Destinations", destinationCoordinatesSchema)
            }

        // This affects stored preferences outside the Realm file. It runs once, for a file passing
        // through version 2.
        AppPreferences().clearBondDataDate()
    }

    private fun addSearchFilterFields(schema: RealmSchema) {
        // Added search filters
        schema.e("RecentSearch")!!.addField("ErfSizeFrom", Int::class.java).r("ErfSizeFrom", true)
        schema.e("RecentSearch")!!.addField("ErfSizeTo", Int::class.java).r("ErfSizeTo", true)
        schema.e("RecentSearch")!!.addField("FloorSizeFrom", Int::class.java).r("FloorSizeFrom", true)
        schema.e("RecentSearch")!!.addField("FloorSizeTo", Int::class.java).r("FloorSizeTo", true)
        schema.e("RecentSearch")!!.addField("ParkingSpaces", Int::class.java).r("ParkingSpaces", true)
        schema.e("RecentSearch")!!.addField("ParkingType", Int::class.java).r("ParkingType", true)
        schema.e("RecentSearch")!!.addField("IsPetFriendly", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("HasGarden", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("HasPool", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("HasFlatlet", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("IsFurnished", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("IsRetirement", Boolean::class.java)
        schema.e("RecentSearch")!!.addField("Availability", Int::class.java).r("Availability", true)
        schema.e("SavedSearch")!!.addField("ErfSizeFrom", Int::class.java).r("ErfSizeFrom", true)
        schema.e("SavedSearch")!!.addField("ErfSizeTo", Int::class.java).r("ErfSizeTo", true)
        schema.e("SavedSearch")!!.addField("FloorSizeFrom", Int::class.java).r("FloorSizeFrom", true)
        schema.e("SavedSearch")!!.addField("FloorSizeTo", Int::class.java).r("FloorSizeTo", true)
        schema.e("SavedSearch")!!.addField("ParkingSpaces", Int::class.java).r("ParkingSpaces", true)
        schema.e("SavedSearch")!!.addField("ParkingType", Int::class.java).r("ParkingType", true)
        schema.e("SavedSearch")!!.addField("IsPetFriendly", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("HasGarden", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("HasPool", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("HasFlatlet", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("IsFurnished", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("IsRetirement", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("Availability", Int::class.java).r("Availability", true)
    }

    private fun addDevelopmentTypeField(schema: RealmSchema) {
        schema.e("RecentSearch")!!.addField("DevelopmentType", Int::class.java)
        schema.e("SavedSearch")!!.addField("DevelopmentType", Int::class.java)
    }

    private fun addSecurityEstateField(schema: RealmSchema) {
        schema.e("RecentSearch")!!.addField("IsSecurityEstateOrCluster", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("IsSecurityEstateOrCluster", Boolean::class.java)
    }

    private fun migratePropertyTypes(schema: RealmSchema, realm: DynamicRealm) {
        // Existing property types are deleted before the Name field is changed
        realm.e0("PropertyType").e().forEach { obj -> obj.o1() }

        // The safe call skips this change if PropertyType is absent, unlike the !! calls
        // elsewhere.
        schema.e("PropertyType")?.let {
            it.addField("Name", String::class.java)?.r("Name", false)
        }

        schema.c("BondFeeBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("PartCost", Double::class.java)
        schema.c("BondLevyBracket")
            .addField("Amount", Double::class.java)
            .addField("LevyCost", Double::class.java)
        schema.c("BondTransferDutyBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("Percentage", Double::class.java)
        schema.c("BondTransferFeeBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("PartCost", Double::class.java)
        schema.c("BondTransferLevyBracket")
            .addField("Amount", Double::class.java)
            .addField("LevyCost", Double::class.java)
    }

    private fun addSizeRangeFields(schema: RealmSchema) {
        schema.c("SizeRange")
            .addField("Size", Int::class.java, FieldAttribute.PRIMARY_KEY)
        schema.e("RecentSearch")!!.addField("SizeFrom", Int::class.java).r("SizeFrom", true)
        schema.e("RecentSearch")!!.addField("SizeTo", Int::class.java).r("SizeTo", true)
        schema.e("SavedSearch")!!.addField("SizeFrom", Int::class.java).r("SizeFrom", true)
        schema.e("SavedSearch")!!.addField("SizeTo", Int::class.java).r("SizeTo", true)
        schema.e("SavedSearch")!!.addField("AlertId", Int::class.java)
        schema.e("SavedSearch")!!.addField("PushEnabled", Boolean::class.java)
        schema.e("SavedSearch")!!.addField("EmailEnabled", Boolean::class.java)
        schema.e("SavedSearch")!!.q()
        // Each existing SavedSearch row gets the next counter value. Three rows get Id 1, 2 and 3
        // in the order the transform visits them.
        schema.e("SavedSearch")!!.transform { it.assignSearchId(this) }
        schema.e("SavedSearch")!!.b("Id")
    }

    private fun nextId(): Int {
        // The counter is pre-incremented, so the first call returns 1, not 0.
        return ++idCounter
    }

    private fun DynamicRealmObject.assignSearchId(realmMigration: SearchRealmMigration) {
        val searchId = realmMigration.nextId()
        this.setInt("Id", searchId)
    }

    private fun addFavouriteFields(schema: RealmSchema) {
        schema.e("Favourite")!!.addField("Id", Int::class.java)
        schema.e("Favourite")!!.addField("GroupId", Int::class.java)
        schema.e("Favourite")!!.addField("IsPrimary", Boolean::class.javaPrimitiveType)
        val viewedListingSchema = schema.e("ViewedListing")!!
            .addField("ViewDate", Date::class.java)
        // Existing rows get the time of the migration as ViewDate, not the time they were viewed.
        // This runs before the call that follows.
        viewedListingSchema.transform { it.addViewDateField() }
        viewedListingSchema.r("ViewDate", false)
        schema.e("ViewedListing")!!.addField("LeadDate", Date::class.java)
    }

    private fun DynamicRealmObject.addViewDateField() {
        this.set("ViewDate", Date())
    }

    private fun setDefaultOrderType(obj: DynamicRealmObject) {
        obj.setInt("OrderType", 1)
    }

    private fun setDefaultOrderTypeRecent(obj: DynamicRealmObject) {
        obj.setInt("OrderType", 1)
    }

    /**
     * Existing saved and recent searches are given OrderType 1, so they do not keep the new
     * field's default value.
     */
    private fun addOrderTypeFields(schema: RealmSchema) {
        schema.e("SavedSearch")!!.addField("OrderType", Int::class.java)
        schema.e("SavedSearch")!!.transform { setDefaultOrderType(it) }
        schema.e("RecentSearch")!!.addField("OrderType", Int::class.java)
        schema.e("RecentSearch")!!.transform { setDefaultOrderTypeRecent(it) }
    }

    private fun removeDeveloperAndDevelopmentNames(schema: RealmSchema) {
        // The !! throws if the Developer or Development table is absent. The version-1 step
        // creates both.
        val developerSchema = schema.e("Developer")!!
        if (developerSchema.k("Name")) {
            developerSchema.p("Name")
        }

        val developmentSchema = schema.e("Development")!!
        if (developmentSchema.k("Name")) {
            developmentSchema.p("Name")
        }
    }

    companion object {

        /**
         * Removes the file at the configured path and its sibling .lock, .note and .management
         * entries, which share its base name. For search.realm these are search.lock, search.note
         * and search.management. Nothing happens when no configuration is returned.
         */
        private fun deleteRealmFiles() {
            Realm.s0()?.let { it ->
                val realmPath = it.k()
                val realmFile = File(realmPath)
                val realmFileBasePath = realmFile.parentFile
                val realmFileName = realmFile.nameWithoutExtension

                realmFile.delete()
                File(realmFileBasePath, "$realmFileName.lock").delete()
                File(realmFileBasePath, "$realmFileName.note").delete()
                File(realmFileBasePath, "$realmFileName.management").deleteRecursively()
            }
        }

        fun realmFileExists(): Boolean {
            // With no configuration, the file is treated as absent.
            val configuration = Realm.s0() ?: return false
            val realmFile = File(configuration.k())
            return realmFile.exists()
        }

        /**
         * Copies each category from UserDataStore into LocalDataSource. Empty lists are skipped,
         * so nothing is written for them. Travel time is always saved.
         */
        fun syncSearchData() {
            val userDataStore = UserDataStore()
            val localDataStore = LocalDataSource()

            // Save favourites
            val favourites = userDataStore.getFavourites()
            if (favourites.isNotEmpty()) {
                localDataStore.saveFavourites(favourites)
            }

            // Save saved searches
            val savedSearches = userDataStore.getSavedSearches(false)
            if (savedSearches.isNotEmpty()) {
                localDataStore.saveSavedSearches(savedSearches)
            }

            // Save search criteria of types 1 to 3
            val alerts = buildList {
                // The three types are joined in order 1, 2, 3. Entries returned under more than
                // one type are kept each time they appear.
                addAll(userDataStore.getSearchesByType(1))
                addAll(userDataStore.getSearchesByType(2))
                addAll(userDataStore.getSearchesByType(3))
            }
            if (alerts.isNotEmpty()) {
                localDataStore.saveSearchCriteriaList(alerts)
            }

            // Save recent searches
            val recentListings = userDataStore.getRecentSearches()
            if (recentListings.isNotEmpty()) {
                localDataStore.recordListingNumbers(recentListings)
            }

            // Save travel time
            localDataStore.saveTravelTime(userDataStore.getTravelTime(null))

            // Delete realm file.
            deleteRealmFiles()
        }
    }
}
