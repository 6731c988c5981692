/*
 * Upgrades the search realm's schema one version at a time, and separately copies stored search
 * data out before deleting the realm files. migrate is a chain of version checks. Each matching
 * check runs one private helper that adds fields, removes fields or changes whether they accept
 * null. Where a new field needs values in old rows, the helper fills them with transform. The step
 * then bumps the version so the next check matches, so a realm at version 5 runs steps 5 through
 * 11 in one call. The companion functions need no migration instance, and syncSearchData deletes
 * the files only after all copying is done.
 */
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
 * Realm calls migrate when the stored schema version is lower than the configured one; the
 * instance carries the counter used to renumber saved searches.
 */
class SearchRealmMigration : RealmMigration {

    /**
     * Last Id handed out by nextId; it starts at 0, so the first assigned Id is 1, and it is not
     * reset if migrate runs again on the same instance.
     */
    private var idCounter = 0

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Each check compares against the value left by the step before, so steps run in ascending
        // order and none is skipped; newVersion is not read. Example: oldVersion 9 runs the
        // security estate step, becomes 10, runs the area type step, becomes 11, then runs the
        // final step.
        var updatedVersion = oldVersion
        val schema = realm.getSchema()

        // Update Property Types table when moving from version 0 to 1
        if (updatedVersion == 0L) {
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
            convertSearchAreaType(schema)
            updatedVersion++
        }

