/*
 * Room database implementation for a 29-table SQLite schema at version 3: it creates, drops,
 * validates, clears and watches those tables, and it hands out DAO objects bound to itself. The
 * RoomOpenHelper built in createOpenHelper drives the lifecycle: a new file gets createAllTables
 * and then the create callbacks, an upgrade with migrations runs onPreMigrate, the migrations and
 * onValidateSchema, and every open runs onOpen, which turns on foreign keys and starts the
 * invalidation tracker. The table names in createInvalidationTracker, the DDL in createAllTables,
 * the DROP and DELETE lists and the expected descriptions in onValidateSchema all cover the same
 * tables and must change together. The DAO getters share one lock, the database instance, and each
 * builds its implementation at most once.
 */
package com.seltazo.core.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bond.BondCostsDao;
import app.bond.BondCostsDaoImpl;
import app.bond.BondCostsStore;
import app.bond.FavouriteDaoImpl;
import app.bond.PropertyDao;
import dao.PropertyDataDao;
import app.bond.RecentSearchDao;
import app.bond.RecentSearchDaoImpl;
import app.bond.SavedSearchDao;
import app.bond.SavedSearchDaoImpl;
import app.bond.TravelDao;
import app.bond.TravelDaoImpl;
import app.bond.ViewedListingDao;
import app.bond.ViewedListingDaoImpl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


public final class P24Database_Impl extends P24Database {
  /**
   * Filled on the first call to getBondCostsDao and not reassigned after that. It is volatile so
   * that the getter's unlocked first read sees either null or a fully constructed object, and
   * never a reference published before its constructor finished.
   */
  private volatile BondCostsDao _bondCostsDao;

  /**
   * Holds the object returned by getBondCostsStore, which is a FavouriteDaoImpl built with this
   * database. It is null until that getter first runs and follows the same volatile publication
   * rule as the field above.
   */
  private volatile BondCostsStore _bondCostsStore;

  /**
   * Holds the PropertyDao created by getPropertyDataDao. It is null until the first call and is
   * assigned only inside the getter's synchronized block.
   */
  private volatile PropertyDataDao _propertyDataDao;

  /**
   * Holds the RecentSearchDaoImpl created by getRecentSearchDao. It is null until the first call
   * and is never reset, so every later caller shares the same instance.
   */
  private volatile RecentSearchDao _recentSearchDao;

  /**
   * Holds the SavedSearchDaoImpl created by getSavedSearchDao. It is volatile so that threads
   * which skip the lock still read a completed object.
   */
  private volatile SavedSearchDao _savedSearchDao;

  /**
   * Holds the TravelDaoImpl created by getTravelDao. It is set once under the database lock and
   * then read without locking.
   */
  private volatile TravelDao _travelDao;

  /**
   * Holds the ViewedListingDaoImpl created by getViewedListingDao. It follows the same lazy,
   * set-once pattern as the other DAO fields.
   */
  private volatile ViewedListingDao _viewedListingDao;

