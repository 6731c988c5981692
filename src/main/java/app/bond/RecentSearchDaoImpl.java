/*
 * Stores and reads recent property searches in a Room-managed SQLite database, along with the
 * search areas, developers, developments and property types linked to each search through junction
 * tables. Writes use adapters built once in the constructor: INSERT OR REPLACE adapters for
 * junction rows, insert-then-update upsertion adapters for the search and lookup rows, a
 * per-entity delete adapter and two shared DELETE statements. Reads select RecentSearchEntity rows
 * and collect their distinct ids into four LongSparseArray maps. Each map is filled by one batched
 * IN query over a junction join, and a second pass over the same cursor builds one RecentSearch
 * per row from its columns and its four lists. Each overridden DAO method does its work inside a
 * database transaction, so an exception before setTransactionSuccessful rolls the work back, and a
 * read sees one consistent state across its several queries.
 */
package app.bond;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.seltazo.core.models.enums.Availability;
import com.seltazo.core.models.enums.ParkingType;

import app.crossref.RecentSearchDeveloperEntity;
import app.crossref.RecentSearchDevelopmentEntity;
import app.crossref.RecentSearchPropertyTypeEntity;
import app.crossref.RecentSearchSearchAreaEntity;
import app.listing.AreaUnit;
import app.listing.PropertyDetails;
import app.listing.PropertyStatus;
import app.listing.SavedListing;
import app.listing.SearchAreaEntity;
import app.models.RecentSearch;
import app.recentsearch.convert.TypeConverters;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import io.reactivex.Maybe;


/**
 * Implements RecentSearchDao against a single RoomDatabase. Every adapter and statement is created
 * once per instance and reused across calls, and one TypeConverters object serves both the bind
 * methods that write rows and the loops that read them back.
 */
public final class RecentSearchDaoImpl implements RecentSearchDao {
    /**
     * The database that every adapter, shared statement and query in this class runs against. Its
     * beginTransaction, setTransactionSuccessful and endTransaction calls bracket each public
     * operation.
     */
    private final RoomDatabase database;

    /**
     * Writes one RecentSearchSearchAreaEntity junction row per insert call. Because the SQL uses
     * OR REPLACE, inserting a pair that clashes with an existing unique or primary key replaces
     * the old row instead of throwing.
     */
    private final EntityInsertionAdapter searchAreaInsertionAdapter;

    /**
     * Junction writer for search-to-developer links, used only by insertRecentSearchDeveloper.
     * Like the other junction adapters, it replaces a conflicting row rather than failing.
     */
    private final EntityInsertionAdapter developerInsertionAdapter;

    /**
     * Junction writer for search-to-development links, used only by insertRecentSearchDevelopment,
     * with the same OR REPLACE conflict handling.
     */
    private final EntityInsertionAdapter developmentInsertionAdapter;

    /**
     * Junction writer for search-to-property-type links, used only by
     * insertRecentSearchPropertyType. loadPropertyTypes later joins through the same table to
     * rebuild SavedListing lists.
     */
    private final EntityInsertionAdapter propertyTypeInsertionAdapter;

    /**
     * Deletes RecentSearchEntity rows one entity at a time. The key for each delete is the listing
     * id that its bind method reads from a PropertyDetails.
     */
    private final EntityDeletionOrUpdateAdapter recentSearchDeletionAdapter;

    /**
     * Compiled DELETE with a single id parameter. It is handed out by acquire and returned by
     * release, so repeated deleteById calls reuse one compiled statement instead of recompiling
     * the SQL.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Compiled DELETE with no WHERE clause, which empties RecentSearchEntity; deleteAll is its
     * only user.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Pairs a plain INSERT with a full-row UPDATE on RecentSearchEntity. upsertAndReturnId tries
     * the insert first and runs the update instead when the insert hits a uniqueness conflict.
     */
    private final EntityUpsertionAdapter recentSearchUpsertionAdapter;

    /**
     * Upsertion pair for DeveloperEntity rows, fed with PropertyStatus objects; insertDeveloper is
     * its only caller.
     */
    private final EntityUpsertionAdapter developerUpsertionAdapter;

    /**
     * Upsertion pair for DevelopmentEntity rows, fed with AreaUnit objects; insertDevelopment is
     * its only caller.
     */
    private final EntityUpsertionAdapter developmentUpsertionAdapter;

    /**
     * Upsertion pair for SearchAreaEntity rows with ten columns; insertSearchArea is its only
     * caller.
     */
    private final EntityUpsertionAdapter searchAreaUpsertionAdapter;

    /**
     * Turns lists, date-times and enum values into column values and back again. The write binders
     * and the read loops must use the same converter methods, or a stored value will not read back
     * as the value that was written.
     */
    private final TypeConverters converters;

    /**
     * Builds every adapter and statement up front. Room compiles each SQL string from createQuery
     * only when a statement is first acquired, so no SQL runs while the constructor executes.
     */
    public RecentSearchDaoImpl(RoomDatabase database) {
        // The anonymous adapters below reach this field through the enclosing instance each time
        // they bind an entity, not when they are created, so the order of these assignments does
        // not affect them.
        this.converters = new TypeConverters();
        this.database = database;
        // Junction adapter for search areas. Parameter 1 takes the recent search id and parameter
        // 2 the search area id, in the same order as the column list in the SQL.
        this.searchAreaInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a conflict on a unique or primary key replaces the existing
                // row. Calling insertRecentSearchSearchArea twice with the same pair therefore
                // succeeds both times and leaves a single row.
                return "INSERT OR REPLACE INTO `RecentSearchSearchAreaEntity` (`recent_search_id`,`search_area_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // Room hands the entity over as Object. The cast throws ClassCastException if any
                // type other than RecentSearchSearchAreaEntity reaches this adapter.
                bindEntity(statement, (RecentSearchSearchAreaEntity) value);
            }