        // IsFurnished made nullable and part amounts added to bond fee brackets
        if (updatedVersion == 11L) {
            // Final step; the version is not bumped because no later check follows.
            addFurnishedFields(schema)
            addBondFeePartAmounts(schema)
        }
    }

    // No filter selected should return null else it should return a boolean
    private fun addFurnishedFields(schema: RealmSchema?) {
        // Runs only while IsFurnished is still required, since the version 7 step added it as a
        // primitive boolean; a repeat run leaves the field alone. After the field is made
        // nullable, transform visits every row: a stored true stays true and a stored false
        // becomes null.
        if (schema?.get("RecentSearch")!!.isNullable("IsFurnished").not())
            schema.get("RecentSearch")!!.setNullable("IsFurnished", true)
                .transform { it ->
                    it.ensureFurnishedField("IsFurnished")
                }
        if (schema.get("SavedSearch")!!.isNullable("IsFurnished").not())
            schema.get("SavedSearch")!!.setNullable(
                "IsFurnished",
                true
            ).transform { it ->
                it.ensureFurnishedFieldSaved("IsFurnished")
            }
    }

    /**
     * Turns a false value into null for one row and leaves true untouched; transform calls it once
     * the field accepts null.
     */
    private fun DynamicRealmObject.ensureFurnishedField(fieldName: String) {
        getBoolean(fieldName)
        if (!getBoolean(fieldName)) {
            set(fieldName, null)
        }
    }

    private fun DynamicRealmObject.ensureFurnishedFieldSaved(fieldName: String) {
        getBoolean(fieldName)
        if (!getBoolean(fieldName)) {
            set(fieldName, null)
        }
    }

    /**
     * Adds PartAmount to two bracket classes; Double::class.java is the primitive double type, so
     * the field is required, and no value is set for existing rows here.
     */
    private fun addBondFeePartAmounts(schema: RealmSchema?) {
        schema?.get("BondTransferFeeBracket")!!.addField("PartAmount", Double::class.java)
        schema?.get("BondFeeBracket")!!.addField("PartAmount", Double::class.java)
    }

    /**
     * Rewrites AreaType in place on every SearchArea row; no field is added or removed.
     */
    private fun convertSearchAreaType(schema: RealmSchema?) {
        schema?.get("SearchArea")!!.transform { obj ->
            obj.setAreaTypeIfNeeded("AreaType")
        }
    }

    /**
     * Example: AreaType 2 or 4 becomes 7, while 3 or 7 stay as they are.
     */
    private fun DynamicRealmObject.setAreaTypeIfNeeded(fieldName: String) {
        if (getInt(fieldName) == 2 || getInt(fieldName) == 4) {
            set(fieldName, 7)
        }
    }

    /**
     * Adds flags to SearchArea and to both search classes, plus two classes keyed by an int id,
     * and lists linking each search class to them. The two classes are created first because the
     * list fields take their schemas as the element type.
     */
    private fun addDeveloperRelations(schema: RealmSchema) {
        schema.get("SearchArea")!!.addField("IsExtension", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("IncludeDevelopments", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("IncludeDevelopments", Boolean::class.java)
        val developerSchema: RealmObjectSchema = schema.create("Developer")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("name", String::class.java)
        val developmentSchema = schema.create("Development")
            .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
            .addField("name", String::class.java)
        val recentSearchSchema = schema.get("RecentSearch")!!
        recentSearchSchema.addRealmListField("Developers", developerSchema)
        recentSearchSchema.addRealmListField("Developments", developmentSchema)
        val savedSearchSchema = schema.get("SavedSearch")!!
        savedSearchSchema.addRealmListField("Developers", developerSchema)
        savedSearchSchema.addRealmListField("Developments", developmentSchema)
    }

    /**
     * Besides the polygon and title strings, creates TravelDestination before TravelRoute, because
     * the Destinations list needs the destination schema passed through let.
     */
    private fun addSearchPolygonFields(schema: RealmSchema) {
        // Added SearchPolygon to Saved/RecentSearch and SearchTitle to SavedSearch
        schema.get("SavedSearch")!!.addField("SearchPolygon", String::class.java)
        schema.get("RecentSearch")!!.addField("SearchPolygon", String::class.java)
        schema.get("SavedSearch")!!.addField("SearchTitle", String::class.java)
        schema.create("TravelDestination")
            .addField("Name", String::class.java)
            .addField("Latitude", Double::class.java)
            .addField("Longitude", Double::class.java)
            .let { destinationCoordinatesSchema ->
                schema.create("TravelRoute")
                    .addField("DepartureDate", Date::class.java)
                    .addField("DepartureDay", String::class.java)
                    .addRealmListField("Destinations", destinationCoordinatesSchema)
            }

        // Calls clearBondDataDate on a new AppPreferences instance, so this runs once in every
        // migration that passes version 2.
        AppPreferences().clearBondDataDate()
    }

    /**
     * Adds the same thirteen filter fields to RecentSearch and SavedSearch. Int::class.java is the
     * primitive int type, so each Int field starts required and is made nullable right after,
     * letting an unset filter be stored as null; the Boolean fields stay required.
     */
    private fun addSearchFilterFields(schema: RealmSchema) {
        // Added search filters
        schema.get("RecentSearch")!!.addField("ErfSizeFrom", Int::class.java).setNullable("ErfSizeFrom", true)
        schema.get("RecentSearch")!!.addField("ErfSizeTo", Int::class.java).setNullable("ErfSizeTo", true)
        schema.get("RecentSearch")!!.addField("FloorSizeFrom", Int::class.java).setNullable("FloorSizeFrom", true)
        schema.get("RecentSearch")!!.addField("FloorSizeTo", Int::class.java).setNullable("FloorSizeTo", true)
        schema.get("RecentSearch")!!.addField("ParkingSpaces", Int::class.java).setNullable("ParkingSpaces", true)
        schema.get("RecentSearch")!!.addField("ParkingType", Int::class.java).setNullable("ParkingType", true)
        schema.get("RecentSearch")!!.addField("IsPetFriendly", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("HasGarden", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("HasPool", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("HasFlatlet", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("IsFurnished", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("IsRetirement", Boolean::class.java)
        schema.get("RecentSearch")!!.addField("Availability", Int::class.java).setNullable("Availability", true)
        schema.get("SavedSearch")!!.addField("ErfSizeFrom", Int::class.java).setNullable("ErfSizeFrom", true)
        schema.get("SavedSearch")!!.addField("ErfSizeTo", Int::class.java).setNullable("ErfSizeTo", true)
        schema.get("SavedSearch")!!.addField("FloorSizeFrom", Int::class.java).setNullable("FloorSizeFrom", true)
        schema.get("SavedSearch")!!.addField("FloorSizeTo", Int::class.java).setNullable("FloorSizeTo", true)
        schema.get("SavedSearch")!!.addField("ParkingSpaces", Int::class.java).setNullable("ParkingSpaces", true)
        schema.get("SavedSearch")!!.addField("ParkingType", Int::class.java).setNullable("ParkingType", true)
        schema.get("SavedSearch")!!.addField("IsPetFriendly", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("HasGarden", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("HasPool", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("HasFlatlet", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("IsFurnished", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("IsRetirement", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("Availability", Int::class.java).setNullable("Availability", true)
    }

    private fun addDevelopmentTypeField(schema: RealmSchema) {
        schema.get("RecentSearch")!!.addField("DevelopmentType", Int::class.java)
        schema.get("SavedSearch")!!.addField("DevelopmentType", Int::class.java)
    }

    private fun addSecurityEstateField(schema: RealmSchema) {
        schema.get("RecentSearch")!!.addField("IsSecurityEstateOrCluster", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("IsSecurityEstateOrCluster", Boolean::class.java)
    }

    /**
     * Clears PropertyType rows, gives the class a required Name string if the class exists, and
     * creates five bracket classes of double values, none with a primary key.
     */
    private fun migratePropertyTypes(schema: RealmSchema, realm: DynamicRealm) {
        // Existing property types are deleted before the Name field is changed
        realm.where("PropertyType").findAll().forEach { obj -> obj.deleteFromRealm() }

        // let skips the Name change when PropertyType is absent from the schema.
        schema.get("PropertyType")?.let {
            it.addField("Name", String::class.java)?.setNullable("Name", false)
        }

        schema.create("BondFeeBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("PartCost", Double::class.java)
        schema.create("BondLevyBracket")
            .addField("Amount", Double::class.java)
            .addField("LevyCost", Double::class.java)
        schema.create("BondTransferDutyBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("Percentage", Double::class.java)
        schema.create("BondTransferFeeBracket")
            .addField("Amount", Double::class.java)
            .addField("BaseCost", Double::class.java)
            .addField("PartCost", Double::class.java)
        schema.create("BondTransferLevyBracket")
            .addField("Amount", Double::class.java)
            .addField("LevyCost", Double::class.java)
    }

    /**
     * Creates SizeRange keyed by Size, adds nullable size bounds to both search classes, adds
     * alert settings to SavedSearch, and renumbers SavedSearch rows.
     */
    private fun addSizeRangeFields(schema: RealmSchema) {
        schema.create("SizeRange")
            .addField("Size", Int::class.java, FieldAttribute.PRIMARY_KEY)
        schema.get("RecentSearch")!!.addField("SizeFrom", Int::class.java).setNullable("SizeFrom", true)
        schema.get("RecentSearch")!!.addField("SizeTo", Int::class.java).setNullable("SizeTo", true)
        schema.get("SavedSearch")!!.addField("SizeFrom", Int::class.java).setNullable("SizeFrom", true)
        schema.get("SavedSearch")!!.addField("SizeTo", Int::class.java).setNullable("SizeTo", true)
        schema.get("SavedSearch")!!.addField("AlertId", Int::class.java)
        schema.get("SavedSearch")!!.addField("PushEnabled", Boolean::class.java)
        schema.get("SavedSearch")!!.addField("EmailEnabled", Boolean::class.java)
        // Order matters: the current key is dropped, every row gets a fresh sequential Id, and
        // only then is Id made the key, because a primary key needs one distinct value per row.
        // Example: three saved searches end with Ids 1, 2 and 3, in the order transform visits
        // them.
        schema.get("SavedSearch")!!.removePrimaryKey()
        // Inside this lambda, this is the migration instance, which the extension needs to reach
        // nextId.
        schema.get("SavedSearch")!!.transform { it.assignSearchId(this) }
        schema.get("SavedSearch")!!.addPrimaryKey("Id")
    }

    /**
     * Pre-increments, so successive calls return 1, 2, 3 and so on.
     */
    private fun nextId(): Int {
        return ++idCounter
    }

    private fun DynamicRealmObject.assignSearchId(realmMigration: SearchRealmMigration) {
        val searchId = realmMigration.nextId()
        this.setInt("Id", searchId)
    }

    /**
     * The three Favourite fields are added with primitive types and are therefore required;
     * existing Favourite rows get no values set here.
     */
    private fun addFavouriteFields(schema: RealmSchema) {
        schema.get("Favourite")!!.addField("Id", Int::class.java)
        schema.get("Favourite")!!.addField("GroupId", Int::class.java)
        schema.get("Favourite")!!.addField("IsPrimary", Boolean::class.javaPrimitiveType)
        val viewedListingSchema = schema.get("ViewedListing")!!
            .addField("ViewDate", Date::class.java)
        // Each existing row gets the migration time as its ViewDate before the field is made
        // required, so no row is left without a value.
        viewedListingSchema.transform { it.addViewDateField() }
        viewedListingSchema.setNullable("ViewDate", false)
        // No transform follows, so existing rows get no LeadDate value.
        schema.get("ViewedListing")!!.addField("LeadDate", Date::class.java)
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
     * Each class gets the field before its transform, because setInt needs the field to exist;
     * every old row ends with OrderType 1.
     */
    private fun addOrderTypeFields(schema: RealmSchema) {
        schema.get("SavedSearch")!!.addField("OrderType", Int::class.java)
        schema.get("SavedSearch")!!.transform { setDefaultOrderType(it) }
        schema.get("RecentSearch")!!.addField("OrderType", Int::class.java)
        schema.get("RecentSearch")!!.transform { setDefaultOrderTypeRecent(it) }
    }

    /**
     * Drops the name fields that the version 1 step added; hasField lets the step pass when a
     * field is already gone, but a missing Developer or Development class throws at !!.
     */
    private fun removeDeveloperAndDevelopmentNames(schema: RealmSchema) {
        val developerSchema = schema.get("Developer")!!
        if (developerSchema.hasField("name")) {
            developerSchema.removeField("name")
        }

        val developmentSchema = schema.get("Development")!!
        if (developmentSchema.hasField("name")) {
            developmentSchema.removeField("name")
        }
    }

    companion object {

        /**
         * Removes the file at the configured path and its sibling .lock, .note and .management
         * entries, which share its full file name. For search.realm these are search.realm.lock,
         * search.realm.note and search.realm.management. Nothing happens when no configuration is returned.
         */
        private fun deleteRealmFiles() {
            Realm.getDefaultConfiguration()?.let { it ->
                val realmPath = it.path
                val realmFile = File(realmPath)
                val realmFileBasePath = realmFile.parentFile
                val realmFileName = realmFile.name

                realmFile.delete()
                File(realmFileBasePath, "$realmFileName.lock").delete()
                File(realmFileBasePath, "$realmFileName.note").delete()
                // deleteRecursively is used here so that .management is removed together with any
                // contents it holds.
                File(realmFileBasePath, "$realmFileName.management").deleteRecursively()
            }
        }

        /**
         * Returns false both when no default configuration is set and when the configured file is
         * absent.
         */
        fun realmFileExists(): Boolean {
            val configuration = Realm.getDefaultConfiguration() ?: return false
            val realmFile = File(configuration.path)
            return realmFile.exists()
        }

        /**
         * Copies user data from UserDataStore into LocalDataSource, then deletes the realm files.
         * Each list is written only when non-empty, while travel time is always written. Deletion
         * comes last, so an exception from any earlier call leaves the files in place.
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