  // Invalidation tracker over every table of the schema
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This map is empty because no table in this schema is backed by a separate content table.
    // When a table has an entry here, a change to the table it maps to is reported under the
    // mapped name.
    final HashMap _shadowTablesMap = new HashMap<>(0);
    // This map is empty because the schema defines no views. A view would need its underlying
    // tables listed here, or observers of the view would not hear about writes to those tables.
    final HashMap _viewTables = new HashMap<>(0);
    // Observers subscribe by these exact names, and the tracker detects writes per listed table,
    // so a name has to match the SQL table name character for character. A table created in
    // createAllTables but left out here still accepts queries, but observers of it never get
    // change notices. The 29 names are in the same order used by createAllTables, dropAllTables
    // and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSearchDeveloperEntity", "RecentSearchDevelopmentEntity", "RecentSearchSearchAreaEntity", "RecentSearchPropertyTypeEntity", "SavedSearchDeveloperEntity", "SavedSearchDevelopmentEntity", "SavedSearchSearchAreaEntity", "SavedSearchPropertyTypeEntity", "TravelRouteEntity", "TravelDestinationEntity", "BondAndTransferCostsEntity", "BondFeeBracketEntity", "BondLevyBracketEntity", "BondTransferDutyBracketEntity", "BondTransferFeeBracketEntity", "BondTransferLevyBracketEntity", "InitializationDataEntity", "PropertyTypeEntity", "RentalPriceRangeEntity", "ReportListingReasonEntity", "SalePriceRangeEntity", "SizeRangeEntity", "ViewedListingEntity", "FavouriteEntity", "SearchAreaEntity", "DeveloperEntity", "DevelopmentEntity", "RecentSearchEntity", "SavedSearchEntity");
  }

  // Builds the open helper that creates, drops, opens and validates the schema
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the Delegate is the schema version stored in the file. The two strings after
    // the delegate are the identity hash and the legacy hash. RoomOpenHelper compares the identity
    // hash with the row that createAllTables writes into room_master_table, and it refuses to open
    // a file whose stored hash differs. For that reason the string here and the string in that
    // INSERT must stay identical.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Creates all tables
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each join table links one search to one related row through a two-column primary key, so
        // a given pairing can be stored only once, and a duplicate insert conflicts on the key.
        // Both foreign keys cascade on delete, so removing either the RecentSearchEntity row or
        // the DeveloperEntity row also removes the link. The parent tables are created further
        // down; SQLite accepts this because foreign keys are checked only when rows are written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchDeveloperEntity` (`recent_search_id` INTEGER NOT NULL, `developer_id` INTEGER NOT NULL, PRIMARY KEY(`recent_search_id`, `developer_id`), FOREIGN KEY(`recent_search_id`) REFERENCES `RecentSearchEntity`(`recent_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`developer_id`) REFERENCES `DeveloperEntity`(`developer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite key's index starts with recent_search_id, so it cannot serve lookups or
        // cascades that begin from developer_id. The single-column index on developer_id lets a
        // delete in DeveloperEntity find its links without a table scan. The index names must
        // match those in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchDeveloperEntity_recent_search_id` ON `RecentSearchDeveloperEntity` (`recent_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchDeveloperEntity_developer_id` ON `RecentSearchDeveloperEntity` (`developer_id`)");
        // This table has the same shape as the developer link but points at DevelopmentEntity.
        // Deleting a development row removes its links from every recent search at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchDevelopmentEntity` (`recent_search_id` INTEGER NOT NULL, `development_id` INTEGER NOT NULL, PRIMARY KEY(`recent_search_id`, `development_id`), FOREIGN KEY(`recent_search_id`) REFERENCES `RecentSearchEntity`(`recent_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`development_id`) REFERENCES `DevelopmentEntity`(`development_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchDevelopmentEntity_recent_search_id` ON `RecentSearchDevelopmentEntity` (`recent_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchDevelopmentEntity_development_id` ON `RecentSearchDevelopmentEntity` (`development_id`)");
        // This table links recent searches to SearchAreaEntity rows. Deleting either a search area
        // or a recent search removes the matching pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchSearchAreaEntity` (`recent_search_id` INTEGER NOT NULL, `search_area_id` INTEGER NOT NULL, PRIMARY KEY(`recent_search_id`, `search_area_id`), FOREIGN KEY(`recent_search_id`) REFERENCES `RecentSearchEntity`(`recent_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`search_area_id`) REFERENCES `SearchAreaEntity`(`search_area_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchSearchAreaEntity_recent_search_id` ON `RecentSearchSearchAreaEntity` (`recent_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchSearchAreaEntity_search_area_id` ON `RecentSearchSearchAreaEntity` (`search_area_id`)");
        // This table links recent searches to PropertyTypeEntity rows, and it cascades from both
        // sides. A property type, in turn, depends on InitializationDataEntity under a stricter
        // rule that blocks deletes, as set out for PropertyTypeEntity below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchPropertyTypeEntity` (`recent_search_id` INTEGER NOT NULL, `property_type_id` INTEGER NOT NULL, PRIMARY KEY(`recent_search_id`, `property_type_id`), FOREIGN KEY(`recent_search_id`) REFERENCES `RecentSearchEntity`(`recent_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`property_type_id`) REFERENCES `PropertyTypeEntity`(`property_type_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchPropertyTypeEntity_recent_search_id` ON `RecentSearchPropertyTypeEntity` (`recent_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchPropertyTypeEntity_property_type_id` ON `RecentSearchPropertyTypeEntity` (`property_type_id`)");
        // The four SavedSearch join tables match the RecentSearch ones column for column, keyed by
        // saved_search_id instead. A DeveloperEntity row can be linked from both kinds of search
        // at the same time, and deleting it clears both sets of links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchDeveloperEntity` (`saved_search_id` INTEGER NOT NULL, `developer_id` INTEGER NOT NULL, PRIMARY KEY(`saved_search_id`, `developer_id`), FOREIGN KEY(`saved_search_id`) REFERENCES `SavedSearchEntity`(`saved_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`developer_id`) REFERENCES `DeveloperEntity`(`developer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchDeveloperEntity_saved_search_id` ON `SavedSearchDeveloperEntity` (`saved_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchDeveloperEntity_developer_id` ON `SavedSearchDeveloperEntity` (`developer_id`)");
        // This table links saved searches to DevelopmentEntity rows and cascades on delete from
        // both sides. It has the same two supporting indexes as its recent-search counterpart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchDevelopmentEntity` (`saved_search_id` INTEGER NOT NULL, `development_id` INTEGER NOT NULL, PRIMARY KEY(`saved_search_id`, `development_id`), FOREIGN KEY(`saved_search_id`) REFERENCES `SavedSearchEntity`(`saved_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`development_id`) REFERENCES `DevelopmentEntity`(`development_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchDevelopmentEntity_saved_search_id` ON `SavedSearchDevelopmentEntity` (`saved_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchDevelopmentEntity_development_id` ON `SavedSearchDevelopmentEntity` (`development_id`)");
        // This table links saved searches to SearchAreaEntity rows. Deleting a SavedSearchEntity
        // row removes these links along with the other three join tables keyed on it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchSearchAreaEntity` (`saved_search_id` INTEGER NOT NULL, `search_area_id` INTEGER NOT NULL, PRIMARY KEY(`saved_search_id`, `search_area_id`), FOREIGN KEY(`saved_search_id`) REFERENCES `SavedSearchEntity`(`saved_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`search_area_id`) REFERENCES `SearchAreaEntity`(`search_area_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchSearchAreaEntity_saved_search_id` ON `SavedSearchSearchAreaEntity` (`saved_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchSearchAreaEntity_search_area_id` ON `SavedSearchSearchAreaEntity` (`search_area_id`)");
        // This table links saved searches to PropertyTypeEntity rows, with both keys NOT NULL. A
        // pair cannot point at a missing row while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchPropertyTypeEntity` (`saved_search_id` INTEGER NOT NULL, `property_type_id` INTEGER NOT NULL, PRIMARY KEY(`saved_search_id`, `property_type_id`), FOREIGN KEY(`saved_search_id`) REFERENCES `SavedSearchEntity`(`saved_search_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`property_type_id`) REFERENCES `PropertyTypeEntity`(`property_type_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchPropertyTypeEntity_saved_search_id` ON `SavedSearchPropertyTypeEntity` (`saved_search_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SavedSearchPropertyTypeEntity_property_type_id` ON `SavedSearchPropertyTypeEntity` (`property_type_id`)");
        // The departure columns are TEXT and nullable, so any sorting or comparison on them in SQL
        // is a string comparison. AUTOINCREMENT stops SQLite from reusing an id, even after the
        // row with the highest id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TravelRouteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `departure_date` TEXT, `departure_day` TEXT)");
        // travel_route_id is nullable, so a destination can exist with no route; SQLite skips the
        // foreign-key check when the value is NULL. When the value is set, ON UPDATE CASCADE
        // copies a changed route id into its destinations, and ON DELETE CASCADE removes them
        // together with the route.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TravelDestinationEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `travel_route_id` INTEGER, FOREIGN KEY(`travel_route_id`) REFERENCES `TravelRouteEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TravelDestinationEntity_travel_route_id` ON `TravelDestinationEntity` (`travel_route_id`)");
        // This is the parent row for the five bracket tables below. Each bracket row must name an
        // existing id here through bond_calculation_data_id, which is NOT NULL in every one of
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondAndTransferCostsEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_application_fees_total` REAL NOT NULL, `transfer_application_fees_total` REAL NOT NULL, `bank_initiation_fees` REAL NOT NULL, `bond_costs_effective_from` TEXT)");
        // The bracket figures are stored as TEXT NOT NULL. They must therefore be written as
        // non-null strings, and SQL compares them as text unless a query casts them. Deleting the
        // parent costs row deletes its fee brackets through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondFeeBracketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_calculation_data_id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `base_cost` TEXT NOT NULL, `part_cost` TEXT NOT NULL, `part_amount` TEXT NOT NULL, FOREIGN KEY(`bond_calculation_data_id`) REFERENCES `BondAndTransferCostsEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BondFeeBracketEntity_bond_calculation_data_id` ON `BondFeeBracketEntity` (`bond_calculation_data_id`)");
        // A levy bracket pairs an amount with a levy_cost, both as required text. It cascades on
        // update and on delete from BondAndTransferCostsEntity like the other bracket tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondLevyBracketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_calculation_data_id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `levy_cost` TEXT NOT NULL, FOREIGN KEY(`bond_calculation_data_id`) REFERENCES `BondAndTransferCostsEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BondLevyBracketEntity_bond_calculation_data_id` ON `BondLevyBracketEntity` (`bond_calculation_data_id`)");
        // This is the only bracket table with a numeric rate: percentage is REAL NOT NULL, while
        // amount and base_cost stay as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondTransferDutyBracketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_calculation_data_id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `base_cost` TEXT NOT NULL, `percentage` REAL NOT NULL, FOREIGN KEY(`bond_calculation_data_id`) REFERENCES `BondAndTransferCostsEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BondTransferDutyBracketEntity_bond_calculation_data_id` ON `BondTransferDutyBracketEntity` (`bond_calculation_data_id`)");
        // This table has the same columns as BondFeeBracketEntity: amount, base_cost, part_cost
        // and part_amount, all required text. Its rows are kept apart by table and tied to the
        // same parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondTransferFeeBracketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_calculation_data_id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `base_cost` TEXT NOT NULL, `part_cost` TEXT NOT NULL, `part_amount` TEXT NOT NULL, FOREIGN KEY(`bond_calculation_data_id`) REFERENCES `BondAndTransferCostsEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BondTransferFeeBracketEntity_bond_calculation_data_id` ON `BondTransferFeeBracketEntity` (`bond_calculation_data_id`)");
        // This table has the same columns as BondLevyBracketEntity and the same cascading link to
        // the costs row. Both indexes speed up the cascade when a parent row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BondTransferLevyBracketEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bond_calculation_data_id` INTEGER NOT NULL, `amount` TEXT NOT NULL, `levy_cost` TEXT NOT NULL, FOREIGN KEY(`bond_calculation_data_id`) REFERENCES `BondAndTransferCostsEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BondTransferLevyBracketEntity_bond_calculation_data_id` ON `BondTransferLevyBracketEntity` (`bond_calculation_data_id`)");
        // This is the parent of PropertyTypeEntity and the four range and reason tables below.
        // interest_rate and country_id are required, while the two text columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InitializationDataEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country_id` INTEGER NOT NULL, `interest_rate` REAL NOT NULL, `expiry_message` TEXT, `mapping_tile_url` TEXT)");
        // This child differs from its siblings. initialization_data_id may be NULL, and on delete
        // the rule is NO ACTION instead of CASCADE. With foreign keys on, deleting an
        // InitializationDataEntity row that still has property types is rejected, while changing
        // that row's id is carried into them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PropertyTypeEntity` (`property_type_id` INTEGER NOT NULL, `initialization_data_id` INTEGER, `description` TEXT, `short_description` TEXT, `name` TEXT, PRIMARY KEY(`property_type_id`), FOREIGN KEY(`initialization_data_id`) REFERENCES `InitializationDataEntity`(`id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PropertyTypeEntity_initialization_data_id` ON `PropertyTypeEntity` (`initialization_data_id`)");
        // Each rental price range row holds a numeric value and an optional display text. It
        // belongs to one required InitializationDataEntity row and is deleted with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RentalPriceRangeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialization_data_id` INTEGER NOT NULL, `value` REAL NOT NULL, `display_value` TEXT, FOREIGN KEY(`initialization_data_id`) REFERENCES `InitializationDataEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_RentalPriceRangeEntity_initialization_data_id` ON `RentalPriceRangeEntity` (`initialization_data_id`)");
        // reason_type_id is a required integer with no foreign key, so SQLite does not check it
        // against any table. Rows cascade away with their InitializationDataEntity row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportListingReasonEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialization_data_id` INTEGER NOT NULL, `reason_type_id` INTEGER NOT NULL, `description` TEXT, FOREIGN KEY(`initialization_data_id`) REFERENCES `InitializationDataEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ReportListingReasonEntity_initialization_data_id` ON `ReportListingReasonEntity` (`initialization_data_id`)");
        // Sale price ranges have the same shape and cascade rules as the rental ranges. They are
        // kept in a separate table, so the two lists stay apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SalePriceRangeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialization_data_id` INTEGER NOT NULL, `value` REAL NOT NULL, `display_value` TEXT, FOREIGN KEY(`initialization_data_id`) REFERENCES `InitializationDataEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SalePriceRangeEntity_initialization_data_id` ON `SalePriceRangeEntity` (`initialization_data_id`)");
        // Unlike the price ranges, a size range value is INTEGER and has no display text. Its link
        // to InitializationDataEntity is required and cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SizeRangeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initialization_data_id` INTEGER NOT NULL, `value` INTEGER NOT NULL, FOREIGN KEY(`initialization_data_id`) REFERENCES `InitializationDataEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SizeRangeEntity_initialization_data_id` ON `SizeRangeEntity` (`initialization_data_id`)");
        // The text listing_number is the key, so each listing appears at most once. Recording a
        // listing that is already stored conflicts on the key unless the DAO's insert replaces or
        // ignores the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedListingEntity` (`listing_number` TEXT NOT NULL, `lead_date` TEXT, PRIMARY KEY(`listing_number`))");
        // FavouriteEntity is also keyed by listing_number. Its id is a plain NOT NULL column with
        // no unique constraint, so two favourites can carry the same id. No foreign key ties
        // favourites to ViewedListingEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteEntity` (`listing_number` TEXT NOT NULL, `id` INTEGER NOT NULL, `date_added` TEXT, `date_deleted` TEXT, `group_id` INTEGER, `is_primary` INTEGER NOT NULL, `comments` TEXT, PRIMARY KEY(`listing_number`))");
        // Column names such as Area_type, parent_areaId and parent_Area_name keep their mixed
        // case. SQLite matches column names without regard to case, but the names stored in the
        // schema are compared with these exact spellings in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchAreaEntity` (`search_area_id` INTEGER NOT NULL, `Area_type` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, `area_name` TEXT, `parent_areaId` INTEGER, `parent_Area_name` TEXT, `longitude` REAL, `latitude` REAL, `property_count` INTEGER NOT NULL, `is_extension` INTEGER NOT NULL, PRIMARY KEY(`search_area_id`))");
        // Developer rows are referenced by all four developer join tables. Deleting one removes
        // every search link to it through their cascades.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeveloperEntity` (`developer_id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`developer_id`))");
        // Development rows are the parent side of the two development join tables. The name column
        // is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DevelopmentEntity` (`development_id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`development_id`))");
        // RecentSearchEntity has no foreign keys of its own; the four RecentSearch join tables
        // depend on its key and cascade from it. Unlike SavedSearchEntity, its key is not declared
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchEntity` (`recent_search_id` INTEGER NOT NULL, `search_type` INTEGER NOT NULL, `development_type` INTEGER NOT NULL, `price_from` REAL, `price_to` REAL, `size_from` INTEGER, `size_to` INTEGER, `bedrooms` INTEGER, `bathrooms` REAL, `rental_terms` TEXT, `on_show` INTEGER NOT NULL, `on_auction` INTEGER NOT NULL, `repossessed` INTEGER NOT NULL, `include_developments` INTEGER NOT NULL, `search_polygon` TEXT, `search_date` TEXT, `erf_size_from` INTEGER, `erf_size_to` INTEGER, `floor_size_from` INTEGER, `floor_size_to` INTEGER, `parking_spaces` INTEGER, `parking_type` INTEGER, `is_pet_friendly` INTEGER NOT NULL, `has_garden` INTEGER NOT NULL, `has_pool` INTEGER NOT NULL, `has_flatlet` INTEGER NOT NULL, `is_furnished` INTEGER, `is_retirement` INTEGER NOT NULL, `is_security_estate_or_cluster` INTEGER NOT NULL, `availability` INTEGER, PRIMARY KEY(`recent_search_id`))");
        // This table shares most columns with RecentSearchEntity and adds search_title, alert_id
        // and the push, email and daily flags. Its columns are in a different order, which does
        // not matter because validation compares columns by name. AUTOINCREMENT keeps a deleted
        // saved search's id from being handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSearchEntity` (`saved_search_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `search_type` INTEGER NOT NULL, `development_type` INTEGER NOT NULL, `price_from` REAL, `price_to` REAL, `size_from` INTEGER, `size_to` INTEGER, `erf_size_from` INTEGER, `erf_size_to` INTEGER, `floor_size_from` INTEGER, `floor_size_to` INTEGER, `bedrooms` INTEGER, `bathrooms` REAL, `rental_terms` TEXT, `on_show` INTEGER NOT NULL, `on_auction` INTEGER NOT NULL, `repossessed` INTEGER NOT NULL, `include_developments` INTEGER NOT NULL, `search_polygon` TEXT, `search_title` TEXT, `search_date` TEXT, `alert_id` INTEGER, `push_enabled` INTEGER NOT NULL, `email_enabled` INTEGER NOT NULL, `is_sent_daily` INTEGER NOT NULL, `parking_spaces` INTEGER, `parking_type` INTEGER, `is_pet_friendly` INTEGER NOT NULL, `has_garden` INTEGER NOT NULL, `has_pool` INTEGER NOT NULL, `has_flatlet` INTEGER NOT NULL, `is_furnished` INTEGER, `is_retirement` INTEGER NOT NULL, `is_security_estate_or_cluster` INTEGER NOT NULL, `availability` INTEGER)");
        // This is Room's bookkeeping table. RoomOpenHelper reads the stored hash from it when the
        // database opens and compares it with the identity hash given to its constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row. Running the creation again, for
        // example after dropAllTables, overwrites the hash and does not add a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5032b75befac9222457cf5c20843da2c')");
      }

      // Drops all tables and notifies the registered callbacks
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper runs this when it falls back to a destructive migration, and
        // createAllTables rebuilds the schema afterwards, so all stored rows are lost.
        // room_master_table is not dropped; its hash row is overwritten by the INSERT OR REPLACE
        // at the end of createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchDeveloperEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchDevelopmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchSearchAreaEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchPropertyTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearchDeveloperEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearchDevelopmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearchSearchAreaEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearchPropertyTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TravelRouteEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TravelDestinationEntity`");
        // Here the costs parent is dropped before its five bracket tables. Every table in the list
        // is dropped in turn, so the end result is an empty schema.
        _db.execSQL("DROP TABLE IF EXISTS `BondAndTransferCostsEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BondFeeBracketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BondLevyBracketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BondTransferDutyBracketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BondTransferFeeBracketEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `BondTransferLevyBracketEntity`");
        // InitializationDataEntity is dropped here, before its children just below. Every
        // statement uses IF EXISTS, so a file missing some tables does not stop the remaining
        // drops.
        _db.execSQL("DROP TABLE IF EXISTS `InitializationDataEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PropertyTypeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RentalPriceRangeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ReportListingReasonEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SalePriceRangeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SizeRangeEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ViewedListingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FavouriteEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchAreaEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DeveloperEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DevelopmentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSearchEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SavedSearchEntity`");
        // mCallbacks holds the callbacks added through the builder and may be null when none were
        // added. Each callback is told that the old data was discarded, and only after every table
        // above has been dropped.
        final List<? extends RoomDatabase.Callback> callbacks = P24Database_Impl.this.mCallbacks;
        if (callbacks != null) {
          // The size is read once and the list is indexed directly. Callbacks run in the order
          // they were added.
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            callbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // This runs after createAllTables and the hash write for a new file, so callbacks see the
        // complete schema and can insert starting rows. It is not run again on later opens.
        final List<? extends RoomDatabase.Callback> callbacks = P24Database_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            callbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Enables foreign keys on open and notifies the registered callbacks
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so any code that reaches the database through this instance
        // during the tracker setup and callbacks below finds it already set.
        P24Database_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // This sets up the invalidation tracker on this connection. Observers registered on the
        // table names from createInvalidationTracker depend on it to learn about writes.
        P24Database_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, once foreign keys and the tracker are in place, so work they do on
        // open obeys the foreign-key rules.
        final List<? extends RoomDatabase.Callback> callbacks = P24Database_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            callbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing is done after the migrations and validation finish. Any follow-up work a migration
      // needs has to go in the Migration objects passed to the builder.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // This is called before any migration runs. It removes Room's FTS content-sync triggers so
      // that migration SQL can change the tables under them. The DDL in createAllTables declares
      // no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table with the expected schema
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are the name, declared type, NOT NULL flag, position in the primary key
        // (0 when not part of it), default value and a source marker. Both ids are NOT NULL and
        // hold key positions 1 and 2, matching PRIMARY KEY(recent_search_id, developer_id); the
        // positions must follow the declared key order.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchDeveloperEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearchDeveloperEntity.put("recent_search_id", new TableInfo.Column("recent_search_id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearchDeveloperEntity.put("developer_id", new TableInfo.Column("developer_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchDeveloperEntity = new HashSet<TableInfo.ForeignKey>(2);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. So "CASCADE", "NO ACTION" here
        // stands for ON DELETE CASCADE ON UPDATE NO ACTION in the DDL.
        _foreignKeysRecentSearchDeveloperEntity.add(new TableInfo.ForeignKey("RecentSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("recent_search_id"), Arrays.asList("recent_search_id")));
        _foreignKeysRecentSearchDeveloperEntity.add(new TableInfo.ForeignKey("DeveloperEntity", "CASCADE", "NO ACTION", Arrays.asList("developer_id"), Arrays.asList("developer_id")));
        final HashSet<TableInfo.Index> _indicesRecentSearchDeveloperEntity = new HashSet<TableInfo.Index>(2);
        // Index arguments are the name, a uniqueness flag, the columns and their sort orders.
        // false means duplicates are allowed. Indexes are compared by name too, so renaming a
        // CREATE INDEX without changing this breaks validation.
        _indicesRecentSearchDeveloperEntity.add(new TableInfo.Index("index_RecentSearchDeveloperEntity_recent_search_id", false, Arrays.asList("recent_search_id"), Arrays.asList("ASC")));
        _indicesRecentSearchDeveloperEntity.add(new TableInfo.Index("index_RecentSearchDeveloperEntity_developer_id", false, Arrays.asList("developer_id"), Arrays.asList("ASC")));
        // The expected description combines the column map, foreign keys and indexes under the
        // table name. It is the reference every existing table is measured against after a
        // migration.
        final TableInfo _infoRecentSearchDeveloperEntity = new TableInfo("RecentSearchDeveloperEntity", _columnsRecentSearchDeveloperEntity, _foreignKeysRecentSearchDeveloperEntity, _indicesRecentSearchDeveloperEntity);
        // The expected description built above is compared with what TableInfo.a returns for the same
        // table name.
        final TableInfo _existingRecentSearchDeveloperEntity = TableInfo.read(_db, "RecentSearchDeveloperEntity");
        // The first table that differs ends the method, so later tables are not checked and the
        // message covers only this one. On a false result RoomOpenHelper rejects the migrated
        // database with this message.
        if (!_infoRecentSearchDeveloperEntity.equals(_existingRecentSearchDeveloperEntity)) {
          // The message names the entity class next to the table and prints both descriptions, so
          // a maintainer can see which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchDeveloperEntity(com.seltazo.core.database.entity.relationship.RecentSearchDeveloperEntity).\n"
                  + " Expected:\n" + _infoRecentSearchDeveloperEntity + "\n"
                  + " Found:\n" + _existingRecentSearchDeveloperEntity);
        }
        // This has the same checks as the developer link, with development_id at key position 2
        // and a cascading key to DevelopmentEntity. A missing index on development_id in the file
        // would make this comparison fail.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchDevelopmentEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearchDevelopmentEntity.put("recent_search_id", new TableInfo.Column("recent_search_id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearchDevelopmentEntity.put("development_id", new TableInfo.Column("development_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchDevelopmentEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecentSearchDevelopmentEntity.add(new TableInfo.ForeignKey("RecentSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("recent_search_id"), Arrays.asList("recent_search_id")));
        _foreignKeysRecentSearchDevelopmentEntity.add(new TableInfo.ForeignKey("DevelopmentEntity", "CASCADE", "NO ACTION", Arrays.asList("development_id"), Arrays.asList("development_id")));
        final HashSet<TableInfo.Index> _indicesRecentSearchDevelopmentEntity = new HashSet<TableInfo.Index>(2);
        _indicesRecentSearchDevelopmentEntity.add(new TableInfo.Index("index_RecentSearchDevelopmentEntity_recent_search_id", false, Arrays.asList("recent_search_id"), Arrays.asList("ASC")));
        _indicesRecentSearchDevelopmentEntity.add(new TableInfo.Index("index_RecentSearchDevelopmentEntity_development_id", false, Arrays.asList("development_id"), Arrays.asList("ASC")));
        final TableInfo _infoRecentSearchDevelopmentEntity = new TableInfo("RecentSearchDevelopmentEntity", _columnsRecentSearchDevelopmentEntity, _foreignKeysRecentSearchDevelopmentEntity, _indicesRecentSearchDevelopmentEntity);
        final TableInfo _existingRecentSearchDevelopmentEntity = TableInfo.read(_db, "RecentSearchDevelopmentEntity");
        if (!_infoRecentSearchDevelopmentEntity.equals(_existingRecentSearchDevelopmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchDevelopmentEntity(com.seltazo.core.database.entity.relationship.RecentSearchDevelopmentEntity).\n"
                  + " Expected:\n" + _infoRecentSearchDevelopmentEntity + "\n"
                  + " Found:\n" + _existingRecentSearchDevelopmentEntity);
        }
        // The search-area link is checked the same way. Key positions 1 and 2 must follow the
        // order of PRIMARY KEY(recent_search_id, search_area_id).
        final HashMap<String, TableInfo.Column> _columnsRecentSearchSearchAreaEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearchSearchAreaEntity.put("recent_search_id", new TableInfo.Column("recent_search_id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearchSearchAreaEntity.put("search_area_id", new TableInfo.Column("search_area_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchSearchAreaEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecentSearchSearchAreaEntity.add(new TableInfo.ForeignKey("RecentSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("recent_search_id"), Arrays.asList("recent_search_id")));
        _foreignKeysRecentSearchSearchAreaEntity.add(new TableInfo.ForeignKey("SearchAreaEntity", "CASCADE", "NO ACTION", Arrays.asList("search_area_id"), Arrays.asList("search_area_id")));
        final HashSet<TableInfo.Index> _indicesRecentSearchSearchAreaEntity = new HashSet<TableInfo.Index>(2);
        _indicesRecentSearchSearchAreaEntity.add(new TableInfo.Index("index_RecentSearchSearchAreaEntity_recent_search_id", false, Arrays.asList("recent_search_id"), Arrays.asList("ASC")));
        _indicesRecentSearchSearchAreaEntity.add(new TableInfo.Index("index_RecentSearchSearchAreaEntity_search_area_id", false, Arrays.asList("search_area_id"), Arrays.asList("ASC")));
        final TableInfo _infoRecentSearchSearchAreaEntity = new TableInfo("RecentSearchSearchAreaEntity", _columnsRecentSearchSearchAreaEntity, _foreignKeysRecentSearchSearchAreaEntity, _indicesRecentSearchSearchAreaEntity);
        final TableInfo _existingRecentSearchSearchAreaEntity = TableInfo.read(_db, "RecentSearchSearchAreaEntity");
        if (!_infoRecentSearchSearchAreaEntity.equals(_existingRecentSearchSearchAreaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchSearchAreaEntity(com.seltazo.core.database.entity.relationship.RecentSearchSearchAreaEntity).\n"
                  + " Expected:\n" + _infoRecentSearchSearchAreaEntity + "\n"
                  + " Found:\n" + _existingRecentSearchSearchAreaEntity);
        }
        // The property-type link expects both foreign keys to cascade on delete, even though
        // PropertyTypeEntity itself is checked further down with a different rule toward its own
        // parent.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchPropertyTypeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentSearchPropertyTypeEntity.put("recent_search_id", new TableInfo.Column("recent_search_id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearchPropertyTypeEntity.put("property_type_id", new TableInfo.Column("property_type_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchPropertyTypeEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysRecentSearchPropertyTypeEntity.add(new TableInfo.ForeignKey("RecentSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("recent_search_id"), Arrays.asList("recent_search_id")));
        _foreignKeysRecentSearchPropertyTypeEntity.add(new TableInfo.ForeignKey("PropertyTypeEntity", "CASCADE", "NO ACTION", Arrays.asList("property_type_id"), Arrays.asList("property_type_id")));
        final HashSet<TableInfo.Index> _indicesRecentSearchPropertyTypeEntity = new HashSet<TableInfo.Index>(2);
        _indicesRecentSearchPropertyTypeEntity.add(new TableInfo.Index("index_RecentSearchPropertyTypeEntity_recent_search_id", false, Arrays.asList("recent_search_id"), Arrays.asList("ASC")));
        _indicesRecentSearchPropertyTypeEntity.add(new TableInfo.Index("index_RecentSearchPropertyTypeEntity_property_type_id", false, Arrays.asList("property_type_id"), Arrays.asList("ASC")));
        final TableInfo _infoRecentSearchPropertyTypeEntity = new TableInfo("RecentSearchPropertyTypeEntity", _columnsRecentSearchPropertyTypeEntity, _foreignKeysRecentSearchPropertyTypeEntity, _indicesRecentSearchPropertyTypeEntity);
        final TableInfo _existingRecentSearchPropertyTypeEntity = TableInfo.read(_db, "RecentSearchPropertyTypeEntity");
        if (!_infoRecentSearchPropertyTypeEntity.equals(_existingRecentSearchPropertyTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchPropertyTypeEntity(com.seltazo.core.database.entity.relationship.RecentSearchPropertyTypeEntity).\n"
                  + " Expected:\n" + _infoRecentSearchPropertyTypeEntity + "\n"
                  + " Found:\n" + _existingRecentSearchPropertyTypeEntity);
        }
        // The saved-search join tables are checked in the same order they were created. Each
        // expects saved_search_id at key position 1 and a cascading key to SavedSearchEntity.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchDeveloperEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedSearchDeveloperEntity.put("saved_search_id", new TableInfo.Column("saved_search_id", "INTEGER", true, 1, null, 1));
        _columnsSavedSearchDeveloperEntity.put("developer_id", new TableInfo.Column("developer_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchDeveloperEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSavedSearchDeveloperEntity.add(new TableInfo.ForeignKey("SavedSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("saved_search_id"), Arrays.asList("saved_search_id")));
        _foreignKeysSavedSearchDeveloperEntity.add(new TableInfo.ForeignKey("DeveloperEntity", "CASCADE", "NO ACTION", Arrays.asList("developer_id"), Arrays.asList("developer_id")));
        final HashSet<TableInfo.Index> _indicesSavedSearchDeveloperEntity = new HashSet<TableInfo.Index>(2);
        _indicesSavedSearchDeveloperEntity.add(new TableInfo.Index("index_SavedSearchDeveloperEntity_saved_search_id", false, Arrays.asList("saved_search_id"), Arrays.asList("ASC")));
        _indicesSavedSearchDeveloperEntity.add(new TableInfo.Index("index_SavedSearchDeveloperEntity_developer_id", false, Arrays.asList("developer_id"), Arrays.asList("ASC")));
        final TableInfo _infoSavedSearchDeveloperEntity = new TableInfo("SavedSearchDeveloperEntity", _columnsSavedSearchDeveloperEntity, _foreignKeysSavedSearchDeveloperEntity, _indicesSavedSearchDeveloperEntity);
        final TableInfo _existingSavedSearchDeveloperEntity = TableInfo.read(_db, "SavedSearchDeveloperEntity");
        if (!_infoSavedSearchDeveloperEntity.equals(_existingSavedSearchDeveloperEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchDeveloperEntity(com.seltazo.core.database.entity.relationship.SavedSearchDeveloperEntity).\n"
                  + " Expected:\n" + _infoSavedSearchDeveloperEntity + "\n"
                  + " Found:\n" + _existingSavedSearchDeveloperEntity);
        }
        // A SavedSearchDevelopmentEntity table must have both named indexes and both cascading
        // keys to pass.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchDevelopmentEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedSearchDevelopmentEntity.put("saved_search_id", new TableInfo.Column("saved_search_id", "INTEGER", true, 1, null, 1));
        _columnsSavedSearchDevelopmentEntity.put("development_id", new TableInfo.Column("development_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchDevelopmentEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSavedSearchDevelopmentEntity.add(new TableInfo.ForeignKey("SavedSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("saved_search_id"), Arrays.asList("saved_search_id")));
        _foreignKeysSavedSearchDevelopmentEntity.add(new TableInfo.ForeignKey("DevelopmentEntity", "CASCADE", "NO ACTION", Arrays.asList("development_id"), Arrays.asList("development_id")));
        final HashSet<TableInfo.Index> _indicesSavedSearchDevelopmentEntity = new HashSet<TableInfo.Index>(2);
        _indicesSavedSearchDevelopmentEntity.add(new TableInfo.Index("index_SavedSearchDevelopmentEntity_saved_search_id", false, Arrays.asList("saved_search_id"), Arrays.asList("ASC")));
        _indicesSavedSearchDevelopmentEntity.add(new TableInfo.Index("index_SavedSearchDevelopmentEntity_development_id", false, Arrays.asList("development_id"), Arrays.asList("ASC")));
        final TableInfo _infoSavedSearchDevelopmentEntity = new TableInfo("SavedSearchDevelopmentEntity", _columnsSavedSearchDevelopmentEntity, _foreignKeysSavedSearchDevelopmentEntity, _indicesSavedSearchDevelopmentEntity);
        final TableInfo _existingSavedSearchDevelopmentEntity = TableInfo.read(_db, "SavedSearchDevelopmentEntity");
        if (!_infoSavedSearchDevelopmentEntity.equals(_existingSavedSearchDevelopmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchDevelopmentEntity(com.seltazo.core.database.entity.relationship.SavedSearchDevelopmentEntity).\n"
                  + " Expected:\n" + _infoSavedSearchDevelopmentEntity + "\n"
                  + " Found:\n" + _existingSavedSearchDevelopmentEntity);
        }
        // This expects the same structure as RecentSearchSearchAreaEntity with saved_search_id in
        // place of recent_search_id.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchSearchAreaEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedSearchSearchAreaEntity.put("saved_search_id", new TableInfo.Column("saved_search_id", "INTEGER", true, 1, null, 1));
        _columnsSavedSearchSearchAreaEntity.put("search_area_id", new TableInfo.Column("search_area_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchSearchAreaEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSavedSearchSearchAreaEntity.add(new TableInfo.ForeignKey("SavedSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("saved_search_id"), Arrays.asList("saved_search_id")));
        _foreignKeysSavedSearchSearchAreaEntity.add(new TableInfo.ForeignKey("SearchAreaEntity", "CASCADE", "NO ACTION", Arrays.asList("search_area_id"), Arrays.asList("search_area_id")));
        final HashSet<TableInfo.Index> _indicesSavedSearchSearchAreaEntity = new HashSet<TableInfo.Index>(2);
        _indicesSavedSearchSearchAreaEntity.add(new TableInfo.Index("index_SavedSearchSearchAreaEntity_saved_search_id", false, Arrays.asList("saved_search_id"), Arrays.asList("ASC")));
        _indicesSavedSearchSearchAreaEntity.add(new TableInfo.Index("index_SavedSearchSearchAreaEntity_search_area_id", false, Arrays.asList("search_area_id"), Arrays.asList("ASC")));
        final TableInfo _infoSavedSearchSearchAreaEntity = new TableInfo("SavedSearchSearchAreaEntity", _columnsSavedSearchSearchAreaEntity, _foreignKeysSavedSearchSearchAreaEntity, _indicesSavedSearchSearchAreaEntity);
        final TableInfo _existingSavedSearchSearchAreaEntity = TableInfo.read(_db, "SavedSearchSearchAreaEntity");
        if (!_infoSavedSearchSearchAreaEntity.equals(_existingSavedSearchSearchAreaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchSearchAreaEntity(com.seltazo.core.database.entity.relationship.SavedSearchSearchAreaEntity).\n"
                  + " Expected:\n" + _infoSavedSearchSearchAreaEntity + "\n"
                  + " Found:\n" + _existingSavedSearchSearchAreaEntity);
        }
        // This is the last join table. After it, the check moves to tables with single-column
        // keys.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchPropertyTypeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSavedSearchPropertyTypeEntity.put("saved_search_id", new TableInfo.Column("saved_search_id", "INTEGER", true, 1, null, 1));
        _columnsSavedSearchPropertyTypeEntity.put("property_type_id", new TableInfo.Column("property_type_id", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchPropertyTypeEntity = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSavedSearchPropertyTypeEntity.add(new TableInfo.ForeignKey("SavedSearchEntity", "CASCADE", "NO ACTION", Arrays.asList("saved_search_id"), Arrays.asList("saved_search_id")));
        _foreignKeysSavedSearchPropertyTypeEntity.add(new TableInfo.ForeignKey("PropertyTypeEntity", "CASCADE", "NO ACTION", Arrays.asList("property_type_id"), Arrays.asList("property_type_id")));
        final HashSet<TableInfo.Index> _indicesSavedSearchPropertyTypeEntity = new HashSet<TableInfo.Index>(2);
        _indicesSavedSearchPropertyTypeEntity.add(new TableInfo.Index("index_SavedSearchPropertyTypeEntity_saved_search_id", false, Arrays.asList("saved_search_id"), Arrays.asList("ASC")));
        _indicesSavedSearchPropertyTypeEntity.add(new TableInfo.Index("index_SavedSearchPropertyTypeEntity_property_type_id", false, Arrays.asList("property_type_id"), Arrays.asList("ASC")));
        final TableInfo _infoSavedSearchPropertyTypeEntity = new TableInfo("SavedSearchPropertyTypeEntity", _columnsSavedSearchPropertyTypeEntity, _foreignKeysSavedSearchPropertyTypeEntity, _indicesSavedSearchPropertyTypeEntity);
        final TableInfo _existingSavedSearchPropertyTypeEntity = TableInfo.read(_db, "SavedSearchPropertyTypeEntity");
        if (!_infoSavedSearchPropertyTypeEntity.equals(_existingSavedSearchPropertyTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchPropertyTypeEntity(com.seltazo.core.database.entity.relationship.SavedSearchPropertyTypeEntity).\n"
                  + " Expected:\n" + _infoSavedSearchPropertyTypeEntity + "\n"
                  + " Found:\n" + _existingSavedSearchPropertyTypeEntity);
        }
        // id is NOT NULL at key position 1, and the two text columns are nullable. AUTOINCREMENT
        // is not part of the comparison, so a table created without it would still pass here.
        final HashMap<String, TableInfo.Column> _columnsTravelRouteEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsTravelRouteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTravelRouteEntity.put("departure_date", new TableInfo.Column("departure_date", "TEXT", false, 0, null, 1));
        _columnsTravelRouteEntity.put("departure_day", new TableInfo.Column("departure_day", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTravelRouteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTravelRouteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTravelRouteEntity = new TableInfo("TravelRouteEntity", _columnsTravelRouteEntity, _foreignKeysTravelRouteEntity, _indicesTravelRouteEntity);
        final TableInfo _existingTravelRouteEntity = TableInfo.read(_db, "TravelRouteEntity");
        if (!_infoTravelRouteEntity.equals(_existingTravelRouteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TravelRouteEntity(com.seltazo.core.database.entity.TravelRouteEntity).\n"
                  + " Expected:\n" + _infoTravelRouteEntity + "\n"
                  + " Found:\n" + _existingTravelRouteEntity);
        }
        // travel_route_id is expected to be nullable, with a key to TravelRouteEntity cascading on
        // both delete and update. Making the column NOT NULL in the SQL alone would fail this
        // check.
        final HashMap<String, TableInfo.Column> _columnsTravelDestinationEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsTravelDestinationEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTravelDestinationEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsTravelDestinationEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTravelDestinationEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTravelDestinationEntity.put("travel_route_id", new TableInfo.Column("travel_route_id", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTravelDestinationEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTravelDestinationEntity.add(new TableInfo.ForeignKey("TravelRouteEntity", "CASCADE", "CASCADE", Arrays.asList("travel_route_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTravelDestinationEntity = new HashSet<TableInfo.Index>(1);
        _indicesTravelDestinationEntity.add(new TableInfo.Index("index_TravelDestinationEntity_travel_route_id", false, Arrays.asList("travel_route_id"), Arrays.asList("ASC")));
        final TableInfo _infoTravelDestinationEntity = new TableInfo("TravelDestinationEntity", _columnsTravelDestinationEntity, _foreignKeysTravelDestinationEntity, _indicesTravelDestinationEntity);
        final TableInfo _existingTravelDestinationEntity = TableInfo.read(_db, "TravelDestinationEntity");
        if (!_infoTravelDestinationEntity.equals(_existingTravelDestinationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TravelDestinationEntity(com.seltazo.core.database.entity.TravelDestinationEntity).\n"
                  + " Expected:\n" + _infoTravelDestinationEntity + "\n"
                  + " Found:\n" + _existingTravelDestinationEntity);
        }
        // This table has empty foreign-key and index sets. An existing table that gained a CREATE
        // INDEX through SQL alone would no longer match and would fail validation.
        final HashMap<String, TableInfo.Column> _columnsBondAndTransferCostsEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsBondAndTransferCostsEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondAndTransferCostsEntity.put("bond_application_fees_total", new TableInfo.Column("bond_application_fees_total", "REAL", true, 0, null, 1));
        _columnsBondAndTransferCostsEntity.put("transfer_application_fees_total", new TableInfo.Column("transfer_application_fees_total", "REAL", true, 0, null, 1));
        _columnsBondAndTransferCostsEntity.put("bank_initiation_fees", new TableInfo.Column("bank_initiation_fees", "REAL", true, 0, null, 1));
        _columnsBondAndTransferCostsEntity.put("bond_costs_effective_from", new TableInfo.Column("bond_costs_effective_from", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondAndTransferCostsEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBondAndTransferCostsEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBondAndTransferCostsEntity = new TableInfo("BondAndTransferCostsEntity", _columnsBondAndTransferCostsEntity, _foreignKeysBondAndTransferCostsEntity, _indicesBondAndTransferCostsEntity);
        final TableInfo _existingBondAndTransferCostsEntity = TableInfo.read(_db, "BondAndTransferCostsEntity");
        if (!_infoBondAndTransferCostsEntity.equals(_existingBondAndTransferCostsEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondAndTransferCostsEntity(com.seltazo.core.database.entity.BondAndTransferCostsEntity).\n"
                  + " Expected:\n" + _infoBondAndTransferCostsEntity + "\n"
                  + " Found:\n" + _existingBondAndTransferCostsEntity);
        }
        // All four text figures are expected to be NOT NULL, with one cascading key to
        // BondAndTransferCostsEntity and one non-unique index on it.
        final HashMap<String, TableInfo.Column> _columnsBondFeeBracketEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsBondFeeBracketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondFeeBracketEntity.put("bond_calculation_data_id", new TableInfo.Column("bond_calculation_data_id", "INTEGER", true, 0, null, 1));
        _columnsBondFeeBracketEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBondFeeBracketEntity.put("base_cost", new TableInfo.Column("base_cost", "TEXT", true, 0, null, 1));
        _columnsBondFeeBracketEntity.put("part_cost", new TableInfo.Column("part_cost", "TEXT", true, 0, null, 1));
        _columnsBondFeeBracketEntity.put("part_amount", new TableInfo.Column("part_amount", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondFeeBracketEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBondFeeBracketEntity.add(new TableInfo.ForeignKey("BondAndTransferCostsEntity", "CASCADE", "CASCADE", Arrays.asList("bond_calculation_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBondFeeBracketEntity = new HashSet<TableInfo.Index>(1);
        _indicesBondFeeBracketEntity.add(new TableInfo.Index("index_BondFeeBracketEntity_bond_calculation_data_id", false, Arrays.asList("bond_calculation_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoBondFeeBracketEntity = new TableInfo("BondFeeBracketEntity", _columnsBondFeeBracketEntity, _foreignKeysBondFeeBracketEntity, _indicesBondFeeBracketEntity);
        final TableInfo _existingBondFeeBracketEntity = TableInfo.read(_db, "BondFeeBracketEntity");
        if (!_infoBondFeeBracketEntity.equals(_existingBondFeeBracketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondFeeBracketEntity(com.seltazo.core.database.entity.BondFeeBracketEntity).\n"
                  + " Expected:\n" + _infoBondFeeBracketEntity + "\n"
                  + " Found:\n" + _existingBondFeeBracketEntity);
        }
        // The levy bracket check expects four columns. An extra column added by a migration but
        // not declared here would fail validation.
        final HashMap<String, TableInfo.Column> _columnsBondLevyBracketEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsBondLevyBracketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondLevyBracketEntity.put("bond_calculation_data_id", new TableInfo.Column("bond_calculation_data_id", "INTEGER", true, 0, null, 1));
        _columnsBondLevyBracketEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBondLevyBracketEntity.put("levy_cost", new TableInfo.Column("levy_cost", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondLevyBracketEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBondLevyBracketEntity.add(new TableInfo.ForeignKey("BondAndTransferCostsEntity", "CASCADE", "CASCADE", Arrays.asList("bond_calculation_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBondLevyBracketEntity = new HashSet<TableInfo.Index>(1);
        _indicesBondLevyBracketEntity.add(new TableInfo.Index("index_BondLevyBracketEntity_bond_calculation_data_id", false, Arrays.asList("bond_calculation_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoBondLevyBracketEntity = new TableInfo("BondLevyBracketEntity", _columnsBondLevyBracketEntity, _foreignKeysBondLevyBracketEntity, _indicesBondLevyBracketEntity);
        final TableInfo _existingBondLevyBracketEntity = TableInfo.read(_db, "BondLevyBracketEntity");
        if (!_infoBondLevyBracketEntity.equals(_existingBondLevyBracketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondLevyBracketEntity(com.seltazo.core.database.entity.BondLevyBracketEntity).\n"
                  + " Expected:\n" + _infoBondLevyBracketEntity + "\n"
                  + " Found:\n" + _existingBondLevyBracketEntity);
        }
        // percentage is the only REAL value among the bracket tables. Its type affinity has to
        // match for the comparison to pass.
        final HashMap<String, TableInfo.Column> _columnsBondTransferDutyBracketEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsBondTransferDutyBracketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondTransferDutyBracketEntity.put("bond_calculation_data_id", new TableInfo.Column("bond_calculation_data_id", "INTEGER", true, 0, null, 1));
        _columnsBondTransferDutyBracketEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBondTransferDutyBracketEntity.put("base_cost", new TableInfo.Column("base_cost", "TEXT", true, 0, null, 1));
        _columnsBondTransferDutyBracketEntity.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondTransferDutyBracketEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBondTransferDutyBracketEntity.add(new TableInfo.ForeignKey("BondAndTransferCostsEntity", "CASCADE", "CASCADE", Arrays.asList("bond_calculation_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBondTransferDutyBracketEntity = new HashSet<TableInfo.Index>(1);
        _indicesBondTransferDutyBracketEntity.add(new TableInfo.Index("index_BondTransferDutyBracketEntity_bond_calculation_data_id", false, Arrays.asList("bond_calculation_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoBondTransferDutyBracketEntity = new TableInfo("BondTransferDutyBracketEntity", _columnsBondTransferDutyBracketEntity, _foreignKeysBondTransferDutyBracketEntity, _indicesBondTransferDutyBracketEntity);
        final TableInfo _existingBondTransferDutyBracketEntity = TableInfo.read(_db, "BondTransferDutyBracketEntity");
        if (!_infoBondTransferDutyBracketEntity.equals(_existingBondTransferDutyBracketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondTransferDutyBracketEntity(com.seltazo.core.database.entity.BondTransferDutyBracketEntity).\n"
                  + " Expected:\n" + _infoBondTransferDutyBracketEntity + "\n"
                  + " Found:\n" + _existingBondTransferDutyBracketEntity);
        }
        // The transfer fee bracket expects the same six columns as BondFeeBracketEntity, each with
        // the same nullability.
        final HashMap<String, TableInfo.Column> _columnsBondTransferFeeBracketEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsBondTransferFeeBracketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondTransferFeeBracketEntity.put("bond_calculation_data_id", new TableInfo.Column("bond_calculation_data_id", "INTEGER", true, 0, null, 1));
        _columnsBondTransferFeeBracketEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBondTransferFeeBracketEntity.put("base_cost", new TableInfo.Column("base_cost", "TEXT", true, 0, null, 1));
        _columnsBondTransferFeeBracketEntity.put("part_cost", new TableInfo.Column("part_cost", "TEXT", true, 0, null, 1));
        _columnsBondTransferFeeBracketEntity.put("part_amount", new TableInfo.Column("part_amount", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondTransferFeeBracketEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBondTransferFeeBracketEntity.add(new TableInfo.ForeignKey("BondAndTransferCostsEntity", "CASCADE", "CASCADE", Arrays.asList("bond_calculation_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBondTransferFeeBracketEntity = new HashSet<TableInfo.Index>(1);
        _indicesBondTransferFeeBracketEntity.add(new TableInfo.Index("index_BondTransferFeeBracketEntity_bond_calculation_data_id", false, Arrays.asList("bond_calculation_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoBondTransferFeeBracketEntity = new TableInfo("BondTransferFeeBracketEntity", _columnsBondTransferFeeBracketEntity, _foreignKeysBondTransferFeeBracketEntity, _indicesBondTransferFeeBracketEntity);
        final TableInfo _existingBondTransferFeeBracketEntity = TableInfo.read(_db, "BondTransferFeeBracketEntity");
        if (!_infoBondTransferFeeBracketEntity.equals(_existingBondTransferFeeBracketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondTransferFeeBracketEntity(com.seltazo.core.database.entity.BondTransferFeeBracketEntity).\n"
                  + " Expected:\n" + _infoBondTransferFeeBracketEntity + "\n"
                  + " Found:\n" + _existingBondTransferFeeBracketEntity);
        }
        // This is the last bracket table, with the same layout and cascade as
        // BondLevyBracketEntity.
        final HashMap<String, TableInfo.Column> _columnsBondTransferLevyBracketEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsBondTransferLevyBracketEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBondTransferLevyBracketEntity.put("bond_calculation_data_id", new TableInfo.Column("bond_calculation_data_id", "INTEGER", true, 0, null, 1));
        _columnsBondTransferLevyBracketEntity.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        _columnsBondTransferLevyBracketEntity.put("levy_cost", new TableInfo.Column("levy_cost", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBondTransferLevyBracketEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBondTransferLevyBracketEntity.add(new TableInfo.ForeignKey("BondAndTransferCostsEntity", "CASCADE", "CASCADE", Arrays.asList("bond_calculation_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBondTransferLevyBracketEntity = new HashSet<TableInfo.Index>(1);
        _indicesBondTransferLevyBracketEntity.add(new TableInfo.Index("index_BondTransferLevyBracketEntity_bond_calculation_data_id", false, Arrays.asList("bond_calculation_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoBondTransferLevyBracketEntity = new TableInfo("BondTransferLevyBracketEntity", _columnsBondTransferLevyBracketEntity, _foreignKeysBondTransferLevyBracketEntity, _indicesBondTransferLevyBracketEntity);
        final TableInfo _existingBondTransferLevyBracketEntity = TableInfo.read(_db, "BondTransferLevyBracketEntity");
        if (!_infoBondTransferLevyBracketEntity.equals(_existingBondTransferLevyBracketEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "BondTransferLevyBracketEntity(com.seltazo.core.database.entity.BondTransferLevyBracketEntity).\n"
                  + " Expected:\n" + _infoBondTransferLevyBracketEntity + "\n"
                  + " Found:\n" + _existingBondTransferLevyBracketEntity);
        }
        // Two NOT NULL numbers and two nullable texts are expected, with no keys or indexes beyond
        // the primary key.
        final HashMap<String, TableInfo.Column> _columnsInitializationDataEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsInitializationDataEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInitializationDataEntity.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, 1));
        _columnsInitializationDataEntity.put("interest_rate", new TableInfo.Column("interest_rate", "REAL", true, 0, null, 1));
        _columnsInitializationDataEntity.put("expiry_message", new TableInfo.Column("expiry_message", "TEXT", false, 0, null, 1));
        _columnsInitializationDataEntity.put("mapping_tile_url", new TableInfo.Column("mapping_tile_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInitializationDataEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInitializationDataEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInitializationDataEntity = new TableInfo("InitializationDataEntity", _columnsInitializationDataEntity, _foreignKeysInitializationDataEntity, _indicesInitializationDataEntity);
        final TableInfo _existingInitializationDataEntity = TableInfo.read(_db, "InitializationDataEntity");
        if (!_infoInitializationDataEntity.equals(_existingInitializationDataEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "InitializationDataEntity(com.seltazo.core.database.entity.InitializationDataEntity).\n"
                  + " Expected:\n" + _infoInitializationDataEntity + "\n"
                  + " Found:\n" + _existingInitializationDataEntity);
        }
        // This foreign key reverses the usual pair. Its arguments "NO ACTION", "CASCADE" mean ON
        // DELETE NO ACTION ON UPDATE CASCADE, which matches the DDL. Writing the actions in the
        // other order would fail validation against the file.
        final HashMap<String, TableInfo.Column> _columnsPropertyTypeEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsPropertyTypeEntity.put("property_type_id", new TableInfo.Column("property_type_id", "INTEGER", true, 1, null, 1));
        _columnsPropertyTypeEntity.put("initialization_data_id", new TableInfo.Column("initialization_data_id", "INTEGER", false, 0, null, 1));
        _columnsPropertyTypeEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPropertyTypeEntity.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0, null, 1));
        _columnsPropertyTypeEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPropertyTypeEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPropertyTypeEntity.add(new TableInfo.ForeignKey("InitializationDataEntity", "NO ACTION", "CASCADE", Arrays.asList("initialization_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPropertyTypeEntity = new HashSet<TableInfo.Index>(1);
        _indicesPropertyTypeEntity.add(new TableInfo.Index("index_PropertyTypeEntity_initialization_data_id", false, Arrays.asList("initialization_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoPropertyTypeEntity = new TableInfo("PropertyTypeEntity", _columnsPropertyTypeEntity, _foreignKeysPropertyTypeEntity, _indicesPropertyTypeEntity);
        final TableInfo _existingPropertyTypeEntity = TableInfo.read(_db, "PropertyTypeEntity");
        if (!_infoPropertyTypeEntity.equals(_existingPropertyTypeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PropertyTypeEntity(com.seltazo.core.database.entity.PropertyTypeEntity).\n"
                  + " Expected:\n" + _infoPropertyTypeEntity + "\n"
                  + " Found:\n" + _existingPropertyTypeEntity);
        }
        // The rental range expects value REAL and a nullable display_value, with a required,
        // cascading link to InitializationDataEntity.
        final HashMap<String, TableInfo.Column> _columnsRentalPriceRangeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsRentalPriceRangeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRentalPriceRangeEntity.put("initialization_data_id", new TableInfo.Column("initialization_data_id", "INTEGER", true, 0, null, 1));
        _columnsRentalPriceRangeEntity.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsRentalPriceRangeEntity.put("display_value", new TableInfo.Column("display_value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRentalPriceRangeEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRentalPriceRangeEntity.add(new TableInfo.ForeignKey("InitializationDataEntity", "CASCADE", "CASCADE", Arrays.asList("initialization_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRentalPriceRangeEntity = new HashSet<TableInfo.Index>(1);
        _indicesRentalPriceRangeEntity.add(new TableInfo.Index("index_RentalPriceRangeEntity_initialization_data_id", false, Arrays.asList("initialization_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoRentalPriceRangeEntity = new TableInfo("RentalPriceRangeEntity", _columnsRentalPriceRangeEntity, _foreignKeysRentalPriceRangeEntity, _indicesRentalPriceRangeEntity);
        final TableInfo _existingRentalPriceRangeEntity = TableInfo.read(_db, "RentalPriceRangeEntity");
        if (!_infoRentalPriceRangeEntity.equals(_existingRentalPriceRangeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RentalPriceRangeEntity(com.seltazo.core.database.entity.RentalPriceRangeEntity).\n"
                  + " Expected:\n" + _infoRentalPriceRangeEntity + "\n"
                  + " Found:\n" + _existingRentalPriceRangeEntity);
        }
        // This expects reason_type_id as a required integer with no foreign key; only
        // initialization_data_id is linked.
        final HashMap<String, TableInfo.Column> _columnsReportListingReasonEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsReportListingReasonEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReportListingReasonEntity.put("initialization_data_id", new TableInfo.Column("initialization_data_id", "INTEGER", true, 0, null, 1));
        _columnsReportListingReasonEntity.put("reason_type_id", new TableInfo.Column("reason_type_id", "INTEGER", true, 0, null, 1));
        _columnsReportListingReasonEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportListingReasonEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReportListingReasonEntity.add(new TableInfo.ForeignKey("InitializationDataEntity", "CASCADE", "CASCADE", Arrays.asList("initialization_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReportListingReasonEntity = new HashSet<TableInfo.Index>(1);
        _indicesReportListingReasonEntity.add(new TableInfo.Index("index_ReportListingReasonEntity_initialization_data_id", false, Arrays.asList("initialization_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoReportListingReasonEntity = new TableInfo("ReportListingReasonEntity", _columnsReportListingReasonEntity, _foreignKeysReportListingReasonEntity, _indicesReportListingReasonEntity);
        final TableInfo _existingReportListingReasonEntity = TableInfo.read(_db, "ReportListingReasonEntity");
        if (!_infoReportListingReasonEntity.equals(_existingReportListingReasonEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportListingReasonEntity(com.seltazo.core.database.entity.ReportListingReasonEntity).\n"
                  + " Expected:\n" + _infoReportListingReasonEntity + "\n"
                  + " Found:\n" + _existingReportListingReasonEntity);
        }
        // The sale range is checked column for column like the rental range. The table names keep
        // them apart.
        final HashMap<String, TableInfo.Column> _columnsSalePriceRangeEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsSalePriceRangeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSalePriceRangeEntity.put("initialization_data_id", new TableInfo.Column("initialization_data_id", "INTEGER", true, 0, null, 1));
        _columnsSalePriceRangeEntity.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsSalePriceRangeEntity.put("display_value", new TableInfo.Column("display_value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSalePriceRangeEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSalePriceRangeEntity.add(new TableInfo.ForeignKey("InitializationDataEntity", "CASCADE", "CASCADE", Arrays.asList("initialization_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSalePriceRangeEntity = new HashSet<TableInfo.Index>(1);
        _indicesSalePriceRangeEntity.add(new TableInfo.Index("index_SalePriceRangeEntity_initialization_data_id", false, Arrays.asList("initialization_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoSalePriceRangeEntity = new TableInfo("SalePriceRangeEntity", _columnsSalePriceRangeEntity, _foreignKeysSalePriceRangeEntity, _indicesSalePriceRangeEntity);
        final TableInfo _existingSalePriceRangeEntity = TableInfo.read(_db, "SalePriceRangeEntity");
        if (!_infoSalePriceRangeEntity.equals(_existingSalePriceRangeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SalePriceRangeEntity(com.seltazo.core.database.entity.SalePriceRangeEntity).\n"
                  + " Expected:\n" + _infoSalePriceRangeEntity + "\n"
                  + " Found:\n" + _existingSalePriceRangeEntity);
        }
        // value is expected to be INTEGER here, not REAL as in the price ranges.
        final HashMap<String, TableInfo.Column> _columnsSizeRangeEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsSizeRangeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSizeRangeEntity.put("initialization_data_id", new TableInfo.Column("initialization_data_id", "INTEGER", true, 0, null, 1));
        _columnsSizeRangeEntity.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSizeRangeEntity = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSizeRangeEntity.add(new TableInfo.ForeignKey("InitializationDataEntity", "CASCADE", "CASCADE", Arrays.asList("initialization_data_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSizeRangeEntity = new HashSet<TableInfo.Index>(1);
        _indicesSizeRangeEntity.add(new TableInfo.Index("index_SizeRangeEntity_initialization_data_id", false, Arrays.asList("initialization_data_id"), Arrays.asList("ASC")));
        final TableInfo _infoSizeRangeEntity = new TableInfo("SizeRangeEntity", _columnsSizeRangeEntity, _foreignKeysSizeRangeEntity, _indicesSizeRangeEntity);
        final TableInfo _existingSizeRangeEntity = TableInfo.read(_db, "SizeRangeEntity");
        if (!_infoSizeRangeEntity.equals(_existingSizeRangeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SizeRangeEntity(com.seltazo.core.database.entity.SizeRangeEntity).\n"
                  + " Expected:\n" + _infoSizeRangeEntity + "\n"
                  + " Found:\n" + _existingSizeRangeEntity);
        }
        // listing_number is a required TEXT key at position 1, and there are no foreign keys or
        // indexes.
        final HashMap<String, TableInfo.Column> _columnsViewedListingEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsViewedListingEntity.put("listing_number", new TableInfo.Column("listing_number", "TEXT", true, 1, null, 1));
        _columnsViewedListingEntity.put("lead_date", new TableInfo.Column("lead_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewedListingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewedListingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewedListingEntity = new TableInfo("ViewedListingEntity", _columnsViewedListingEntity, _foreignKeysViewedListingEntity, _indicesViewedListingEntity);
        final TableInfo _existingViewedListingEntity = TableInfo.read(_db, "ViewedListingEntity");
        if (!_infoViewedListingEntity.equals(_existingViewedListingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ViewedListingEntity(com.seltazo.core.database.entity.ViewedListingEntity).\n"
                  + " Expected:\n" + _infoViewedListingEntity + "\n"
                  + " Found:\n" + _existingViewedListingEntity);
        }
        // Only listing_number carries a key position. id is NOT NULL with key position 0, so it
        // must not become part of the primary key.
        final HashMap<String, TableInfo.Column> _columnsFavouriteEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsFavouriteEntity.put("listing_number", new TableInfo.Column("listing_number", "TEXT", true, 1, null, 1));
        _columnsFavouriteEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsFavouriteEntity.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, 1));
        _columnsFavouriteEntity.put("date_deleted", new TableInfo.Column("date_deleted", "TEXT", false, 0, null, 1));
        _columnsFavouriteEntity.put("group_id", new TableInfo.Column("group_id", "INTEGER", false, 0, null, 1));
        _columnsFavouriteEntity.put("is_primary", new TableInfo.Column("is_primary", "INTEGER", true, 0, null, 1));
        _columnsFavouriteEntity.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouriteEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteEntity = new TableInfo("FavouriteEntity", _columnsFavouriteEntity, _foreignKeysFavouriteEntity, _indicesFavouriteEntity);
        final TableInfo _existingFavouriteEntity = TableInfo.read(_db, "FavouriteEntity");
        if (!_infoFavouriteEntity.equals(_existingFavouriteEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "FavouriteEntity(com.seltazo.core.database.entity.FavouriteEntity).\n"
                  + " Expected:\n" + _infoFavouriteEntity + "\n"
                  + " Found:\n" + _existingFavouriteEntity);
        }
        // The column names keep their exact mixed-case spelling, and the map keys are compared as
        // given, so renaming a column's case in SQL would break this match.
        final HashMap<String, TableInfo.Column> _columnsSearchAreaEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsSearchAreaEntity.put("search_area_id", new TableInfo.Column("search_area_id", "INTEGER", true, 1, null, 1));
        _columnsSearchAreaEntity.put("Area_type", new TableInfo.Column("Area_type", "INTEGER", true, 0, null, 1));
        _columnsSearchAreaEntity.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
        _columnsSearchAreaEntity.put("area_name", new TableInfo.Column("area_name", "TEXT", false, 0, null, 1));
        _columnsSearchAreaEntity.put("parent_areaId", new TableInfo.Column("parent_areaId", "INTEGER", false, 0, null, 1));
        _columnsSearchAreaEntity.put("parent_Area_name", new TableInfo.Column("parent_Area_name", "TEXT", false, 0, null, 1));
        _columnsSearchAreaEntity.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsSearchAreaEntity.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsSearchAreaEntity.put("property_count", new TableInfo.Column("property_count", "INTEGER", true, 0, null, 1));
        _columnsSearchAreaEntity.put("is_extension", new TableInfo.Column("is_extension", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchAreaEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchAreaEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchAreaEntity = new TableInfo("SearchAreaEntity", _columnsSearchAreaEntity, _foreignKeysSearchAreaEntity, _indicesSearchAreaEntity);
        final TableInfo _existingSearchAreaEntity = TableInfo.read(_db, "SearchAreaEntity");
        if (!_infoSearchAreaEntity.equals(_existingSearchAreaEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchAreaEntity(com.seltazo.core.database.entity.SearchAreaEntity).\n"
                  + " Expected:\n" + _infoSearchAreaEntity + "\n"
                  + " Found:\n" + _existingSearchAreaEntity);
        }
        // Developer rows expect just an integer key and an optional name.
        final HashMap<String, TableInfo.Column> _columnsDeveloperEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsDeveloperEntity.put("developer_id", new TableInfo.Column("developer_id", "INTEGER", true, 1, null, 1));
        _columnsDeveloperEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeveloperEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeveloperEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeveloperEntity = new TableInfo("DeveloperEntity", _columnsDeveloperEntity, _foreignKeysDeveloperEntity, _indicesDeveloperEntity);
        final TableInfo _existingDeveloperEntity = TableInfo.read(_db, "DeveloperEntity");
        if (!_infoDeveloperEntity.equals(_existingDeveloperEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeveloperEntity(com.seltazo.core.database.entity.DeveloperEntity).\n"
                  + " Expected:\n" + _infoDeveloperEntity + "\n"
                  + " Found:\n" + _existingDeveloperEntity);
        }
        // Development rows have the same two-column shape as developer rows.
        final HashMap<String, TableInfo.Column> _columnsDevelopmentEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsDevelopmentEntity.put("development_id", new TableInfo.Column("development_id", "INTEGER", true, 1, null, 1));
        _columnsDevelopmentEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevelopmentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevelopmentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevelopmentEntity = new TableInfo("DevelopmentEntity", _columnsDevelopmentEntity, _foreignKeysDevelopmentEntity, _indicesDevelopmentEntity);
        final TableInfo _existingDevelopmentEntity = TableInfo.read(_db, "DevelopmentEntity");
        if (!_infoDevelopmentEntity.equals(_existingDevelopmentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DevelopmentEntity(com.seltazo.core.database.entity.DevelopmentEntity).\n"
                  + " Expected:\n" + _infoDevelopmentEntity + "\n"
                  + " Found:\n" + _existingDevelopmentEntity);
        }
        // The recent-search table expects 30 columns. Nullable filters such as price_from are
        // false for NOT NULL, while the flag-like INTEGER columns are true.
        final HashMap<String, TableInfo.Column> _columnsRecentSearchEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsRecentSearchEntity.put("recent_search_id", new TableInfo.Column("recent_search_id", "INTEGER", true, 1, null, 1));
        _columnsRecentSearchEntity.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("development_type", new TableInfo.Column("development_type", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("price_from", new TableInfo.Column("price_from", "REAL", false, 0, null, 1));
        _columnsRecentSearchEntity.put("price_to", new TableInfo.Column("price_to", "REAL", false, 0, null, 1));
        _columnsRecentSearchEntity.put("size_from", new TableInfo.Column("size_from", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("size_to", new TableInfo.Column("size_to", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("bedrooms", new TableInfo.Column("bedrooms", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("bathrooms", new TableInfo.Column("bathrooms", "REAL", false, 0, null, 1));
        _columnsRecentSearchEntity.put("rental_terms", new TableInfo.Column("rental_terms", "TEXT", false, 0, null, 1));
        _columnsRecentSearchEntity.put("on_show", new TableInfo.Column("on_show", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("on_auction", new TableInfo.Column("on_auction", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("repossessed", new TableInfo.Column("repossessed", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("include_developments", new TableInfo.Column("include_developments", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("search_polygon", new TableInfo.Column("search_polygon", "TEXT", false, 0, null, 1));
        _columnsRecentSearchEntity.put("search_date", new TableInfo.Column("search_date", "TEXT", false, 0, null, 1));
        _columnsRecentSearchEntity.put("erf_size_from", new TableInfo.Column("erf_size_from", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("erf_size_to", new TableInfo.Column("erf_size_to", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("floor_size_from", new TableInfo.Column("floor_size_from", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("floor_size_to", new TableInfo.Column("floor_size_to", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("parking_spaces", new TableInfo.Column("parking_spaces", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("parking_type", new TableInfo.Column("parking_type", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("is_pet_friendly", new TableInfo.Column("is_pet_friendly", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("has_garden", new TableInfo.Column("has_garden", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("has_pool", new TableInfo.Column("has_pool", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("has_flatlet", new TableInfo.Column("has_flatlet", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("is_furnished", new TableInfo.Column("is_furnished", "INTEGER", false, 0, null, 1));
        _columnsRecentSearchEntity.put("is_retirement", new TableInfo.Column("is_retirement", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("is_security_estate_or_cluster", new TableInfo.Column("is_security_estate_or_cluster", "INTEGER", true, 0, null, 1));
        _columnsRecentSearchEntity.put("availability", new TableInfo.Column("availability", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearchEntity = new TableInfo("RecentSearchEntity", _columnsRecentSearchEntity, _foreignKeysRecentSearchEntity, _indicesRecentSearchEntity);
        final TableInfo _existingRecentSearchEntity = TableInfo.read(_db, "RecentSearchEntity");
        if (!_infoRecentSearchEntity.equals(_existingRecentSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSearchEntity(com.seltazo.core.database.entity.RecentSearchEntity).\n"
                  + " Expected:\n" + _infoRecentSearchEntity + "\n"
                  + " Found:\n" + _existingRecentSearchEntity);
        }
        // The saved-search table expects 35 columns. Columns are matched by name, so the different
        // column order from RecentSearchEntity does not matter.
        final HashMap<String, TableInfo.Column> _columnsSavedSearchEntity = new HashMap<String, TableInfo.Column>(35);
        _columnsSavedSearchEntity.put("saved_search_id", new TableInfo.Column("saved_search_id", "INTEGER", true, 1, null, 1));
        _columnsSavedSearchEntity.put("search_type", new TableInfo.Column("search_type", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("development_type", new TableInfo.Column("development_type", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("price_from", new TableInfo.Column("price_from", "REAL", false, 0, null, 1));
        _columnsSavedSearchEntity.put("price_to", new TableInfo.Column("price_to", "REAL", false, 0, null, 1));
        _columnsSavedSearchEntity.put("size_from", new TableInfo.Column("size_from", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("size_to", new TableInfo.Column("size_to", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("erf_size_from", new TableInfo.Column("erf_size_from", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("erf_size_to", new TableInfo.Column("erf_size_to", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("floor_size_from", new TableInfo.Column("floor_size_from", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("floor_size_to", new TableInfo.Column("floor_size_to", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("bedrooms", new TableInfo.Column("bedrooms", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("bathrooms", new TableInfo.Column("bathrooms", "REAL", false, 0, null, 1));
        _columnsSavedSearchEntity.put("rental_terms", new TableInfo.Column("rental_terms", "TEXT", false, 0, null, 1));
        _columnsSavedSearchEntity.put("on_show", new TableInfo.Column("on_show", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("on_auction", new TableInfo.Column("on_auction", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("repossessed", new TableInfo.Column("repossessed", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("include_developments", new TableInfo.Column("include_developments", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("search_polygon", new TableInfo.Column("search_polygon", "TEXT", false, 0, null, 1));
        _columnsSavedSearchEntity.put("search_title", new TableInfo.Column("search_title", "TEXT", false, 0, null, 1));
        _columnsSavedSearchEntity.put("search_date", new TableInfo.Column("search_date", "TEXT", false, 0, null, 1));
        _columnsSavedSearchEntity.put("alert_id", new TableInfo.Column("alert_id", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("push_enabled", new TableInfo.Column("push_enabled", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("email_enabled", new TableInfo.Column("email_enabled", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("is_sent_daily", new TableInfo.Column("is_sent_daily", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("parking_spaces", new TableInfo.Column("parking_spaces", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("parking_type", new TableInfo.Column("parking_type", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("is_pet_friendly", new TableInfo.Column("is_pet_friendly", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("has_garden", new TableInfo.Column("has_garden", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("has_pool", new TableInfo.Column("has_pool", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("has_flatlet", new TableInfo.Column("has_flatlet", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("is_furnished", new TableInfo.Column("is_furnished", "INTEGER", false, 0, null, 1));
        _columnsSavedSearchEntity.put("is_retirement", new TableInfo.Column("is_retirement", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("is_security_estate_or_cluster", new TableInfo.Column("is_security_estate_or_cluster", "INTEGER", true, 0, null, 1));
        _columnsSavedSearchEntity.put("availability", new TableInfo.Column("availability", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSearchEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSearchEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSearchEntity = new TableInfo("SavedSearchEntity", _columnsSavedSearchEntity, _foreignKeysSavedSearchEntity, _indicesSavedSearchEntity);
        final TableInfo _existingSavedSearchEntity = TableInfo.read(_db, "SavedSearchEntity");
        if (!_infoSavedSearchEntity.equals(_existingSavedSearchEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSearchEntity(com.seltazo.core.database.entity.SavedSearchEntity).\n"
                  + " Expected:\n" + _infoSavedSearchEntity + "\n"
                  + " Found:\n" + _existingSavedSearchEntity);
        }
        // This point is reached only when every table matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5032b75befac9222457cf5c20843da2c", "4ca0b21327e1e4ed9355cf376bba1c3d");
    // configuration.name becomes the database file name. With the framework helper, a null name
    // gives an in-memory database. The RoomOpenHelper is the callback, so the factory's helper
    // passes create, upgrade, downgrade and open events back to it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory comes from the builder configuration, so the SQLite binding is chosen outside
    // this class. Opening the file, with any migration, happens when a database handle is first
    // requested, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room's generated clearAllTables (R8 had dropped it as unused): empties the tables named in
   * createInvalidationTracker, with foreign-key checks deferred to the commit.
   */
  @Override
  public void clearAllTables() {
    // This throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs creation or
    // migration before the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The RoomDatabase transaction methods are used instead of _db's own, so Room can do its
      // bookkeeping, including change notices for observers once the outermost transaction ends.
      super.beginTransaction();
      // Foreign keys are checked at commit instead of after each statement. Without this, the
      // delete from InitializationDataEntity would fail while PropertyTypeEntity rows still
      // pointed at it under ON DELETE NO ACTION. Deferred, the PropertyTypeEntity delete two lines
      // later removes those rows before the check runs.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `RecentSearchDeveloperEntity`");
      _db.execSQL("DELETE FROM `RecentSearchDevelopmentEntity`");
      _db.execSQL("DELETE FROM `RecentSearchSearchAreaEntity`");
      _db.execSQL("DELETE FROM `RecentSearchPropertyTypeEntity`");
      _db.execSQL("DELETE FROM `SavedSearchDeveloperEntity`");
      _db.execSQL("DELETE FROM `SavedSearchDevelopmentEntity`");
      _db.execSQL("DELETE FROM `SavedSearchSearchAreaEntity`");
      _db.execSQL("DELETE FROM `SavedSearchPropertyTypeEntity`");
      // Deleting routes cascades into TravelDestinationEntity right away. The next statement still
      // matters, because destinations with a NULL travel_route_id are not reached by the cascade.
      _db.execSQL("DELETE FROM `TravelRouteEntity`");
      _db.execSQL("DELETE FROM `TravelDestinationEntity`");
      // Deleting the costs rows cascades into all five bracket tables. The bracket deletes that
      // follow clear any rows the cascade did not reach.
      _db.execSQL("DELETE FROM `BondAndTransferCostsEntity`");
      _db.execSQL("DELETE FROM `BondFeeBracketEntity`");
      _db.execSQL("DELETE FROM `BondLevyBracketEntity`");
      _db.execSQL("DELETE FROM `BondTransferDutyBracketEntity`");
      _db.execSQL("DELETE FROM `BondTransferFeeBracketEntity`");
      _db.execSQL("DELETE FROM `BondTransferLevyBracketEntity`");
      // InitializationDataEntity is emptied before PropertyTypeEntity. This works only because of
      // the deferred check set above.
      _db.execSQL("DELETE FROM `InitializationDataEntity`");
      _db.execSQL("DELETE FROM `PropertyTypeEntity`");
      _db.execSQL("DELETE FROM `RentalPriceRangeEntity`");
      _db.execSQL("DELETE FROM `ReportListingReasonEntity`");
      _db.execSQL("DELETE FROM `SalePriceRangeEntity`");
      _db.execSQL("DELETE FROM `SizeRangeEntity`");
      _db.execSQL("DELETE FROM `ViewedListingEntity`");
      _db.execSQL("DELETE FROM `FavouriteEntity`");
      _db.execSQL("DELETE FROM `SearchAreaEntity`");
      _db.execSQL("DELETE FROM `DeveloperEntity`");
      _db.execSQL("DELETE FROM `DevelopmentEntity`");
      // By this point every join row that pointed at a recent or saved search has been deleted, so
      // these last two deletes have no dependents left.
      _db.execSQL("DELETE FROM `RecentSearchEntity`");
      _db.execSQL("DELETE FROM `SavedSearchEntity`");
      // If any DELETE throws, this line is skipped, and endTransaction rolls back every delete
      // made in this call.
      super.setTransactionSuccessful();
    } finally {
      // This runs on success and on failure. The deferred-foreign-key setting lasts only until the
      // transaction ends.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file, so deleted content
      // no longer remains in the log. The cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller was already inside one,
      // endTransaction closes only this nested level, inTransaction stays true and the VACUUM is
      // skipped, so the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * No auto-migrations are declared, so an upgrade to version 3 has to come from Migration objects
   * given to the builder or from destructive fallback.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  /**
   * No auto-migration specs are needed, so the set is empty and spec instances passed to the
   * builder have nothing to match.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Each DAO type is mapped to the converter classes its implementation reports through a static
   * method. Room checks at build time that converter instances supplied through the builder cover
   * every listed class, and it fails when one is missing.
   */
  @Override
  protected Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<?>> _typeConvertersMap = new HashMap<Class<?>, List<?>>();
    _typeConvertersMap.put(TravelDao.class, TravelDaoImpl.emptyRouteList());
    _typeConvertersMap.put(BondCostsDao.class, BondCostsDaoImpl.emptyList());
    _typeConvertersMap.put(PropertyDataDao.class, PropertyDao.getRequiredConverters());
    _typeConvertersMap.put(ViewedListingDao.class, ViewedListingDaoImpl.emptyListing());
    // The BondCostsStore key takes its list from FavouriteDaoImpl, the same class that
    // getBondCostsStore instantiates for that type.
    _typeConvertersMap.put(BondCostsStore.class, FavouriteDaoImpl.emptyFavourites());
    _typeConvertersMap.put(RecentSearchDao.class, RecentSearchDaoImpl.emptyList());
    _typeConvertersMap.put(SavedSearchDao.class, SavedSearchDaoImpl.requiredConverters());
    return _typeConvertersMap;
  }

  /**
   * This uses double-checked lazy creation. The unlocked read handles every call after the first,
   * and the lock is taken only while the field is still null.
   */
  @Override
  public BondCostsDao getBondCostsDao() {
    if (_bondCostsDao != null) {
      return _bondCostsDao;
    } else {
      // The lock is the database instance, which all DAO getters share. The null check is repeated
      // inside because a second thread may have built the DAO while this one waited. That way at
      // most one BondCostsDaoImpl is created.
      synchronized(this) {
        if(_bondCostsDao == null) {
          _bondCostsDao = new BondCostsDaoImpl(this);
        }
        return _bondCostsDao;
      }
    }
  }

  /**
   * This getter returns a FavouriteDaoImpl typed as BondCostsStore. It is built once with this
   * database and reused after that.
   */
  @Override
  public BondCostsStore getBondCostsStore() {
    if (_bondCostsStore != null) {
      return _bondCostsStore;
    } else {
      synchronized(this) {
        if(_bondCostsStore == null) {
          _bondCostsStore = new FavouriteDaoImpl(this);
        }
        return _bondCostsStore;
      }
    }
  }

  /**
   * The PropertyDao is created on first use. Two threads racing here both get the same instance
   * because of the locked second check.
   */
  @Override
  public PropertyDataDao getPropertyDataDao() {
    if (_propertyDataDao != null) {
      return _propertyDataDao;
    } else {
      synchronized(this) {
        if(_propertyDataDao == null) {
          _propertyDataDao = new PropertyDao(this);
        }
        return _propertyDataDao;
      }
    }
  }

  /**
   * The RecentSearchDaoImpl is built on demand and held in a volatile field, so later calls skip
   * the lock.
   */
  @Override
  public RecentSearchDao getRecentSearchDao() {
    if (_recentSearchDao != null) {
      return _recentSearchDao;
    } else {
      synchronized(this) {
        if(_recentSearchDao == null) {
          _recentSearchDao = new RecentSearchDaoImpl(this);
        }
        return _recentSearchDao;
      }
    }
  }

  /**
   * The SavedSearchDaoImpl is created once under the shared lock. Every later call returns that
   * same instance.
   */
  @Override
  public SavedSearchDao getSavedSearchDao() {
    if (_savedSearchDao != null) {
      return _savedSearchDao;
    } else {
      synchronized(this) {
        if(_savedSearchDao == null) {
          _savedSearchDao = new SavedSearchDaoImpl(this);
        }
        return _savedSearchDao;
      }
    }
  }

  /**
   * The TravelDaoImpl is constructed lazily. A call made while another thread holds the lock waits
   * and then returns that thread's instance.
   */
  @Override
  public TravelDao getTravelDao() {
    if (_travelDao != null) {
      return _travelDao;
    } else {
      synchronized(this) {
        if(_travelDao == null) {
          _travelDao = new TravelDaoImpl(this);
        }
        return _travelDao;
      }
    }
  }

  /**
   * The ViewedListingDaoImpl is created on first request and shared after that. Its lock is the
   * same database instance the other getters use.
   */
  @Override
  public ViewedListingDao getViewedListingDao() {
    if (_viewedListingDao != null) {
      return _viewedListingDao;
    } else {
      synchronized(this) {
        if(_viewedListingDao == null) {
          _viewedListingDao = new ViewedListingDaoImpl(this);
        }
        return _viewedListingDao;
      }
    }
  }
}