            protected void bindEntity(SupportSQLiteStatement statement, RecentSearchSearchAreaEntity entity) {
                // SQLite placeholders are numbered from 1, so index 1 is the first ? in the VALUES
                // list and index 2 the second.
                statement.bindLong(1, entity.getRecentSearchId());
                statement.bindLong(2, entity.getSearchAreaId());
            }
        };
        // Junction adapter for developers, built the same way as the search-area one: the recent
        // search id goes to placeholder 1 and the developer id to placeholder 2.
        this.developerInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // The developer junction table also uses OR REPLACE, so a duplicate link never
                // fails the surrounding transaction.
                return "INSERT OR REPLACE INTO `RecentSearchDeveloperEntity` (`recent_search_id`,`developer_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // The cast limits this adapter to RecentSearchDeveloperEntity values; any other
                // type throws here, before any SQL runs.
                bindEntity(statement, (RecentSearchDeveloperEntity) value);
            }

            protected void bindEntity(SupportSQLiteStatement statement, RecentSearchDeveloperEntity entity) {
                // The binding order must match the column order in createQuery: recent_search_id
                // first, developer_id second.
                statement.bindLong(1, entity.getRecentSearchId());
                statement.bindLong(2, entity.getDeveloperId());
            }
        };
        // Junction adapter for developments. It binds inline rather than through a helper method,
        // but the parameter order is the same: search id first, then development id.
        this.developmentInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // The cast fails for any type other than RecentSearchDevelopmentEntity.
                RecentSearchDevelopmentEntity entity = (RecentSearchDevelopmentEntity) value;
                statement.bindLong(1, entity.getRecentSearchId());
                statement.bindLong(2, entity.getDevelopmentId());
            }

            @Override
            protected String createQuery() {
                // The column order recent_search_id, development_id matches the two bindLong calls
                // above.
                return "INSERT OR REPLACE INTO `RecentSearchDevelopmentEntity` (`recent_search_id`,`development_id`) VALUES (?,?)";
            }

        };
        // Junction adapter for property types. loadPropertyTypes later reads these rows back
        // through an inner join with PropertyTypeEntity.
        this.propertyTypeInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // The cast fails for any type other than RecentSearchPropertyTypeEntity; the two
                // ids are bound in VALUES order.
                RecentSearchPropertyTypeEntity entity = (RecentSearchPropertyTypeEntity) value;
                statement.bindLong(1, entity.getRecentSearchId());
                statement.bindLong(2, entity.getPropertyTypeId());
            }

            @Override
            protected String createQuery() {
                // With OR REPLACE, repeating a search and property-type pair replaces the existing
                // row rather than raising a constraint error.
                return "INSERT OR REPLACE INTO `RecentSearchPropertyTypeEntity` (`recent_search_id`,`property_type_id`) VALUES (?,?)";
            }

        };
        // Delete adapter over PropertyDetails. It binds only the entity's listing id, which fills
        // the single recent_search_id placeholder of the DELETE.
        this.recentSearchDeletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, Object value) {
                // Every field of the entity except the listing id is ignored. Two entities with
                // the same listing id delete the same row.
                PropertyDetails entity = (PropertyDetails) value;
                statement.bindLong(1, entity.getListingId());
            }

            @Override
            protected String createQuery() {
                // handleMultiple runs this statement once per element. An id that matches no row
                // deletes nothing and raises no error.
                return "DELETE FROM `RecentSearchEntity` WHERE `recent_search_id` = ?";
            }

        };
        // Shared statement: while no other caller holds it, acquire returns the cached compiled
        // statement, and release makes it available again for the next call.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The single ? is filled in deleteById before the statement executes.
                return "DELETE FROM RecentSearchEntity where recent_search_id = ?";
            }
        };
        // Second shared statement, kept separate from the by-id delete so the two can be acquired
        // independently.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no WHERE clause, every row is removed; on an empty table the statement
                // deletes nothing and still succeeds.
                return "DELETE FROM RecentSearchEntity";
            }
        };

        // Upsertion adapter for RecentSearchEntity. The insert half binds thirty parameters, and
        // the update half binds the same thirty plus a thirty-first for its WHERE clause.
        this.recentSearchUpsertionAdapter = new EntityUpsertionAdapter(
                new EntityInsertionAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        // The cast to PropertyDetails fixes the entity type that
                        // insertRecentSearch can pass through this adapter.
                        bindEntity(statement, (PropertyDetails) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, PropertyDetails entity) {
                        // Values are bound by position against the column list of the INSERT
                        // below: getListingId fills recent_search_id, getBedrooms fills
                        // search_type and getBathrooms fills development_type. Moving a getter or
                        // a column without moving its partner shifts every later value.
                        statement.bindLong(1, entity.getListingId());
                        statement.bindLong(2, entity.getBedrooms());
                        statement.bindLong(3, entity.getBathrooms());

                        // Nullable numeric fields are stored as SQL NULL, not as zero. For
                        // example, a null asking price leaves price_from NULL, and the readers
                        // turn that back into a null Double.
                        if (entity.getAskingPrice() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindDouble(4, entity.getAskingPrice().doubleValue());
                        }

                        // floor area goes into price_to, the fifth column, and is written as a
                        // double whenever it is present.
                        if (entity.getFloorArea() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindDouble(5, entity.getFloorArea().doubleValue());
                        }

                        // Boxed integers are unboxed with intValue and widened to long for
                        // bindLong, because SQLite keeps every integer as a signed value of up to
                        // 64 bits.
                        if (entity.getGarages() == null) {
                            statement.bindNull(6);
                        } else {
                            // An Integer value of 3 garages, for instance, is bound as the long 3
                            // into size_from.
                            statement.bindLong(6, entity.getGarages().intValue());
                        }

                        if (entity.getParkingBays() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, entity.getParkingBays().intValue());
                        }

                        // The same null-or-value pattern covers each nullable field. A missing
                        // value must reach SQLite as NULL, otherwise the readers' isNull checks
                        // would see a number.
                        if (entity.getStories() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindLong(8, entity.getStories().intValue());
                        }

                        // Erf size is bound as a double into bathrooms, the ninth column. The
                        // readers also take that column as a Double.
                        if (entity.getErfSize() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindDouble(9, entity.getErfSize().doubleValue());
                        }

                        // listToJsonOrNull may return null, and then rental_terms is stored as
                        // NULL. On read, that NULL is passed straight to jsonToIntegerList.
                        String imagesConverted = converters.listToJsonOrNull(entity.getImages());
                        if (imagesConverted == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, imagesConverted);
                        }

                        // Primitive booleans are stored as 1 or 0. The readers treat any nonzero
                        // value as true, so a stored 2 would also read back as true.
                        statement.bindLong(11, entity.isFeatured() ? 1L : 0L);

                        statement.bindLong(12, entity.isSold() ? 1L : 0L);

                        statement.bindLong(13, entity.isNewDevelopment() ? 1L : 0L);

                        statement.bindLong(14, entity.isNegotiable() ? 1L : 0L);

                        // features is read as a field, not through a getter. The null check covers
                        // listToJson returning null for it.
                        String featuresConverted = converters.listToJson(entity.features);
                        if (featuresConverted == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindString(15, featuresConverted);
                        }

                        // The date-time is stored in the converter's string form. Every query here
                        // sorts with order by search_date desc, so "newest first" follows how
                        // SQLite compares these stored strings.
                        String listedAtConverted = converters.dateTimeToString(entity.getListedAt());
                        if (listedAtConverted == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, listedAtConverted);
                        }

                        // Year built, levy, deposit, viewing count and days on market each map to
                        // one of the size-range and parking columns, 17 to 21, and a null value is
                        // written as NULL.
                        if (entity.getYearBuilt() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindLong(17, entity.getYearBuilt().intValue());
                        }

                        if (entity.getLevy() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindLong(18, entity.getLevy().intValue());
                        }

                        if (entity.getDeposit() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindLong(19, entity.getDeposit().intValue());
                        }

                        if (entity.getViewingCount() == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindLong(20, entity.getViewingCount().intValue());
                        }

                        if (entity.getDaysOnMarket() == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindLong(21, entity.getDaysOnMarket().intValue());
                        }

                        // parkingTypeToId turns the enum into an Integer id, or into null, which
                        // is stored as NULL. The read path gives idToParkingType the same Integer,
                        // or null.
                        Integer idValue = converters.parkingTypeToId(entity.getParkingType());
                        if (idValue == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindLong(22, idValue.intValue());
                        }

                        // Four primitive flags follow in column order 23 to 26. Each is stored as
                        // 1 or 0, never NULL.
                        statement.bindLong(23, entity.isFurnished() ? 1L : 0L);

                        statement.bindLong(24, entity.isPetFriendly() ? 1L : 0L);

                        statement.bindLong(25, entity.isGarden() ? 1L : 0L);

                        statement.bindLong(26, entity.isUnderOffer() ? 1L : 0L);

                        // Keeps three states: null stays NULL, true becomes 1 and false becomes 0.
                        // The readers rebuild a nullable Boolean from is_furnished, which is
                        // column 27, the column this value fills.
                        Boolean nullableShowHouse = entity.getShowHouse();
                        Integer convertedShowHouse = nullableShowHouse == null ? null : Integer.valueOf(nullableShowHouse.booleanValue() ? 1 : 0);
                        if (convertedShowHouse == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindLong(27, convertedShowHouse.intValue());
                        }

                        statement.bindLong(28, entity.isSectional() ? 1L : 0L);

                        statement.bindLong(29, entity.isForSale() ? 1L : 0L);

                        // Availability is stored through availabilityToId. A null id becomes NULL,
                        // and idToAvailability receives null for it on read.
                        Integer availabilityId = converters.availabilityToId(entity.getAvailability());
                        if (availabilityId == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindLong(30, availabilityId.intValue());
                        }
                    }

                    @Override
                    protected String createQuery() {
                        // Plain INSERT with no conflict clause, so a duplicate key raises a
                        // constraint error. EntityUpsertionAdapter depends on that error to switch
                        // to the update half; adding OR REPLACE here would mean the update half
                        // never runs.
                        return "INSERT INTO `RecentSearchEntity` (`recent_search_id`,`search_type`,`development_type`,`price_from`,`price_to`,`size_from`,`size_to`,`bedrooms`,`bathrooms`,`rental_terms`,`on_show`,`on_auction`,`repossessed`,`include_developments`,`search_polygon`,`search_date`,`erf_size_from`,`erf_size_to`,`floor_size_from`,`floor_size_to`,`parking_spaces`,`parking_type`,`is_pet_friendly`,`has_garden`,`has_pool`,`has_flatlet`,`is_furnished`,`is_retirement`,`is_security_estate_or_cluster`,`availability`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }
                },
                new EntityDeletionOrUpdateAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        // The update half takes the same PropertyDetails type as the insert half,
                        // so upsertAndReturnId can pass one object to both.
                        bindEntity(statement, (PropertyDetails) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, PropertyDetails entity) {
                        // Binds the same thirty parameters in the same order as the insert binder
                        // so the SET list lines up. When a column changes, both binders and both
                        // SQL strings have to change together.
                        statement.bindLong(1, entity.getListingId());
                        statement.bindLong(2, entity.getBedrooms());
                        statement.bindLong(3, entity.getBathrooms());

                        // Nullable values become NULL in the SET clause, so an update clears any
                        // column whose new value is null instead of keeping the old one.
                        if (entity.getAskingPrice() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindDouble(4, entity.getAskingPrice().doubleValue());
                        }

                        if (entity.getFloorArea() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindDouble(5, entity.getFloorArea().doubleValue());
                        }

                        if (entity.getGarages() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindLong(6, entity.getGarages().intValue());
                        }

                        if (entity.getParkingBays() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindLong(7, entity.getParkingBays().intValue());
                        }

                        if (entity.getStories() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindLong(8, entity.getStories().intValue());
                        }

                        if (entity.getErfSize() == null) {
                            statement.bindNull(9);
                        } else {
                            statement.bindDouble(9, entity.getErfSize().doubleValue());
                        }

                        // Same images conversion as on insert. If the converter returns null, the
                        // column is overwritten with NULL.
                        String convertedJson = converters.listToJsonOrNull(entity.getImages());
                        if (convertedJson == null) {
                            statement.bindNull(10);
                        } else {
                            statement.bindString(10, convertedJson);
                        }

                        statement.bindLong(11, entity.isFeatured() ? 1L : 0L);

                        statement.bindLong(12, entity.isSold() ? 1L : 0L);

                        statement.bindLong(13, entity.isNewDevelopment() ? 1L : 0L);

                        statement.bindLong(14, entity.isNegotiable() ? 1L : 0L);

                        // features again goes through listToJson, matching the insert binder, so
                        // the stored text stays the same whichever path wrote the row.
                        String convertedFeatures = converters.listToJson(entity.features);
                        if (convertedFeatures == null) {
                            statement.bindNull(15);
                        } else {
                            statement.bindString(15, convertedFeatures);
                        }

                        // The date string is rewritten on every update, so after an upsert the row
                        // sorts by the incoming listed-at value.
                        String dateString = converters.dateTimeToString(entity.getListedAt());
                        if (dateString == null) {
                            statement.bindNull(16);
                        } else {
                            statement.bindString(16, dateString);
                        }

                        if (entity.getYearBuilt() == null) {
                            statement.bindNull(17);
                        } else {
                            statement.bindLong(17, entity.getYearBuilt().intValue());
                        }

                        if (entity.getLevy() == null) {
                            statement.bindNull(18);
                        } else {
                            statement.bindLong(18, entity.getLevy().intValue());
                        }

                        if (entity.getDeposit() == null) {
                            statement.bindNull(19);
                        } else {
                            statement.bindLong(19, entity.getDeposit().intValue());
                        }

                        if (entity.getViewingCount() == null) {
                            statement.bindNull(20);
                        } else {
                            statement.bindLong(20, entity.getViewingCount().intValue());
                        }

                        if (entity.getDaysOnMarket() == null) {
                            statement.bindNull(21);
                        } else {
                            statement.bindLong(21, entity.getDaysOnMarket().intValue());
                        }

                        // Parking type id for column 22, using the same converter as the insert
                        // half.
                        Integer parkingTypeId = converters.parkingTypeToId(entity.getParkingType());
                        if (parkingTypeId == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindLong(22, parkingTypeId.intValue());
                        }

                        statement.bindLong(23, entity.isFurnished() ? 1L : 0L);

                        statement.bindLong(24, entity.isPetFriendly() ? 1L : 0L);

                        statement.bindLong(25, entity.isGarden() ? 1L : 0L);

                        statement.bindLong(26, entity.isUnderOffer() ? 1L : 0L);

                        // Same three-state Boolean conversion as on insert: null, 1 or 0.
                        Boolean showHouse = entity.getShowHouse();
                        Integer showHouseInt = showHouse == null ? null : Integer.valueOf(showHouse.booleanValue() ? 1 : 0);
                        if (showHouseInt == null) {
                            statement.bindNull(27);
                        } else {
                            statement.bindLong(27, showHouseInt.intValue());
                        }

                        statement.bindLong(28, entity.isSectional() ? 1L : 0L);

                        statement.bindLong(29, entity.isForSale() ? 1L : 0L);

                        // Availability id for the thirtieth SET parameter.
                        Integer availabilityId = converters.availabilityToId(entity.getAvailability());
                        if (availabilityId == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindLong(30, availabilityId.intValue());
                        }

                        // Parameter 31 fills the WHERE clause with the same listing id bound to
                        // parameter 1. The update therefore rewrites the row whose key equals that
                        // id and leaves the key unchanged.
                        statement.bindLong(31, entity.getListingId());
                    }

                    @Override
                    protected String createQuery() {
                        // Rewrites every column of the matched row, the key included, with
                        // parameters 1 to 30. If no row matches, nothing changes.
                        return "UPDATE `RecentSearchEntity` SET `recent_search_id` = ?,`search_type` = ?,`development_type` = ?,`price_from` = ?,`price_to` = ?,`size_from` = ?,`size_to` = ?,`bedrooms` = ?,`bathrooms` = ?,`rental_terms` = ?,`on_show` = ?,`on_auction` = ?,`repossessed` = ?,`include_developments` = ?,`search_polygon` = ?,`search_date` = ?,`erf_size_from` = ?,`erf_size_to` = ?,`floor_size_from` = ?,`floor_size_to` = ?,`parking_spaces` = ?,`parking_type` = ?,`is_pet_friendly` = ?,`has_garden` = ?,`has_pool` = ?,`has_flatlet` = ?,`is_furnished` = ?,`is_retirement` = ?,`is_security_estate_or_cluster` = ?,`availability` = ? WHERE `recent_search_id` = ?";
                    }
                }
        );
        // Developer upsertion. Each PropertyStatus supplies developer_id from getCode and name
        // from getLabel.
        this.developerUpsertionAdapter = new EntityUpsertionAdapter(
                new EntityInsertionAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (PropertyStatus) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, PropertyStatus entity) {
                        // getCode is bound with no null check, so it always yields an integer key.
                        statement.bindLong(1, entity.getCode());

                        // A null label is stored as NULL, and loadDevelopers reads it back as a
                        // null name.
                        if (entity.getLabel() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getLabel());
                        }
                    }

                    @Override
                    protected String createQuery() {
                        // Plain INSERT, so a repeated developer_id raises the conflict that sends
                        // the upsert to the UPDATE below.
                        return "INSERT INTO `DeveloperEntity` (`developer_id`,`name`) VALUES (?,?)";
                    }
                },
                new EntityDeletionOrUpdateAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (PropertyStatus) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, PropertyStatus entity) {
                        // Same two parameters as the insert half; the code appears again as
                        // parameter 3.
                        statement.bindLong(1, entity.getCode());

                        if (entity.getLabel() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getLabel());
                        }

                        // The third parameter repeats the code for the WHERE clause, so the update
                        // targets the row with that developer_id.
                        statement.bindLong(3, entity.getCode());
                    }

                    @Override
                    protected String createQuery() {
                        // Overwrites both the id (with the same value) and the name, so an upsert
                        // with a new label renames the developer.
                        return "UPDATE `DeveloperEntity` SET `developer_id` = ?,`name` = ? WHERE `developer_id` = ?";
                    }
                }
        );
        // Development upsertion, fed with AreaUnit objects: getIndex is the key and getName the
        // name.
        this.developmentUpsertionAdapter = new EntityUpsertionAdapter(
                new EntityInsertionAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (AreaUnit) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, AreaUnit entity) {
                        // getIndex fills development_id; it has no null branch.
                        statement.bindLong(1, entity.getIndex());

                        // A null name becomes NULL. loadDevelopments turns NULL back into null
                        // before calling the AreaUnit constructor.
                        if (entity.getName() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getName());
                        }
                    }

                    @Override
                    protected String createQuery() {
                        // Plain INSERT that relies on a key conflict to trigger the UPDATE half.
                        return "INSERT INTO `DevelopmentEntity` (`development_id`,`name`) VALUES (?,?)";
                    }
                },
                new EntityDeletionOrUpdateAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (AreaUnit) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, AreaUnit entity) {
                        // The update binder repeats the insert bindings, then adds the key once
                        // more for the WHERE clause.
                        statement.bindLong(1, entity.getIndex());

                        if (entity.getName() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getName());
                        }

                        // Parameter 3 selects the row to update by the same index bound to
                        // parameter 1.
                        statement.bindLong(3, entity.getIndex());
                    }

                    @Override
                    protected String createQuery() {
                        // Every column is set, so a repeated index with a new name replaces the
                        // stored name.
                        return "UPDATE `DevelopmentEntity` SET `development_id` = ?,`name` = ? WHERE `development_id` = ?";
                    }
                }
        );
        // Search-area upsertion over ten columns. Key, area type, area id, property count and
        // extension flag are bound without null checks; the other fields may be NULL.
        this.searchAreaUpsertionAdapter = new EntityUpsertionAdapter(
                new EntityInsertionAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (SearchAreaEntity) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, SearchAreaEntity entity) {
                        // Parameters follow the INSERT column order. The constructor call in
                        // loadSearchAreas reads the columns back in the same order.
                        statement.bindLong(1, entity.getSearchAreaId());
                        // Area type and area id are bound without a null check, unlike the parent
                        // id and coordinates below.
                        statement.bindLong(2, entity.getAreaType());
                        statement.bindLong(3, entity.getAreaId());

                        if (entity.getAreaName() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.getAreaName());
                        }

                        // The parent area id is optional. NULL here reads back as a null Integer
                        // in loadSearchAreas.
                        if (entity.getParentAreaId() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, entity.getParentAreaId().intValue());
                        }

                        if (entity.getParentAreaName() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.getParentAreaName());
                        }

                        // Longitude comes before latitude in both the bindings and the columns.
                        // Swapping only one side would silently exchange the coordinates.
                        if (entity.getLongitude() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindDouble(7, entity.getLongitude().doubleValue());
                        }

                        if (entity.getLatitude() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindDouble(8, entity.getLatitude().doubleValue());
                        }

                        // Property count is always bound as an integer; it has no null branch.
                        statement.bindLong(9, entity.getPropertyCount());
                        // The extension flag is stored as 1 or 0, and loadSearchAreas treats
                        // nonzero as true.
                        statement.bindLong(10, entity.isExtension() ? 1L : 0L);
                    }

                    @Override
                    protected String createQuery() {
                        // Plain INSERT; a duplicate search_area_id conflict is what sends the
                        // upsert to the update half.
                        return "INSERT INTO `SearchAreaEntity` (`search_area_id`,`Area_type`,`area_id`,`area_name`,`parent_areaId`,`parent_Area_name`,`longitude`,`latitude`,`property_count`,`is_extension`) VALUES (?,?,?,?,?,?,?,?,?,?)";
                    }
                },
                new EntityDeletionOrUpdateAdapter(database) {
                    @Override
                    protected void bind(SupportSQLiteStatement statement, Object value) {
                        bindEntity(statement, (SearchAreaEntity) value);
                    }

                    protected void bindEntity(SupportSQLiteStatement statement, SearchAreaEntity entity) {
                        // Same ten bindings as the insert half, followed by the key again as
                        // parameter 11.
                        statement.bindLong(1, entity.getSearchAreaId());
                        statement.bindLong(2, entity.getAreaType());
                        statement.bindLong(3, entity.getAreaId());

                        if (entity.getAreaName() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.getAreaName());
                        }

                        if (entity.getParentAreaId() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindLong(5, entity.getParentAreaId().intValue());
                        }

                        if (entity.getParentAreaName() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.getParentAreaName());
                        }

                        if (entity.getLongitude() == null) {
                            statement.bindNull(7);
                        } else {
                            statement.bindDouble(7, entity.getLongitude().doubleValue());
                        }

                        if (entity.getLatitude() == null) {
                            statement.bindNull(8);
                        } else {
                            statement.bindDouble(8, entity.getLatitude().doubleValue());
                        }

                        statement.bindLong(9, entity.getPropertyCount());
                        statement.bindLong(10, entity.isExtension() ? 1L : 0L);
                        // Parameter 11 fills the WHERE clause with the search area id, so the
                        // matched row keeps its key while its other nine columns are replaced.
                        statement.bindLong(11, entity.getSearchAreaId());
                    }

                    @Override
                    protected String createQuery() {
                        // Every column is set, so nullable values omitted from an incoming entity
                        // clear the stored ones.
                        return "UPDATE `SearchAreaEntity` SET `search_area_id` = ?,`Area_type` = ?,`area_id` = ?,`area_name` = ?,`parent_areaId` = ?,`parent_Area_name` = ?,`longitude` = ?,`latitude` = ?,`property_count` = ?,`is_extension` = ? WHERE `search_area_id` = ?";
                    }
                }
        );
    }

    /**
     * Fills the lists in the map with PropertyStatus objects for each recent search id. Keys are
     * recent search ids and values are ArrayLists made by the caller. The method appends to those
     * lists in place and returns nothing, so the caller must keep the map to see the results.
     */
    private void loadDevelopers(LongSparseArray map) {
        // No keys means there is nothing to fetch, so the method returns before building or
        // running any query.
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of at most 999 keys.
        if (map.size() > 999) {
            // 999 is the limit SQLite has long used by default for bound parameters in one
            // statement. RelationUtil splits the map into smaller maps and passes each one back
            // here through loadDevelopersUnit, where the size check then lets it through.
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> loadDevelopersUnit(chunk));
            return;
        }
        // Builds SELECT ... IN (?,?,...) with one placeholder per key. For three keys,
        // appendPlaceholders writes "?,?,?" and the closing parenthesis is added next.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `DeveloperEntity`.`developer_id` AS `developer_id`,`DeveloperEntity`.`name` AS `name`,_junction.`recent_search_id` FROM `RecentSearchDeveloperEntity` AS _junction INNER JOIN `DeveloperEntity` ON (_junction.`developer_id` = `DeveloperEntity`.`developer_id`) WHERE _junction.`recent_search_id` IN (");
        int inputSize = map.size();
        // The placeholder count equals the map size, which is also the argument count given to
        // acquire.
        StringUtil.appendPlaceholders(_stringBuilder, inputSize);
        String _sql = _stringBuilder.append(")").toString();
        // Takes a pooled query object sized for inputSize arguments, ready for the bindLong calls
        // below.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, inputSize);
        int _argIndex = 1;
        // keyAt returns keys in the map's sorted order, and argument indexes start at 1. With keys
        // 4 and 9, placeholder 1 gets 4 and placeholder 2 gets 9.
        for (int i = 0; i < map.size(); i++) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            _argIndex++;
        }
        // Runs on the calling thread, inside whatever transaction the caller holds. The false flag
        // leaves the cursor uncopied because it is read once, front to back.
        Cursor _cursor = DBUtil.query(database, _stmt, false, (android.os.CancellationSignal) null);
        try {
            while (_cursor.moveToNext()) {
                // Column 2 is the junction's recent_search_id, the third selected column, and it
                // picks which search's list receives the row. The null check skips rows whose id
                // has no list in this map.
                ArrayList _tmpRelation = (ArrayList) map.get(_cursor.getLong(2));
                if (_tmpRelation != null) {
                    // Columns 0 and 1 are the developer id and name aliased in the SELECT. A NULL
                    // name becomes a null label in the PropertyStatus.
                    int _tmpKey = _cursor.getInt(0);
                    String _tmpName = _cursor.isNull(1) ? null : _cursor.getString(1);
                    _tmpRelation.add(new PropertyStatus(_tmpKey, _tmpName));
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if building a PropertyStatus
            // throws.
            _cursor.close();
        }
    }

    /**
     * Same flow as loadDevelopers, but joins RecentSearchDevelopmentEntity to DevelopmentEntity
     * and appends AreaUnit objects to each search's list.
     */
    private void loadDevelopments(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of at most 999 keys.
        if (map.size() > 999) {
            // Chunks go back through loadDevelopmentsUnit, so each nested call receives at most
            // 999 keys and takes the direct query path.
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> loadDevelopmentsUnit(chunk));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects development_id at index 0 and name at index 1, with the junction's
        // recent_search_id at index 2 for routing rows to their lists.
        _stringBuilder.append("SELECT `DevelopmentEntity`.`development_id` AS `development_id`,`DevelopmentEntity`.`name` AS `name`,_junction.`recent_search_id` FROM `RecentSearchDevelopmentEntity` AS _junction INNER JOIN `DevelopmentEntity` ON (_junction.`development_id` = `DevelopmentEntity`.`development_id`) WHERE _junction.`recent_search_id` IN (");
        int inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, inputSize);
        String _sql = _stringBuilder.append(")").toString();
        // One bound argument per key, matching the placeholders appended above.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, inputSize);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(database, _stmt, false, (android.os.CancellationSignal) null);
        try {
            while (_cursor.moveToNext()) {
                // Index 2 holds the search id from the junction. Each matching row is appended to
                // that search's list in the order the cursor returns it.
                ArrayList _tmpRelation = (ArrayList) map.get(_cursor.getLong(2));
                if (_tmpRelation != null) {
                    // The id is read as an int and the name as a String that may be null; these
                    // are the two AreaUnit constructor arguments.
                    int _tmpKey = _cursor.getInt(0);
                    String _tmpName = _cursor.isNull(1) ? null : _cursor.getString(1);
                    // A search linked to two developments ends with two AreaUnit entries in its
                    // list, and a search with no links keeps an empty list.
                    _tmpRelation.add(new AreaUnit(_tmpKey, _tmpName));
                }
            }
        } finally {
            // The cursor is closed whether or not the loop completes.
            _cursor.close();
        }
    }

    /**
     * Fills each search's list with SavedListing objects built from PropertyTypeEntity rows joined
     * through RecentSearchPropertyTypeEntity, following the same empty-check, chunking and
     * placeholder steps as the other loaders.
     */
    private void loadPropertyTypes(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of at most 999 keys.
        if (map.size() > 999) {
            // Chunks of at most 999 keys come back through loadPropertyTypesUnit.
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> loadPropertyTypesUnit(chunk));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The five PropertyTypeEntity columns come first and the junction id last, at index 5. The
        // read loop below depends on that order.
        _stringBuilder.append("SELECT `PropertyTypeEntity`.`property_type_id` AS `property_type_id`,`PropertyTypeEntity`.`initialization_data_id` AS `initialization_data_id`,`PropertyTypeEntity`.`description` AS `description`,`PropertyTypeEntity`.`short_description` AS `short_description`,`PropertyTypeEntity`.`name` AS `name`,_junction.`recent_search_id` FROM `RecentSearchPropertyTypeEntity` AS _junction INNER JOIN `PropertyTypeEntity` ON (_junction.`property_type_id` = `PropertyTypeEntity`.`property_type_id`) WHERE _junction.`recent_search_id` IN (");
        int inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, inputSize);
        String _sql = _stringBuilder.append(")").toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, inputSize);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(database, _stmt, false, (android.os.CancellationSignal) null);
        try {
            while (_cursor.moveToNext()) {
                // Index 5 is the junction's recent_search_id because five entity columns come
                // before it in the SELECT.
                ArrayList _tmpRelation = (ArrayList) map.get(_cursor.getLong(5));
                if (_tmpRelation != null) {
                    int _tmpId = _cursor.getInt(0);
                    // initialization_data_id is nullable and is read as a boxed Long. The three
                    // text columns become null when they are NULL.
                    Long _tmpInitializationDataId = _cursor.isNull(1) ? null : Long.valueOf(_cursor.getLong(1));
                    String _tmpDescription = _cursor.isNull(2) ? null : _cursor.getString(2);
                    String _tmpShortDescription = _cursor.isNull(3) ? null : _cursor.getString(3);
                    String _tmpName = _cursor.isNull(4) ? null : _cursor.getString(4);
                    // SavedListing receives id, initialization data id, description, short
                    // description and name, in SELECT order.
                    _tmpRelation.add(new SavedListing(_tmpId, _tmpInitializationDataId, _tmpDescription, _tmpShortDescription, _tmpName));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each search's list with SearchAreaEntity objects from the junction join. Of the four
     * loaders it reads the most columns: ten entity columns plus the junction id.
     */
    private void loadSearchAreas(LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks of at most 999 keys.
        if (map.size() > 999) {
            // Keys above 999 are split into chunks through loadSearchAreasUnit, as with the other
            // relations.
            RelationUtil.recursiveFetchLongSparseArray(map, true, chunk -> loadSearchAreasUnit(chunk));
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Ten SearchAreaEntity columns are aliased to their own names, and the junction id comes
        // eleventh, at index 10.
        _stringBuilder.append("SELECT `SearchAreaEntity`.`search_area_id` AS `search_area_id`,`SearchAreaEntity`.`Area_type` AS `Area_type`,`SearchAreaEntity`.`area_id` AS `area_id`,`SearchAreaEntity`.`area_name` AS `area_name`,`SearchAreaEntity`.`parent_areaId` AS `parent_areaId`,`SearchAreaEntity`.`parent_Area_name` AS `parent_Area_name`,`SearchAreaEntity`.`longitude` AS `longitude`,`SearchAreaEntity`.`latitude` AS `latitude`,`SearchAreaEntity`.`property_count` AS `property_count`,`SearchAreaEntity`.`is_extension` AS `is_extension`,_junction.`recent_search_id` FROM `RecentSearchSearchAreaEntity` AS _junction INNER JOIN `SearchAreaEntity` ON (_junction.`search_area_id` = `SearchAreaEntity`.`search_area_id`) WHERE _junction.`recent_search_id` IN (");
        int inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, inputSize);
        String _sql = _stringBuilder.append(")").toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, inputSize);
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            _stmt.bindLong(_argIndex, map.keyAt(i));
            _argIndex++;
        }
        Cursor _cursor = DBUtil.query(database, _stmt, false, (android.os.CancellationSignal) null);
        try {
            while (_cursor.moveToNext()) {
                // Index 10 is the junction's recent_search_id, the value that picks which search's
                // list receives this area.
                ArrayList _tmpRelation = (ArrayList) map.get(_cursor.getLong(10));
                if (_tmpRelation != null) {
                    int _tmpSearchAreaId = _cursor.getInt(0);
                    int _tmpAreaType = _cursor.getInt(1);
                    int _tmpAreaId = _cursor.getInt(2);
                    String _tmpAreaName = _cursor.isNull(3) ? null : _cursor.getString(3);
                    // A NULL parent id stays null instead of becoming 0, which keeps "no parent"
                    // apart from a parent with id 0.
                    Integer _tmpParentAreaId = _cursor.isNull(4) ? null : Integer.valueOf(_cursor.getInt(4));
                    String _tmpParentAreaName = _cursor.isNull(5) ? null : _cursor.getString(5);
                    // Longitude at index 6 and latitude at index 7 are nullable Doubles, in the
                    // same order the upsert binds them.
                    Double _tmpLongitude = _cursor.isNull(6) ? null : Double.valueOf(_cursor.getDouble(6));
                    Double _tmpLatitude = _cursor.isNull(7) ? null : Double.valueOf(_cursor.getDouble(7));
                    int _tmpPropertyCount = _cursor.getInt(8);
                    // Any nonzero stored value counts as an extension.
                    boolean _tmpIsExtension = _cursor.getInt(9) != 0;
                    // Constructor arguments follow the same order in which the search-area upsert
                    // binds its ten parameters.
                    SearchAreaEntity _item = new SearchAreaEntity(
                            _tmpSearchAreaId,
                            _tmpAreaType,
                            _tmpAreaId,
                            _tmpAreaName,
                            _tmpParentAreaId,
                            _tmpParentAreaName,
                            _tmpLongitude,
                            _tmpLatitude,
                            _tmpPropertyCount,
                            _tmpIsExtension
                    );
                    // The entity is appended to the list the caller created for this search id, so
                    // the caller sees it without any return value.
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so calling add or remove on the
     * result throws UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * Adapts the void loader to a function that returns Unit, the shape RelationUtil's chunking
     * callback takes, and passes each chunk map straight through.
     */
    private Unit loadDevelopersUnit(LongSparseArray map) {
        loadDevelopers(map);
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning adapter that RelationUtil calls back with each chunk of development keys.
     */
    private Unit loadDevelopmentsUnit(LongSparseArray map) {
        loadDevelopments(map);
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning adapter that RelationUtil calls back with each chunk of property-type keys.
     */
    private Unit loadPropertyTypesUnit(LongSparseArray map) {
        loadPropertyTypes(map);
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning adapter that RelationUtil calls back with each chunk of search-area keys.
     */
    private Unit loadSearchAreasUnit(LongSparseArray map) {
        loadSearchAreas(map);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteAll() {
        // Guards against running this blocking call inside a coroutine-based Room transaction,
        // before any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in the outer finally, so it goes
        // back to the shared slot even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            // The transaction lets a failure during the delete roll the table back to its state
            // before the call.
            this.database.beginTransaction();
            try {
                // Returns the number of rows deleted, which this method discards. An empty table
                // deletes nothing and still commits.
                _stmt.executeUpdateDelete();
                // Only marks success. The commit itself happens in endTransaction, and without
                // this line endTransaction would roll back.
                this.database.setTransactionSuccessful();
            } finally {
                // Runs on both success and failure, so the transaction is never left open on this
                // connection.
                this.database.endTransaction();
            }
        } finally {
            // Returning the statement lets the next deleteAll reuse the same compiled statement.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public long insertDevelopment(AreaUnit development) {
        // Checked before beginTransaction, so a misplaced call fails without opening a
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Insert first, then update on conflict, both inside this transaction.
            long _result = this.developmentUpsertionAdapter.upsertAndReturnId(development);
            this.database.setTransactionSuccessful();

            // Returning inside try still runs the finally block, so endTransaction commits after
            // success has been marked.
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertSearchArea(SearchAreaEntity searchArea) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflicting search_area_id makes the adapter update the existing row instead of
            // inserting.
            long _result = this.searchAreaUpsertionAdapter.upsertAndReturnId(searchArea);
            this.database.setTransactionSuccessful();

            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertDeveloper(PropertyStatus developer) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A repeated code updates the stored name instead of raising a constraint error.
            long _result = this.developerUpsertionAdapter.upsertAndReturnId(developer);
            this.database.setTransactionSuccessful();

            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe observeRecentSearchesByTypeLimited(int searchType, int limit) {
        // Two arguments, search_type then the LIMIT count. In SQLite a negative LIMIT means no
        // upper bound, so passing -1 returns all matching rows.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentSearchEntity where search_type = ? order by search_date desc limit ?", 2);
        _statement.bindLong(1, searchType);
        _statement.bindLong(2, limit);

        // fromCallable emits the list call() returns. That list is never null, so the Maybe always
        // emits a value, and when no rows match the value is an empty list.
        return Maybe.fromCallable(new Callable() {
            @Override
            public List call() {
                // One transaction spans the main query and the four relation loads, so they all
                // read the same database state even if another thread writes in between.
                RecentSearchDaoImpl.this.database.beginTransaction();
                List _result;
                try {
                    // The true flag lets Room copy the result before it is read, which matters
                    // here because the cursor is walked twice.
                    Cursor _cursor = DBUtil.query(RecentSearchDaoImpl.this.database, _statement, true, (android.os.CancellationSignal) null);
                    try {
                        // Column indexes are looked up by name once, before the loops.
                        // getColumnIndexOrThrow fails fast if the table lacks a column this reader
                        // expects.
                        int _cursorIndexOfRecentSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_search_id");
                        int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                        int _cursorIndexOfDevelopmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "development_type");
                        int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "price_from");
                        int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to");
                        int _cursorIndexOfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "size_from");
                        int _cursorIndexOfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "size_to");
                        int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bedrooms");
                        int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bathrooms");
                        int _cursorIndexOfRentalTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_terms");
                        int _cursorIndexOfOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "on_show");
                        int _cursorIndexOfOnAuction = CursorUtil.getColumnIndexOrThrow(_cursor, "on_auction");
                        int _cursorIndexOfRepossessed = CursorUtil.getColumnIndexOrThrow(_cursor, "repossessed");
                        int _cursorIndexOfIncludeDevelopments = CursorUtil.getColumnIndexOrThrow(_cursor, "include_developments");
                        int _cursorIndexOfSearchPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "search_polygon");
                        int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "search_date");
                        int _cursorIndexOfErfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_from");
                        int _cursorIndexOfErfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_to");
                        int _cursorIndexOfFloorSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_from");
                        int _cursorIndexOfFloorSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_to");
                        int _cursorIndexOfParkingSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_spaces");
                        int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_type");
                        int _cursorIndexOfIsPetFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pet_friendly");
                        int _cursorIndexOfHasGarden = CursorUtil.getColumnIndexOrThrow(_cursor, "has_garden");
                        int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pool");
                        int _cursorIndexOfHasFlatlet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_flatlet");
                        int _cursorIndexOfIsFurnished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_furnished");
                        int _cursorIndexOfIsRetirement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_retirement");
                        int _cursorIndexOfIsSecurityEstateOrCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_security_estate_or_cluster");
                        int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        // One map per relation, each keyed by recent_search_id. Every key gets its
                        // own empty list before any relation query runs.
                        LongSparseArray _collectionIncludeSearchArea = new LongSparseArray();
                        LongSparseArray _collectionDeveloperList = new LongSparseArray();
                        LongSparseArray _collectionDevelopmentList = new LongSparseArray();
                        LongSparseArray _collectionSavedPropertyType = new LongSparseArray();
                        // First pass: collect every id so each relation needs one batched query
                        // instead of one per row. For example, rows with ids 7, 9 and 7 again give
                        // each map the keys 7 and 9; containsKey stops the second 7 from replacing
                        // the first list.
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionIncludeSearchArea.containsKey(_tmpKey)) {
                                _collectionIncludeSearchArea.put(_tmpKey, new ArrayList<>());
                            }
                            long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDeveloperList.containsKey(_tmpKey_1)) {
                                _collectionDeveloperList.put(_tmpKey_1, new ArrayList<>());
                            }
                            long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDevelopmentList.containsKey(_tmpKey_2)) {
                                _collectionDevelopmentList.put(_tmpKey_2, new ArrayList<>());
                            }
                            long _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionSavedPropertyType.containsKey(_tmpKey_3)) {
                                _collectionSavedPropertyType.put(_tmpKey_3, new ArrayList<>());
                            }
                        }
                        // Rewinds to before the first row so the second loop's first moveToNext
                        // lands on row 0. Without the rewind, the second loop would find the
                        // cursor already past the end and add nothing.
                        _cursor.moveToPosition(-1);

                        // Each loader appends into lists already stored in its map. After these
                        // four calls, a search with no linked rows still has an empty list, not
                        // null.
                        RecentSearchDaoImpl.this.loadSearchAreas(_collectionIncludeSearchArea);

                        // Developer links load next, through a separate query run inside the same
                        // transaction.
                        RecentSearchDaoImpl.this.loadDevelopers(_collectionDeveloperList);

                        // Development links load after developers. The order of the four loads
                        // does not matter because each one writes only to its own map.
                        RecentSearchDaoImpl.this.loadDevelopments(_collectionDevelopmentList);

                        // Property types are the last relation loaded before the rows are
                        // assembled.
                        RecentSearchDaoImpl.this.loadPropertyTypes(_collectionSavedPropertyType);
                        // Presized to the row count, since the loop below adds exactly one
                        // RecentSearch per row.
                        _result = new ArrayList<RecentSearch>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            // The id is read as an int for PropertyDetails, while the map lookups
                            // below read the same column as a long.
                            int _tmpRecentSearchId = _cursor.getInt(_cursorIndexOfRecentSearchId);
                            int _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                            int _tmpDevelopmentType = _cursor.getInt(_cursorIndexOfDevelopmentType);
                            Double _tmpPriceFrom = _cursor.isNull(_cursorIndexOfPriceFrom) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceFrom));
                            Double _tmpPriceTo = _cursor.isNull(_cursorIndexOfPriceTo) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceTo));
                            Integer _tmpSizeFrom = _cursor.isNull(_cursorIndexOfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeFrom));
                            Integer _tmpSizeTo = _cursor.isNull(_cursorIndexOfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeTo));
                            Integer _tmpBedrooms = _cursor.isNull(_cursorIndexOfBedrooms) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBedrooms));
                            Double _tmpBathrooms = _cursor.isNull(_cursorIndexOfBathrooms) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfBathrooms));
                            // NULL text passes to jsonToIntegerList as null, so how an absent
                            // value turns into a list is up to that converter.
                            String jsonString = _cursor.isNull(_cursorIndexOfRentalTerms) ? null : _cursor.getString(_cursorIndexOfRentalTerms);
                            // Rental terms become a list through the converter that mirrors the
                            // JSON written at bind time.
                            List _tmpRentalTerms = converters.jsonToIntegerList(jsonString);
                            boolean _tmpOnShow = _cursor.getInt(_cursorIndexOfOnShow) != 0;
                            boolean _tmpOnAuction = _cursor.getInt(_cursorIndexOfOnAuction) != 0;
                            boolean _tmpRepossessed = _cursor.getInt(_cursorIndexOfRepossessed) != 0;
                            boolean _tmpIncludeDevelopments = _cursor.getInt(_cursorIndexOfIncludeDevelopments) != 0;
                            // The jsonString variable is reused for the polygon column; the rental
                            // terms value was already converted above.
                            jsonString = _cursor.isNull(_cursorIndexOfSearchPolygon) ? null : _cursor.getString(_cursorIndexOfSearchPolygon);
                            List _tmpSearchPolygon = converters.jsonToCoordinatesList(jsonString);
                            // search_date is parsed back with stringToDateTime, the counterpart of
                            // dateTimeToString used when writing.
                            String dateString = _cursor.isNull(_cursorIndexOfSearchDate) ? null : _cursor.getString(_cursorIndexOfSearchDate);
                            LocalDateTime _tmpSearchDate = converters.stringToDateTime(dateString);
                            Integer _tmpErfSizeFrom = _cursor.isNull(_cursorIndexOfErfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeFrom));
                            Integer _tmpErfSizeTo = _cursor.isNull(_cursorIndexOfErfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeTo));
                            Integer _tmpFloorSizeFrom = _cursor.isNull(_cursorIndexOfFloorSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeFrom));
                            Integer _tmpFloorSizeTo = _cursor.isNull(_cursorIndexOfFloorSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeTo));
                            Integer _tmpParkingSpaces = _cursor.isNull(_cursorIndexOfParkingSpaces) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingSpaces));
                            Integer _tmpParkingTypeId = _cursor.isNull(_cursorIndexOfParkingType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingType));
                            // A NULL parking_type column reaches the converter as a null id.
                            ParkingType _tmpParkingType = converters.idToParkingType(_tmpParkingTypeId);
                            boolean _tmpIsPetFriendly = _cursor.getInt(_cursorIndexOfIsPetFriendly) != 0;
                            boolean _tmpHasGarden = _cursor.getInt(_cursorIndexOfHasGarden) != 0;
                            boolean _tmpHasPool = _cursor.getInt(_cursorIndexOfHasPool) != 0;
                            boolean _tmpHasFlatlet = _cursor.getInt(_cursorIndexOfHasFlatlet) != 0;
                            // is_furnished is the only flag read as a nullable Boolean: NULL gives
                            // null, 0 gives false and any other value gives true. The other flags
                            // read NULL as 0, and so as false.
                            Integer _tmpIsFurnishedValue = _cursor.isNull(_cursorIndexOfIsFurnished) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFurnished));
                            // Keeps the third, unknown state that the bind side writes as NULL
                            // when getShowHouse is null.
                            Boolean _tmpIsFurnished = _tmpIsFurnishedValue == null ? null : Boolean.valueOf(_tmpIsFurnishedValue.intValue() != 0);
                            boolean _tmpIsRetirement = _cursor.getInt(_cursorIndexOfIsRetirement) != 0;
                            boolean _tmpIsSecurityEstateOrCluster = _cursor.getInt(_cursorIndexOfIsSecurityEstateOrCluster) != 0;
                            Integer _tmpAvailabilityId = _cursor.isNull(_cursorIndexOfAvailability) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAvailability));
                            // A NULL availability column reaches idToAvailability as a null id.
                            Availability _tmpAvailability = converters.idToAvailability(_tmpAvailabilityId);
                            // PropertyDetails takes the thirty column values in table column
                            // order, from recent_search_id through availability.
                            PropertyDetails _tmpRecentSearch = new PropertyDetails(_tmpRecentSearchId,
                                    _tmpSearchType,
                                    _tmpDevelopmentType,
                                    _tmpPriceFrom,
                                    _tmpPriceTo,
                                    _tmpSizeFrom,
                                    _tmpSizeTo,
                                    _tmpBedrooms,
                                    _tmpBathrooms,
                                    _tmpRentalTerms,
                                    _tmpOnShow,
                                    _tmpOnAuction,
                                    _tmpRepossessed,
                                    _tmpIncludeDevelopments,
                                    _tmpSearchPolygon,
                                    _tmpSearchDate,
                                    _tmpErfSizeFrom,
                                    _tmpErfSizeTo,
                                    _tmpFloorSizeFrom,
                                    _tmpFloorSizeTo,
                                    _tmpParkingSpaces,
                                    _tmpParkingType,
                                    _tmpIsPetFriendly,
                                    _tmpHasGarden,
                                    _tmpHasPool,
                                    _tmpHasFlatlet,
                                    _tmpIsFurnished,
                                    _tmpIsRetirement,
                                    _tmpIsSecurityEstateOrCluster,
                                    _tmpAvailability);

                            // Looks up the same id that was read in the first pass, and every such
                            // id was given a list there, so these lookups return the loaded lists,
                            // never null.
                            ArrayList _tmpIncludeSearchAreaCollection = (ArrayList) _collectionIncludeSearchArea.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDeveloperListCollection = (ArrayList) _collectionDeveloperList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDevelopmentListCollection = (ArrayList) _collectionDevelopmentList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpSavedPropertyTypeCollection = (ArrayList) _collectionSavedPropertyType.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            // Combines the row's PropertyDetails with its four relation lists. A
                            // search with no links gets four empty lists.
                            RecentSearch _item_1 = new RecentSearch(_tmpRecentSearch, _tmpIncludeSearchAreaCollection, _tmpDeveloperListCollection, _tmpDevelopmentListCollection, _tmpSavedPropertyTypeCollection);

                            _result.add(_item_1);
                        }
                        // Marks the read transaction successful so endTransaction finishes
                        // normally rather than rolling back.
                        RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        // The cursor is closed before the transaction ends, including when
                        // assembly throws.
                        _cursor.close();
                    }
                } finally {
                    // Always ends the transaction, so an exception from the query or a converter
                    // cannot leave it open.
                    RecentSearchDaoImpl.this.database.endTransaction();
                }
                // Reached only when no exception was thrown, so _result has been assigned.
                return _result;
            }

            // The pooled statement is released only when this Callable is garbage-collected, not
            // after each call. That keeps its bound arguments in place for repeated subscriptions.
            @Override
            protected void finalize() {
                // Returns the query object to Room's pool once the Callable is no longer
                // reachable.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe observeRecentSearchesByType(int searchType) {
        // One argument, the search type; the order direction is fixed in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentSearchEntity where search_type = ? order by search_date desc", 1);
        _statement.bindLong(1, searchType);

        // fromCallable defers the work until subscription. An empty table yields an empty list,
        // not an empty Maybe.
        return Maybe.fromCallable(new Callable() {
            @Override
            public List call() {
                // The transaction keeps the main rows and the four junction queries consistent
                // with one another.
                RecentSearchDaoImpl.this.database.beginTransaction();
                List _result;
                try {
                    // The true flag lets Room copy the result, because the cursor is traversed
                    // once to collect ids and again to build results.
                    Cursor _cursor = DBUtil.query(RecentSearchDaoImpl.this.database, _statement, true, (android.os.CancellationSignal) null);
                    try {
                        // Each index is resolved by column name, so this reader does not depend on
                        // the table's physical column order.
                        int _cursorIndexOfRecentSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_search_id");
                        int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                        int _cursorIndexOfDevelopmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "development_type");
                        int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "price_from");
                        int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to");
                        int _cursorIndexOfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "size_from");
                        int _cursorIndexOfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "size_to");
                        int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bedrooms");
                        int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bathrooms");
                        int _cursorIndexOfRentalTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_terms");
                        int _cursorIndexOfOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "on_show");
                        int _cursorIndexOfOnAuction = CursorUtil.getColumnIndexOrThrow(_cursor, "on_auction");
                        int _cursorIndexOfRepossessed = CursorUtil.getColumnIndexOrThrow(_cursor, "repossessed");
                        int _cursorIndexOfIncludeDevelopments = CursorUtil.getColumnIndexOrThrow(_cursor, "include_developments");
                        int _cursorIndexOfSearchPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "search_polygon");
                        int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "search_date");
                        int _cursorIndexOfErfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_from");
                        int _cursorIndexOfErfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_to");
                        int _cursorIndexOfFloorSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_from");
                        int _cursorIndexOfFloorSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_to");
                        int _cursorIndexOfParkingSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_spaces");
                        int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_type");
                        int _cursorIndexOfIsPetFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pet_friendly");
                        int _cursorIndexOfHasGarden = CursorUtil.getColumnIndexOrThrow(_cursor, "has_garden");
                        int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pool");
                        int _cursorIndexOfHasFlatlet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_flatlet");
                        int _cursorIndexOfIsFurnished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_furnished");
                        int _cursorIndexOfIsRetirement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_retirement");
                        int _cursorIndexOfIsSecurityEstateOrCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_security_estate_or_cluster");
                        int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        // Four maps are filled with empty lists per id before the relation queries
                        // run.
                        LongSparseArray _collectionIncludeSearchArea = new LongSparseArray();
                        LongSparseArray _collectionDeveloperList = new LongSparseArray();
                        LongSparseArray _collectionDevelopmentList = new LongSparseArray();
                        LongSparseArray _collectionSavedPropertyType = new LongSparseArray();
                        // Deduplicates ids across rows so each relation query binds each id only
                        // once.
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionIncludeSearchArea.containsKey(_tmpKey)) {
                                _collectionIncludeSearchArea.put(_tmpKey, new ArrayList<>());
                            }
                            long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDeveloperList.containsKey(_tmpKey_1)) {
                                _collectionDeveloperList.put(_tmpKey_1, new ArrayList<>());
                            }
                            long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDevelopmentList.containsKey(_tmpKey_2)) {
                                _collectionDevelopmentList.put(_tmpKey_2, new ArrayList<>());
                            }
                            long _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionSavedPropertyType.containsKey(_tmpKey_3)) {
                                _collectionSavedPropertyType.put(_tmpKey_3, new ArrayList<>());
                            }
                        }
                        // Resets the cursor so the assembly loop starts again at the first row.
                        _cursor.moveToPosition(-1);

                        // The four loaders fill the maps' lists in place; none of them returns a
                        // value.
                        RecentSearchDaoImpl.this.loadSearchAreas(_collectionIncludeSearchArea);

                        RecentSearchDaoImpl.this.loadDevelopers(_collectionDeveloperList);

                        RecentSearchDaoImpl.this.loadDevelopments(_collectionDevelopmentList);

                        RecentSearchDaoImpl.this.loadPropertyTypes(_collectionSavedPropertyType);
                        // One result slot per row that the search-type filter returned.
                        _result = new ArrayList<RecentSearch>(_cursor.getCount());
                        // Second pass: the cursor is read in the same order as the first, newest
                        // first.
                        while (_cursor.moveToNext()) {
                            int _tmpRecentSearchId = _cursor.getInt(_cursorIndexOfRecentSearchId);
                            int _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                            int _tmpDevelopmentType = _cursor.getInt(_cursorIndexOfDevelopmentType);
                            Double _tmpPriceFrom = _cursor.isNull(_cursorIndexOfPriceFrom) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceFrom));
                            Double _tmpPriceTo = _cursor.isNull(_cursorIndexOfPriceTo) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceTo));
                            Integer _tmpSizeFrom = _cursor.isNull(_cursorIndexOfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeFrom));
                            Integer _tmpSizeTo = _cursor.isNull(_cursorIndexOfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeTo));
                            Integer _tmpBedrooms = _cursor.isNull(_cursorIndexOfBedrooms) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBedrooms));
                            Double _tmpBathrooms = _cursor.isNull(_cursorIndexOfBathrooms) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfBathrooms));
                            // A NULL rental_terms column is handed to the converter as null.
                            String jsonString = _cursor.isNull(_cursorIndexOfRentalTerms) ? null : _cursor.getString(_cursorIndexOfRentalTerms);
                            List _tmpRentalTerms = converters.jsonToIntegerList(jsonString);
                            boolean _tmpOnShow = _cursor.getInt(_cursorIndexOfOnShow) != 0;
                            boolean _tmpOnAuction = _cursor.getInt(_cursorIndexOfOnAuction) != 0;
                            boolean _tmpRepossessed = _cursor.getInt(_cursorIndexOfRepossessed) != 0;
                            boolean _tmpIncludeDevelopments = _cursor.getInt(_cursorIndexOfIncludeDevelopments) != 0;
                            // The polygon column is decoded with jsonToCoordinatesList, separately
                            // from the integer list above.
                            jsonString = _cursor.isNull(_cursorIndexOfSearchPolygon) ? null : _cursor.getString(_cursorIndexOfSearchPolygon);
                            List _tmpSearchPolygon = converters.jsonToCoordinatesList(jsonString);
                            // The stored date text goes back through stringToDateTime, the reverse
                            // of the conversion used at bind time.
                            String dateString = _cursor.isNull(_cursorIndexOfSearchDate) ? null : _cursor.getString(_cursorIndexOfSearchDate);
                            LocalDateTime _tmpSearchDate = converters.stringToDateTime(dateString);
                            Integer _tmpErfSizeFrom = _cursor.isNull(_cursorIndexOfErfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeFrom));
                            Integer _tmpErfSizeTo = _cursor.isNull(_cursorIndexOfErfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeTo));
                            Integer _tmpFloorSizeFrom = _cursor.isNull(_cursorIndexOfFloorSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeFrom));
                            Integer _tmpFloorSizeTo = _cursor.isNull(_cursorIndexOfFloorSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeTo));
                            Integer _tmpParkingSpaces = _cursor.isNull(_cursorIndexOfParkingSpaces) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingSpaces));
                            Integer _tmpParkingTypeId = _cursor.isNull(_cursorIndexOfParkingType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingType));
                            ParkingType _tmpParkingType = converters.idToParkingType(_tmpParkingTypeId);
                            boolean _tmpIsPetFriendly = _cursor.getInt(_cursorIndexOfIsPetFriendly) != 0;
                            boolean _tmpHasGarden = _cursor.getInt(_cursorIndexOfHasGarden) != 0;
                            boolean _tmpHasPool = _cursor.getInt(_cursorIndexOfHasPool) != 0;
                            boolean _tmpHasFlatlet = _cursor.getInt(_cursorIndexOfHasFlatlet) != 0;
                            // Nullable furnished flag: NULL gives null, otherwise nonzero gives
                            // true.
                            Integer _tmpIsFurnishedValue = _cursor.isNull(_cursorIndexOfIsFurnished) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFurnished));
                            Boolean _tmpIsFurnished = _tmpIsFurnishedValue == null ? null : Boolean.valueOf(_tmpIsFurnishedValue.intValue() != 0);
                            boolean _tmpIsRetirement = _cursor.getInt(_cursorIndexOfIsRetirement) != 0;
                            boolean _tmpIsSecurityEstateOrCluster = _cursor.getInt(_cursorIndexOfIsSecurityEstateOrCluster) != 0;
                            Integer _tmpAvailabilityId = _cursor.isNull(_cursorIndexOfAvailability) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAvailability));
                            Availability _tmpAvailability = converters.idToAvailability(_tmpAvailabilityId);
                            // Builds the PropertyDetails from all thirty columns, with the
                            // relation lists attached afterwards through RecentSearch.
                            PropertyDetails _tmpRecentSearch = new PropertyDetails(_tmpRecentSearchId,
                                    _tmpSearchType,
                                    _tmpDevelopmentType,
                                    _tmpPriceFrom,
                                    _tmpPriceTo,
                                    _tmpSizeFrom,
                                    _tmpSizeTo,
                                    _tmpBedrooms,
                                    _tmpBathrooms,
                                    _tmpRentalTerms,
                                    _tmpOnShow,
                                    _tmpOnAuction,
                                    _tmpRepossessed,
                                    _tmpIncludeDevelopments,
                                    _tmpSearchPolygon,
                                    _tmpSearchDate,
                                    _tmpErfSizeFrom,
                                    _tmpErfSizeTo,
                                    _tmpFloorSizeFrom,
                                    _tmpFloorSizeTo,
                                    _tmpParkingSpaces,
                                    _tmpParkingType,
                                    _tmpIsPetFriendly,
                                    _tmpHasGarden,
                                    _tmpHasPool,
                                    _tmpHasFlatlet,
                                    _tmpIsFurnished,
                                    _tmpIsRetirement,
                                    _tmpIsSecurityEstateOrCluster,
                                    _tmpAvailability);

                            // Never null, because the first pass registered this row's id in every
                            // map.
                            ArrayList _tmpIncludeSearchAreaCollection = (ArrayList) _collectionIncludeSearchArea.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDeveloperListCollection = (ArrayList) _collectionDeveloperList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDevelopmentListCollection = (ArrayList) _collectionDevelopmentList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpSavedPropertyTypeCollection = (ArrayList) _collectionSavedPropertyType.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            // Each RecentSearch shares its list instances with the maps, which are
                            // not used again after this method.
                            RecentSearch _item_1 = new RecentSearch(_tmpRecentSearch, _tmpIncludeSearchAreaCollection, _tmpDeveloperListCollection, _tmpDevelopmentListCollection, _tmpSavedPropertyTypeCollection);

                            _result.add(_item_1);
                        }
                        // Commits the read-only transaction so it ends without a rollback.
                        RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Always ends the transaction, on success or after an exception.
                    RecentSearchDaoImpl.this.database.endTransaction();
                }
                return _result;
            }

            // Keeps the bound statement until the Callable is garbage-collected, so resubscribing
            // reuses the same search type.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertRecentSearchSearchArea(RecentSearchSearchAreaEntity crossRef) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Room's insert with OR REPLACE either adds the row or replaces the conflicting one,
            // and nothing is returned.
            this.searchAreaInsertionAdapter.insert(crossRef);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe observeRecentSearchesLimited(int limit) {
        // The only argument is the LIMIT count. A negative value means SQLite applies no upper
        // bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentSearchEntity order by search_date desc limit ?", 1);
        _statement.bindLong(1, limit);

        // Runs lazily on subscription and emits one list value, which is empty when the table has
        // no rows.
        return Maybe.fromCallable(new Callable() {
            @Override
            public List call() {
                // One transaction spans the main query and the four relation queries.
                RecentSearchDaoImpl.this.database.beginTransaction();
                List _result;
                try {
                    // The true flag allows Room to copy the cursor, since the code reads it in two
                    // passes.
                    Cursor _cursor = DBUtil.query(RecentSearchDaoImpl.this.database, _statement, true, (android.os.CancellationSignal) null);
                    try {
                        int _cursorIndexOfRecentSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_search_id");
                        int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                        int _cursorIndexOfDevelopmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "development_type");
                        int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "price_from");
                        int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to");
                        int _cursorIndexOfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "size_from");
                        int _cursorIndexOfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "size_to");
                        int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bedrooms");
                        int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bathrooms");
                        int _cursorIndexOfRentalTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_terms");
                        int _cursorIndexOfOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "on_show");
                        int _cursorIndexOfOnAuction = CursorUtil.getColumnIndexOrThrow(_cursor, "on_auction");
                        int _cursorIndexOfRepossessed = CursorUtil.getColumnIndexOrThrow(_cursor, "repossessed");
                        int _cursorIndexOfIncludeDevelopments = CursorUtil.getColumnIndexOrThrow(_cursor, "include_developments");
                        int _cursorIndexOfSearchPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "search_polygon");
                        int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "search_date");
                        int _cursorIndexOfErfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_from");
                        int _cursorIndexOfErfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_to");
                        int _cursorIndexOfFloorSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_from");
                        int _cursorIndexOfFloorSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_to");
                        int _cursorIndexOfParkingSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_spaces");
                        int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_type");
                        int _cursorIndexOfIsPetFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pet_friendly");
                        int _cursorIndexOfHasGarden = CursorUtil.getColumnIndexOrThrow(_cursor, "has_garden");
                        int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pool");
                        int _cursorIndexOfHasFlatlet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_flatlet");
                        int _cursorIndexOfIsFurnished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_furnished");
                        int _cursorIndexOfIsRetirement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_retirement");
                        int _cursorIndexOfIsSecurityEstateOrCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_security_estate_or_cluster");
                        int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                        // One map per relation, keyed by recent search id.
                        LongSparseArray _collectionIncludeSearchArea = new LongSparseArray();
                        LongSparseArray _collectionDeveloperList = new LongSparseArray();
                        LongSparseArray _collectionDevelopmentList = new LongSparseArray();
                        LongSparseArray _collectionSavedPropertyType = new LongSparseArray();
                        // First pass collects distinct ids. With limit 2 and ids 5 and 8, each map
                        // ends up holding the keys 5 and 8.
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionIncludeSearchArea.containsKey(_tmpKey)) {
                                _collectionIncludeSearchArea.put(_tmpKey, new ArrayList<>());
                            }
                            long _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDeveloperList.containsKey(_tmpKey_1)) {
                                _collectionDeveloperList.put(_tmpKey_1, new ArrayList<>());
                            }
                            long _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionDevelopmentList.containsKey(_tmpKey_2)) {
                                _collectionDevelopmentList.put(_tmpKey_2, new ArrayList<>());
                            }
                            long _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecentSearchId);
                            if (!_collectionSavedPropertyType.containsKey(_tmpKey_3)) {
                                _collectionSavedPropertyType.put(_tmpKey_3, new ArrayList<>());
                            }
                        }
                        // Back to before row 0, so the assembly loop visits every row again.
                        _cursor.moveToPosition(-1);

                        // Loaders run after all ids are known, one batched IN query each, or
                        // several when more than 999 ids are collected.
                        RecentSearchDaoImpl.this.loadSearchAreas(_collectionIncludeSearchArea);

                        RecentSearchDaoImpl.this.loadDevelopers(_collectionDeveloperList);

                        RecentSearchDaoImpl.this.loadDevelopments(_collectionDevelopmentList);

                        RecentSearchDaoImpl.this.loadPropertyTypes(_collectionSavedPropertyType);
                        // Capacity equals the number of rows the LIMIT let through.
                        _result = new ArrayList<RecentSearch>(_cursor.getCount());
                        // Builds one RecentSearch per row, keeping the query's newest-first order.
                        while (_cursor.moveToNext()) {
                            int _tmpRecentSearchId = _cursor.getInt(_cursorIndexOfRecentSearchId);
                            int _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                            int _tmpDevelopmentType = _cursor.getInt(_cursorIndexOfDevelopmentType);
                            Double _tmpPriceFrom = _cursor.isNull(_cursorIndexOfPriceFrom) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceFrom));
                            Double _tmpPriceTo = _cursor.isNull(_cursorIndexOfPriceTo) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceTo));
                            Integer _tmpSizeFrom = _cursor.isNull(_cursorIndexOfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeFrom));
                            Integer _tmpSizeTo = _cursor.isNull(_cursorIndexOfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeTo));
                            Integer _tmpBedrooms = _cursor.isNull(_cursorIndexOfBedrooms) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBedrooms));
                            Double _tmpBathrooms = _cursor.isNull(_cursorIndexOfBathrooms) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfBathrooms));
                            // Rental terms text, possibly null, goes to jsonToIntegerList.
                            String jsonString = _cursor.isNull(_cursorIndexOfRentalTerms) ? null : _cursor.getString(_cursorIndexOfRentalTerms);
                            List _tmpRentalTerms = converters.jsonToIntegerList(jsonString);
                            boolean _tmpOnShow = _cursor.getInt(_cursorIndexOfOnShow) != 0;
                            boolean _tmpOnAuction = _cursor.getInt(_cursorIndexOfOnAuction) != 0;
                            boolean _tmpRepossessed = _cursor.getInt(_cursorIndexOfRepossessed) != 0;
                            boolean _tmpIncludeDevelopments = _cursor.getInt(_cursorIndexOfIncludeDevelopments) != 0;
                            jsonString = _cursor.isNull(_cursorIndexOfSearchPolygon) ? null : _cursor.getString(_cursorIndexOfSearchPolygon);
                            List _tmpSearchPolygon = converters.jsonToCoordinatesList(jsonString);
                            // search_date is parsed by the same converter used in the other
                            // readers.
                            String dateString = _cursor.isNull(_cursorIndexOfSearchDate) ? null : _cursor.getString(_cursorIndexOfSearchDate);
                            LocalDateTime _tmpSearchDate = converters.stringToDateTime(dateString);
                            Integer _tmpErfSizeFrom = _cursor.isNull(_cursorIndexOfErfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeFrom));
                            Integer _tmpErfSizeTo = _cursor.isNull(_cursorIndexOfErfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeTo));
                            Integer _tmpFloorSizeFrom = _cursor.isNull(_cursorIndexOfFloorSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeFrom));
                            Integer _tmpFloorSizeTo = _cursor.isNull(_cursorIndexOfFloorSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeTo));
                            Integer _tmpParkingSpaces = _cursor.isNull(_cursorIndexOfParkingSpaces) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingSpaces));
                            Integer _tmpParkingTypeId = _cursor.isNull(_cursorIndexOfParkingType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingType));
                            ParkingType _tmpParkingType = converters.idToParkingType(_tmpParkingTypeId);
                            boolean _tmpIsPetFriendly = _cursor.getInt(_cursorIndexOfIsPetFriendly) != 0;
                            boolean _tmpHasGarden = _cursor.getInt(_cursorIndexOfHasGarden) != 0;
                            boolean _tmpHasPool = _cursor.getInt(_cursorIndexOfHasPool) != 0;
                            boolean _tmpHasFlatlet = _cursor.getInt(_cursorIndexOfHasFlatlet) != 0;
                            // The furnished column is the only one here that keeps NULL as a
                            // distinct null Boolean.
                            Integer _tmpIsFurnishedValue = _cursor.isNull(_cursorIndexOfIsFurnished) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFurnished));
                            Boolean _tmpIsFurnished = _tmpIsFurnishedValue == null ? null : Boolean.valueOf(_tmpIsFurnishedValue.intValue() != 0);
                            boolean _tmpIsRetirement = _cursor.getInt(_cursorIndexOfIsRetirement) != 0;
                            boolean _tmpIsSecurityEstateOrCluster = _cursor.getInt(_cursorIndexOfIsSecurityEstateOrCluster) != 0;
                            Integer _tmpAvailabilityId = _cursor.isNull(_cursorIndexOfAvailability) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAvailability));
                            Availability _tmpAvailability = converters.idToAvailability(_tmpAvailabilityId);
                            PropertyDetails _tmpRecentSearch = new PropertyDetails(_tmpRecentSearchId,
                                    _tmpSearchType,
                                    _tmpDevelopmentType,
                                    _tmpPriceFrom,
                                    _tmpPriceTo,
                                    _tmpSizeFrom,
                                    _tmpSizeTo,
                                    _tmpBedrooms,
                                    _tmpBathrooms,
                                    _tmpRentalTerms,
                                    _tmpOnShow,
                                    _tmpOnAuction,
                                    _tmpRepossessed,
                                    _tmpIncludeDevelopments,
                                    _tmpSearchPolygon,
                                    _tmpSearchDate,
                                    _tmpErfSizeFrom,
                                    _tmpErfSizeTo,
                                    _tmpFloorSizeFrom,
                                    _tmpFloorSizeTo,
                                    _tmpParkingSpaces,
                                    _tmpParkingType,
                                    _tmpIsPetFriendly,
                                    _tmpHasGarden,
                                    _tmpHasPool,
                                    _tmpHasFlatlet,
                                    _tmpIsFurnished,
                                    _tmpIsRetirement,
                                    _tmpIsSecurityEstateOrCluster,
                                    _tmpAvailability);

                            // The id registered in the first pass guarantees a non-null list for
                            // this row.
                            ArrayList _tmpIncludeSearchAreaCollection = (ArrayList) _collectionIncludeSearchArea.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDeveloperListCollection = (ArrayList) _collectionDeveloperList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpDevelopmentListCollection = (ArrayList) _collectionDevelopmentList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            ArrayList _tmpSavedPropertyTypeCollection = (ArrayList) _collectionSavedPropertyType.get(_cursor.getLong(_cursorIndexOfRecentSearchId));

                            // The four lists come from the loaders and are empty for a search with
                            // no links.
                            RecentSearch _item_1 = new RecentSearch(_tmpRecentSearch, _tmpIncludeSearchAreaCollection, _tmpDeveloperListCollection, _tmpDevelopmentListCollection, _tmpSavedPropertyTypeCollection);

                            _result.add(_item_1);
                        }
                        // Marks the read transaction successful before the cursor is closed.
                        RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // Ends the transaction in every case.
                    RecentSearchDaoImpl.this.database.endTransaction();
                }
                return _result;
            }

            // Releases the pooled statement only when the Callable itself is collected, so
            // resubscribing keeps the bound limit.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertRecentSearchPropertyType(RecentSearchPropertyTypeEntity crossRef) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A duplicate link succeeds because of OR REPLACE.
            this.propertyTypeInsertionAdapter.insert(crossRef);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertRecentSearchDeveloper(RecentSearchDeveloperEntity crossRef) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // loadDevelopers later reads links written here through its inner join.
            this.developerInsertionAdapter.insert(crossRef);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public RecentSearch getLatestRecentSearch() {
        // No bound arguments; the limit of one row is fixed in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM RecentSearchEntity order by search_date desc limit 1", 0);
        // Checked before the transaction begins, so a call from inside a coroutine-based
        // transaction fails without side effects.
        this.database.assertNotSuspendingTransaction();
        // The transaction spans the main row and its four relation queries.
        this.database.beginTransaction();
        RecentSearch _result;
        try {
            // The true flag allows Room to copy the cursor, which is read twice below.
            Cursor _cursor = DBUtil.query(this.database, _statement, true, (android.os.CancellationSignal) null);
            try {
                int _cursorIndexOfRecentSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_search_id");
                int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "search_type");
                int _cursorIndexOfDevelopmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "development_type");
                int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "price_from");
                int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "price_to");
                int _cursorIndexOfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "size_from");
                int _cursorIndexOfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "size_to");
                int _cursorIndexOfBedrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bedrooms");
                int _cursorIndexOfBathrooms = CursorUtil.getColumnIndexOrThrow(_cursor, "bathrooms");
                int _cursorIndexOfRentalTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_terms");
                int _cursorIndexOfOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "on_show");
                int _cursorIndexOfOnAuction = CursorUtil.getColumnIndexOrThrow(_cursor, "on_auction");
                int _cursorIndexOfRepossessed = CursorUtil.getColumnIndexOrThrow(_cursor, "repossessed");
                int _cursorIndexOfIncludeDevelopments = CursorUtil.getColumnIndexOrThrow(_cursor, "include_developments");
                int _cursorIndexOfSearchPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "search_polygon");
                int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "search_date");
                int _cursorIndexOfErfSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_from");
                int _cursorIndexOfErfSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "erf_size_to");
                int _cursorIndexOfFloorSizeFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_from");
                int _cursorIndexOfFloorSizeTo = CursorUtil.getColumnIndexOrThrow(_cursor, "floor_size_to");
                int _cursorIndexOfParkingSpaces = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_spaces");
                int _cursorIndexOfParkingType = CursorUtil.getColumnIndexOrThrow(_cursor, "parking_type");
                int _cursorIndexOfIsPetFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pet_friendly");
                int _cursorIndexOfHasGarden = CursorUtil.getColumnIndexOrThrow(_cursor, "has_garden");
                int _cursorIndexOfHasPool = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pool");
                int _cursorIndexOfHasFlatlet = CursorUtil.getColumnIndexOrThrow(_cursor, "has_flatlet");
                int _cursorIndexOfIsFurnished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_furnished");
                int _cursorIndexOfIsRetirement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_retirement");
                int _cursorIndexOfIsSecurityEstateOrCluster = CursorUtil.getColumnIndexOrThrow(_cursor, "is_security_estate_or_cluster");
                int _cursorIndexOfAvailability = CursorUtil.getColumnIndexOrThrow(_cursor, "availability");
                // Same four relation maps as the list readers use, here holding at most one key
                // each.
                LongSparseArray _collectionIncludeSearchArea = new LongSparseArray();
                LongSparseArray _collectionDeveloperList = new LongSparseArray();
                LongSparseArray _collectionDevelopmentList = new LongSparseArray();
                LongSparseArray _collectionSavedPropertyType = new LongSparseArray();
                // LIMIT 1 returns at most one row, so this loop records at most one id in each
                // map.
                while (_cursor.moveToNext()) {
                    long cursorGetLong = _cursor.getLong(_cursorIndexOfRecentSearchId);
                    if (!_collectionIncludeSearchArea.containsKey(cursorGetLong)) {
                        _collectionIncludeSearchArea.put(cursorGetLong, new ArrayList<>());
                    }
                    cursorGetLong = _cursor.getLong(_cursorIndexOfRecentSearchId);
                    if (!_collectionDeveloperList.containsKey(cursorGetLong)) {
                        _collectionDeveloperList.put(cursorGetLong, new ArrayList<>());
                    }
                    cursorGetLong = _cursor.getLong(_cursorIndexOfRecentSearchId);
                    if (!_collectionDevelopmentList.containsKey(cursorGetLong)) {
                        _collectionDevelopmentList.put(cursorGetLong, new ArrayList<>());
                    }
                    cursorGetLong = _cursor.getLong(_cursorIndexOfRecentSearchId);
                    if (!_collectionSavedPropertyType.containsKey(cursorGetLong)) {
                        _collectionSavedPropertyType.put(cursorGetLong, new ArrayList<>());
                    }
                }
                // Rewinds before the relation loads. moveToFirst below would also reposition the
                // cursor, so this step keeps the pattern shared with the other readers.
                _cursor.moveToPosition(-1);
                // With an empty table every map is empty, and each loader returns without
                // querying.
                loadSearchAreas(_collectionIncludeSearchArea);
                loadDevelopers(_collectionDeveloperList);
                loadDevelopments(_collectionDevelopmentList);
                loadPropertyTypes(_collectionSavedPropertyType);
                // moveToFirst is false on an empty result, which leads to the null branch.
                // Otherwise only the single row is read.
                if (_cursor.moveToFirst()) {
                    int _tmpRecentSearchId = _cursor.getInt(_cursorIndexOfRecentSearchId);
                    int _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                    int _tmpDevelopmentType = _cursor.getInt(_cursorIndexOfDevelopmentType);
                    Double _tmpPriceFrom = _cursor.isNull(_cursorIndexOfPriceFrom) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceFrom));
                    Double _tmpPriceTo = _cursor.isNull(_cursorIndexOfPriceTo) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfPriceTo));
                    Integer _tmpSizeFrom = _cursor.isNull(_cursorIndexOfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeFrom));
                    Integer _tmpSizeTo = _cursor.isNull(_cursorIndexOfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSizeTo));
                    Integer _tmpBedrooms = _cursor.isNull(_cursorIndexOfBedrooms) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfBedrooms));
                    Double _tmpBathrooms = _cursor.isNull(_cursorIndexOfBathrooms) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfBathrooms));
                    // Rental terms text, which may be null, before conversion by
                    // jsonToIntegerList.
                    String _tmpRentalTerms = _cursor.isNull(_cursorIndexOfRentalTerms) ? null : _cursor.getString(_cursorIndexOfRentalTerms);
                    List _tmpRentalTerms2 = converters.jsonToIntegerList(_tmpRentalTerms);
                    boolean _tmpOnShow = _cursor.getInt(_cursorIndexOfOnShow) != 0;
                    boolean _tmpOnAuction = _cursor.getInt(_cursorIndexOfOnAuction) != 0;
                    boolean _tmpRepossessed = _cursor.getInt(_cursorIndexOfRepossessed) != 0;
                    boolean _tmpIncludeDevelopments = _cursor.getInt(_cursorIndexOfIncludeDevelopments) != 0;
                    String _tmpSearchPolygon = _cursor.isNull(_cursorIndexOfSearchPolygon) ? null : _cursor.getString(_cursorIndexOfSearchPolygon);
                    List _tmpSearchPolygon2 = converters.jsonToCoordinatesList(_tmpSearchPolygon);
                    String _tmpSearchDateString = _cursor.isNull(_cursorIndexOfSearchDate) ? null : _cursor.getString(_cursorIndexOfSearchDate);
                    LocalDateTime _tmpSearchDate = converters.stringToDateTime(_tmpSearchDateString);
                    Integer _tmpErfSizeFrom = _cursor.isNull(_cursorIndexOfErfSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeFrom));
                    Integer _tmpErfSizeTo = _cursor.isNull(_cursorIndexOfErfSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErfSizeTo));
                    Integer _tmpFloorSizeFrom = _cursor.isNull(_cursorIndexOfFloorSizeFrom) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeFrom));
                    Integer _tmpFloorSizeTo = _cursor.isNull(_cursorIndexOfFloorSizeTo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfFloorSizeTo));
                    Integer _tmpParkingSpaces = _cursor.isNull(_cursorIndexOfParkingSpaces) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingSpaces));
                    Integer _tmpParkingTypeId = _cursor.isNull(_cursorIndexOfParkingType) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfParkingType));
                    ParkingType _tmpParkingType = converters.idToParkingType(_tmpParkingTypeId);
                    boolean _tmpIsPetFriendly = _cursor.getInt(_cursorIndexOfIsPetFriendly) != 0;
                    boolean _tmpHasGarden = _cursor.getInt(_cursorIndexOfHasGarden) != 0;
                    boolean _tmpHasPool = _cursor.getInt(_cursorIndexOfHasPool) != 0;
                    boolean _tmpHasFlatlet = _cursor.getInt(_cursorIndexOfHasFlatlet) != 0;
                    // Nullable furnished flag: NULL gives null, 0 gives false and any other value
                    // gives true.
                    Integer _tmpIsFurnishedId = _cursor.isNull(_cursorIndexOfIsFurnished) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFurnished));
                    Boolean _tmpIsFurnished = _tmpIsFurnishedId == null ? null : Boolean.valueOf(_tmpIsFurnishedId.intValue() != 0);
                    boolean _tmpIsRetirement = _cursor.getInt(_cursorIndexOfIsRetirement) != 0;
                    boolean _tmpIsSecurityEstateOrCluster = _cursor.getInt(_cursorIndexOfIsSecurityEstateOrCluster) != 0;
                    Integer _tmpAvailabilityId = _cursor.isNull(_cursorIndexOfAvailability) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAvailability));
                    Availability _tmpAvailability = converters.idToAvailability(_tmpAvailabilityId);
                    // Builds the thirty-field PropertyDetails in the same argument order as the
                    // list readers.
                    PropertyDetails _tmpRecentSearch = new PropertyDetails(_tmpRecentSearchId, _tmpSearchType, _tmpDevelopmentType, _tmpPriceFrom, _tmpPriceTo, _tmpSizeFrom, _tmpSizeTo, _tmpBedrooms, _tmpBathrooms, _tmpRentalTerms2, _tmpOnShow, _tmpOnAuction, _tmpRepossessed, _tmpIncludeDevelopments, _tmpSearchPolygon2, _tmpSearchDate, _tmpErfSizeFrom, _tmpErfSizeTo, _tmpFloorSizeFrom, _tmpFloorSizeTo, _tmpParkingSpaces, _tmpParkingType, _tmpIsPetFriendly, _tmpHasGarden, _tmpHasPool, _tmpHasFlatlet, _tmpIsFurnished, _tmpIsRetirement, _tmpIsSecurityEstateOrCluster, _tmpAvailability);
                    // This lookup always finds a list, because the first pass registered this
                    // row's id.
                    ArrayList _tmpIncludeSearchAreaCollection = (ArrayList) _collectionIncludeSearchArea.get(_cursor.getLong(_cursorIndexOfRecentSearchId));
                    ArrayList _tmpDeveloperListCollection = (ArrayList) _collectionDeveloperList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));
                    ArrayList _tmpDevelopmentListCollection = (ArrayList) _collectionDevelopmentList.get(_cursor.getLong(_cursorIndexOfRecentSearchId));
                    ArrayList _tmpSavedPropertyTypeCollection = (ArrayList) _collectionSavedPropertyType.get(_cursor.getLong(_cursorIndexOfRecentSearchId));
                    // The single RecentSearch combines the row with its four relation lists, any
                    // of which may be empty.
                    _result = new RecentSearch(_tmpRecentSearch, _tmpIncludeSearchAreaCollection, _tmpDeveloperListCollection, _tmpDevelopmentListCollection, _tmpSavedPropertyTypeCollection);
                } else {
                    // An empty table yields null, not an exception.
                    _result = null;
                }
                // Marks success even for the null result, since nothing was written.
                this.database.setTransactionSuccessful();
            } finally {
                _cursor.close();
                // Released together with the cursor, because this method uses the statement for
                // one call only.
                _statement.release();
            }
        } finally {
            // Ends the transaction after the statement has been released.
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public void deleteRecentSearches(List searches) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per element, binding each element's listing id;
            // it also returns a row count, which is ignored here.
            this.recentSearchDeletionAdapter.handleMultiple(searches);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertRecentSearch(PropertyDetails recentSearch) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Insert first; on a uniqueness conflict the update half rewrites the row matching the
            // listing id.
            long _result = this.recentSearchUpsertionAdapter.upsertAndReturnId(recentSearch);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired, then bound before the transaction opens.
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        // Binds the int id to the single placeholder of the DELETE.
        _stmt.bindLong(1, id);
        try {
            this.database.beginTransaction();
            try {
                // The number of affected rows is not returned to the caller.
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Gives the compiled statement back for the next deleteById call.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void insertRecentSearchDevelopment(RecentSearchDevelopmentEntity crossRef) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // OR REPLACE makes the insert succeed even when the same link already exists.
            this.developmentInsertionAdapter.insert(crossRef);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long upsertRecentSearch(RecentSearch obj) {
        // Opens the transaction that wraps the whole default body.
        this.database.beginTransaction();
        try {
            // Passes this instance so that any DAO calls the default body makes go to the methods
            // of this class, inside the open transaction.
            long _result = RecentSearchDao.DefaultImpls.upsertRecentSearch(this, obj);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
