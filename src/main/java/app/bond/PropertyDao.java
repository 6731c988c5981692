/*
 * Stores and reads one block of setup data in SQLite through Room: a single
 * InitializationDataEntity row plus child rows in five tables that point back to it through
 * initialization_data_id. Writes go through adapters built once in the constructor, and each
 * public insert wraps one adapter call in its own transaction. Reads compile a RoomSQLiteQuery,
 * walk a Cursor and map its columns into entity objects. getInitializationDataWithRelations ties
 * the parts together: it reads the parent row, puts its id into five key maps and hands them to
 * the private loaders, which fill the child lists with IN queries. Every public query and insert
 * method except saveInitializationData calls assertNotMainThread, so callers must run them off the
 * main thread.
 */
package app.bond;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.listing.BookingRecord;
import app.listing.ListingSnapshot;
import app.listing.RentPriceRangeEntity;
import app.listing.SalePriceRangeEntity;
import app.listing.SavedListing;
import app.listing.SizeRangeEntity;
import app.models.InitializationData2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements PropertyRepository on top of one RoomDatabase. The database reference and the six
 * statement adapters are set once in the constructor and never reassigned, so one instance serves
 * every call.
 */
public final class PropertyDao implements PropertyRepository {
    /**
     * Shared by every query, adapter and transaction below, so all reads and writes of this class
     * run against one database.
     */
    private final RoomDatabase __db;
    /**
     * Writes ListingSnapshot objects into the InitializationDataEntity table; the field is named
     * after the table, not after the Java type it binds.
     */
    private final EntityInsertionAdapter<ListingSnapshot> __insertionAdapterOfInitializationDataEntity;
    private final EntityInsertionAdapter<SalePriceRangeEntity> __insertionAdapterOfSalePriceRangeEntity;
    private final EntityInsertionAdapter<RentPriceRangeEntity> __insertionAdapterOfRentalPriceRangeEntity;
    private final EntityInsertionAdapter<BookingRecord> __insertionAdapterOfReportListingReasonEntity;
    private final EntityInsertionAdapter<SizeRangeEntity> __insertionAdapterOfSizeRangeEntity;
    /**
     * Pairs an INSERT adapter with an UPDATE adapter for PropertyTypeEntity. Room's upsertion
     * adapter runs the insert first and switches to the update when the insert hits a unique-key
     * conflict, so a repeated property_type_id changes the existing row instead of failing.
     */
    private final EntityUpsertionAdapter<SavedListing> __upsertionAdapterOfPropertyTypeEntity;

    /**
     * Builds the six adapters against the given database. Each adapter compiles its createQuery
     * string, and its bind method fills the positional ? parameters, which are numbered from 1 in
     * the order the columns are listed.
     */
    public PropertyDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInitializationDataEntity = new EntityInsertionAdapter<ListingSnapshot>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a unique key and then writes
                // the new one. nullif(?, 0) turns a bound id of 0 into NULL: binding 0 passes NULL
                // for id, while binding 12 passes 12.
                return "INSERT OR REPLACE INTO `InitializationDataEntity` (`id`,`country_id`,`interest_rate`,`expiry_message`,`mapping_tile_url`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ListingSnapshot entity) {
                // Maps the snapshot's getters to columns by position: getUpdatedAt to id, getCount
                // to country_id, getScore to interest_rate, getTitle to expiry_message and
                // getDescription to mapping_tile_url. getInitializationDataWithRelations passes
                // the same columns back to the ListingSnapshot constructor in this order.
                statement.bindLong(1, entity.getUpdatedAt());
                statement.bindLong(2, entity.getCount());
                statement.bindDouble(3, entity.getScore());
                // A null cannot be passed to bindString, so string columns need an explicit
                // bindNull. The same guard protects every nullable string and Long bound below.
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
            }
        };
        this.__insertionAdapterOfSalePriceRangeEntity = new EntityInsertionAdapter<SalePriceRangeEntity>(__db) {
            @Override
            protected String createQuery() {
                // Same shape as the other range tables: id, the parent initialization_data_id, a
                // numeric value and an optional display label, with the same nullif rule on id.
                return "INSERT OR REPLACE INTO `SalePriceRangeEntity` (`id`,`initialization_data_id`,`value`,`display_value`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SalePriceRangeEntity entity) {
                // value is bound as a double. getSalePriceRangeByValue later compares it with =,
                // so a lookup must pass exactly the stored double.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getInitializationDataId());
                statement.bindDouble(3, entity.getValue());
                if (entity.getDisplayValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDisplayValue());
                }
            }
        };
        this.__insertionAdapterOfRentalPriceRangeEntity = new EntityInsertionAdapter<RentPriceRangeEntity>(__db) {
            @Override
            protected String createQuery() {
                // Writes RentPriceRangeEntity objects into RentalPriceRangeEntity; its columns and
                // binding match the sale range adapter one for one.
                return "INSERT OR REPLACE INTO `RentalPriceRangeEntity` (`id`,`initialization_data_id`,`value`,`display_value`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RentPriceRangeEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getInitializationDataId());
                statement.bindDouble(3, entity.getValue());
                if (entity.getDisplayValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDisplayValue());
                }
            }
        };
        this.__insertionAdapterOfReportListingReasonEntity = new EntityInsertionAdapter<BookingRecord>(__db) {
            @Override
            protected String createQuery() {
                // reason_type_id is an integer code and description is optional text. The INSERT
                // OR REPLACE and nullif(?, 0) rules match the other child adapters.
                return "INSERT OR REPLACE INTO `ReportListingReasonEntity` (`id`,`initialization_data_id`,`reason_type_id`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BookingRecord entity) {
                // BookingRecord getters map by position: getCreatedAt to id, getUpdatedAt to
                // initialization_data_id, getStatus to reason_type_id and getReference to
                // description. The readers build BookingRecord from the same four columns in the
                // same order.
                statement.bindLong(1, entity.getCreatedAt());
                statement.bindLong(2, entity.getUpdatedAt());
                statement.bindLong(3, entity.getStatus());
                if (entity.getReference() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getReference());
                }
            }
        };
        this.__insertionAdapterOfSizeRangeEntity = new EntityInsertionAdapter<SizeRangeEntity>(__db) {
            @Override
            protected String createQuery() {
                // Size ranges carry no display label, so only three parameters are bound.
                return "INSERT OR REPLACE INTO `SizeRangeEntity` (`id`,`initialization_data_id`,`value`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SizeRangeEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getInitializationDataId());
                // The int value is widened to long for bindLong, and the readers read it back with
                // getInt.
                statement.bindLong(3, entity.getValue());
            }
        };
        this.__upsertionAdapterOfPropertyTypeEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<SavedListing>(__db) {
            @Override
            protected String createQuery() {
                // A plain INSERT without OR REPLACE, so a clash on the key raises a constraint
                // error that the upsertion adapter turns into the UPDATE below. property_type_id
                // is bound as given, with no nullif, so a 0 is written as 0.
                return "INSERT INTO `PropertyTypeEntity` (`property_type_id`,`initialization_data_id`,`description`,`short_description`,`name`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedListing entity) {
                // getSortOrder supplies property_type_id and getListingId the nullable parent id.
                // getEmail, getPhone and getName fill description, short_description and name, in
                // that order.
                statement.bindLong(1, entity.getSortOrder());
                if (entity.getListingId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getListingId());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhone());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<SavedListing>(__db) {
            @Override
            protected String createQuery() {
                // Rewrites every column of the row whose property_type_id equals the entity's,
                // including the key itself. Parameters 1 to 5 repeat the insert binding and
                // parameter 6 is the WHERE key.
                return "UPDATE `PropertyTypeEntity` SET `property_type_id` = ?,`initialization_data_id` = ?,`description` = ?,`short_description` = ?,`name` = ? WHERE `property_type_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SavedListing entity) {
                statement.bindLong(1, entity.getSortOrder());
                if (entity.getListingId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getListingId());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEmail());
                }
                if (entity.getPhone() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPhone());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                // Parameter 6 binds the same getSortOrder value as parameter 1, so the row is
                // found by its current key and keeps that key. For example, sortOrder 4 gives SET
                // property_type_id = 4 WHERE property_type_id = 4.
                statement.bindLong(6, entity.getSortOrder());
            }
        });
    }

    /**
     * For each key of arrayMap (a parent initialization id), appends the PropertyTypeEntity rows
     * that point to that key to the list stored under it. The caller must put a list, possibly
     * empty, under every wanted key beforehand; nothing is returned.
     */
    private void loadPropertyTypes(LongSparseArray<ArrayList<SavedListing>> arrayMap) {
        int propertyTypeIdIndex;
        Long valueOf;
        // With no keys no query is run, which also avoids building an IN () clause with nothing in
        // it.
        if (arrayMap.isEmpty()) {
            return;
        }
        // Large key sets are fetched recursively in chunks
        if (arrayMap.size() > 999) {
            // 999 matches SQLite's default limit on bound parameters per statement. The true
            // argument marks the values as collections, so each chunk map carries the caller's own
            // lists and rows added by a chunk call land in them directly. Each chunk comes back
            // into this method through loadPropertyTypesChunk with at most 999 keys.
            RelationUtil.recursiveFetchLongSparseArray(arrayMap, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PropertyDao.this.loadPropertyTypesChunk((LongSparseArray) obj);
                }
            });
            return;
        }
        StringBuilder stringBuilderNewStringBuilder = StringUtil.newStringBuilder();
        // Only the five PropertyTypeEntity columns are selected, in a fixed order, because the row
        // mapping below reads them by position 0 to 4 rather than by name.
        stringBuilderNewStringBuilder.append("SELECT `property_type_id`,`initialization_data_id`,`description`,`short_description`,`name` FROM `PropertyTypeEntity` WHERE `initialization_data_id` IN (");
        int size = arrayMap.size();
        // appendPlaceholders writes one question mark per key, separated by commas; for three keys
        // the statement ends in IN (?,?,?).
        StringUtil.appendPlaceholders(stringBuilderNewStringBuilder, size);
        stringBuilderNewStringBuilder.append(")");
        // The second argument is the number of arguments the query will hold, and it has to equal
        // the number of placeholders just written.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilderNewStringBuilder.toString(), size);
        int size2 = 1;
        // Parameters are numbered from 1, so size2 runs one ahead of i: keys 5 and 9 bind as
        // parameter 1 = 5 and parameter 2 = 9.
        for (int i = 0; i < arrayMap.size(); i++) {
            roomSQLiteQueryAcquire.bindLong(size2, arrayMap.keyAt(i));
            size2++;
        }
        // Runs with the copy flag off and no cancellation signal; the finally block closes the
        // cursor.
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // getColumnIndex returns -1 when the column is absent. No row can then be matched to a
            // parent, so the lists stay as they were, and the finally block still closes the
            // cursor.
            int propertyTypeId = CursorUtil.getColumnIndex(cursorQuery, "initialization_data_id");
            if (propertyTypeId == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                // A NULL parent id has no list to join, so such rows are skipped.
                // propertyTypeIdIndex only carries the column index across the branch and is
                // written back at the end of each pass, so the index stays unchanged.
                if (cursorQuery.isNull(propertyTypeId)) {
                    propertyTypeIdIndex = propertyTypeId;
                    valueOf = null;
                } else {
                    propertyTypeIdIndex = propertyTypeId;
                    valueOf = Long.valueOf(cursorQuery.getLong(propertyTypeId));
                }
                if (valueOf != null) {
                    // The lookup returns null for an id that is not a key; the row is then dropped
                    // rather than starting a new list.
                    ArrayList arrayList = arrayMap.get(valueOf.longValue());
                    if (arrayList != null) {
                        // Column positions follow the SELECT list: 0 property_type_id, 1
                        // initialization_data_id, 2 description, 3 short_description, 4 name. Each
                        // nullable column is checked with isNull so that a NULL becomes a Java
                        // null.
                        int i2 = cursorQuery.getInt(0);
                        Long valueOf2 = cursorQuery.isNull(1) ? null : Long.valueOf(cursorQuery.getLong(1));
                        String string = cursorQuery.isNull(2) ? null : cursorQuery.getString(2);
                        String string2 = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                        String string3 = cursorQuery.isNull(4) ? null : cursorQuery.getString(4);
                        arrayList.add(new SavedListing(i2, valueOf2, string, string2, string3));
                    }
                }
                propertyTypeId = propertyTypeIdIndex;
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Same contract as loadPropertyTypes, for RentalPriceRangeEntity rows: each row is appended to
     * the list already stored under its initialization_data_id. Key sets above 999 are split
     * through loadRentalPriceRangesChunk.
     */
    private void loadRentalPriceRanges(LongSparseArray<ArrayList<RentPriceRangeEntity>> arrayMap) {
        if (arrayMap.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(arrayMap, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PropertyDao.this.loadRentalPriceRangesChunk((LongSparseArray) obj);
                }
            });
            return;
        }
        StringBuilder stringBuilderNewStringBuilder = StringUtil.newStringBuilder();
        stringBuilderNewStringBuilder.append("SELECT `id`,`initialization_data_id`,`value`,`display_value` FROM `RentalPriceRangeEntity` WHERE `initialization_data_id` IN (");
        int size = arrayMap.size();
        StringUtil.appendPlaceholders(stringBuilderNewStringBuilder, size);
        stringBuilderNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilderNewStringBuilder.toString(), size);
        int size2 = 1;
        for (int i = 0; i < arrayMap.size(); i++) {
            roomSQLiteQueryAcquire.bindLong(size2, arrayMap.keyAt(i));
            size2++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Without the parent column no row can be routed to a list, so all lists are left
            // untouched.
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "initialization_data_id");
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                // The parent id is read as a long and used as the map key; a row is appended only
                // when that key holds a list.
                ArrayList arrayList = arrayMap.get(cursorQuery.getLong(iColumnIndex));
                if (arrayList != null) {
                    // Positions 0 to 3 follow the SELECT order: id, initialization_data_id, value
                    // as a double, and display_value, which becomes null when the column is NULL.
                    arrayList.add(new RentPriceRangeEntity(cursorQuery.getLong(0), cursorQuery.getLong(1), cursorQuery.getDouble(2), cursorQuery.isNull(3) ? null : cursorQuery.getString(3)));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Loads ReportListingReasonEntity rows into BookingRecord lists keyed by
     * initialization_data_id. It uses the same early return when there are no keys and the same
     * 999-key split, here through loadReportListingReasonsChunk.
     */
    private void loadReportListingReasons(LongSparseArray<ArrayList<BookingRecord>> arrayMap) {
        if (arrayMap.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(arrayMap, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PropertyDao.this.loadReportListingReasonsChunk((LongSparseArray) obj);
                }
            });
            return;
        }
        StringBuilder stringBuilderNewStringBuilder = StringUtil.newStringBuilder();
        stringBuilderNewStringBuilder.append("SELECT `id`,`initialization_data_id`,`reason_type_id`,`description` FROM `ReportListingReasonEntity` WHERE `initialization_data_id` IN (");
        int size = arrayMap.size();
        StringUtil.appendPlaceholders(stringBuilderNewStringBuilder, size);
        stringBuilderNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilderNewStringBuilder.toString(), size);
        int size2 = 1;
        for (int i = 0; i < arrayMap.size(); i++) {
            roomSQLiteQueryAcquire.bindLong(size2, arrayMap.keyAt(i));
            size2++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "initialization_data_id");
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                ArrayList arrayList = arrayMap.get(cursorQuery.getLong(iColumnIndex));
                if (arrayList != null) {
                    // Reads by position in SELECT order: id, initialization_data_id, the integer
                    // reason_type_id and the nullable description, which go to BookingRecord in
                    // that order.
                    long j = cursorQuery.getLong(0);
                    long j2 = cursorQuery.getLong(1);
                    int i2 = cursorQuery.getInt(2);
                    String string = cursorQuery.isNull(3) ? null : cursorQuery.getString(3);
                    arrayList.add(new BookingRecord(j, j2, i2, string));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Loads SalePriceRangeEntity rows into the lists keyed by their initialization_data_id. Apart
     * from the table name it matches loadRentalPriceRanges step for step, including the split of
     * more than 999 keys through loadSalePriceRangesChunk.
     */
    private void loadSalePriceRanges(LongSparseArray<ArrayList<SalePriceRangeEntity>> arrayMap) {
        if (arrayMap.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(arrayMap, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PropertyDao.this.loadSalePriceRangesChunk((LongSparseArray) obj);
                }
            });
            return;
        }
        StringBuilder stringBuilderNewStringBuilder = StringUtil.newStringBuilder();
        stringBuilderNewStringBuilder.append("SELECT `id`,`initialization_data_id`,`value`,`display_value` FROM `SalePriceRangeEntity` WHERE `initialization_data_id` IN (");
        int size = arrayMap.size();
        StringUtil.appendPlaceholders(stringBuilderNewStringBuilder, size);
        stringBuilderNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilderNewStringBuilder.toString(), size);
        int size2 = 1;
        for (int i = 0; i < arrayMap.size(); i++) {
            roomSQLiteQueryAcquire.bindLong(size2, arrayMap.keyAt(i));
            size2++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "initialization_data_id");
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                ArrayList arrayList = arrayMap.get(cursorQuery.getLong(iColumnIndex));
                if (arrayList != null) {
                    arrayList.add(new SalePriceRangeEntity(cursorQuery.getLong(0), cursorQuery.getLong(1), cursorQuery.getDouble(2), cursorQuery.isNull(3) ? null : cursorQuery.getString(3)));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Loads SizeRangeEntity rows into the lists keyed by their initialization_data_id, splitting
     * more than 999 keys through loadSizeRangesChunk.
     */
    private void loadSizeRanges(LongSparseArray<ArrayList<SizeRangeEntity>> arrayMap) {
        if (arrayMap.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(arrayMap, true, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return PropertyDao.this.loadSizeRangesChunk((LongSparseArray) obj);
                }
            });
            return;
        }
        StringBuilder stringBuilderNewStringBuilder = StringUtil.newStringBuilder();
        stringBuilderNewStringBuilder.append("SELECT `id`,`initialization_data_id`,`value` FROM `SizeRangeEntity` WHERE `initialization_data_id` IN (");
        int size = arrayMap.size();
        StringUtil.appendPlaceholders(stringBuilderNewStringBuilder, size);
        stringBuilderNewStringBuilder.append(")");
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(stringBuilderNewStringBuilder.toString(), size);
        int size2 = 1;
        for (int i = 0; i < arrayMap.size(); i++) {
            roomSQLiteQueryAcquire.bindLong(size2, arrayMap.keyAt(i));
            size2++;
        }
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int iColumnIndex = CursorUtil.getColumnIndex(cursorQuery, "initialization_data_id");
            if (iColumnIndex == -1) {
                return;
            }
            while (cursorQuery.moveToNext()) {
                ArrayList arrayList = arrayMap.get(cursorQuery.getLong(iColumnIndex));
                if (arrayList != null) {
                    // Three columns in SELECT order: id, initialization_data_id and the integer
                    // value; there is no display label to read.
                    arrayList.add(new SizeRangeEntity(cursorQuery.getLong(0), cursorQuery.getLong(1), cursorQuery.getInt(2)));
                }
            }
        } finally {
            cursorQuery.close();
        }
    }

    /**
     * Returns an empty list because no type converter classes are needed: every column here maps
     * to a primitive, a Long or a String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The five chunk helpers adapt a loader to the Function1 shape that RelationUtil expects. Each
     * runs its loader on one chunk map and returns Unit.INSTANCE, because the results travel
     * through the shared lists, not through the return value.
     */
    private Unit loadPropertyTypesChunk(LongSparseArray _tmpMap) {
        loadPropertyTypes(_tmpMap);
        return Unit.INSTANCE;
    }

    private Unit loadRentalPriceRangesChunk(LongSparseArray _tmpRelationMap) {
        loadRentalPriceRanges(_tmpRelationMap);
        return Unit.INSTANCE;
    }

    private Unit loadReportListingReasonsChunk(LongSparseArray _tmpRelationMap) {
        loadReportListingReasons(_tmpRelationMap);
        return Unit.INSTANCE;
    }

    private Unit loadSalePriceRangesChunk(LongSparseArray _tmpRelationMap) {
        loadSalePriceRanges(_tmpRelationMap);
        return Unit.INSTANCE;
    }

    private Unit loadSizeRangesChunk(LongSparseArray _tmpRelationMap) {
        loadSizeRanges(_tmpRelationMap);
        return Unit.INSTANCE;
    }

    /**
     * Returns every sale range, sorted by value from smallest to largest; an empty table yields an
     * empty list, not null.
     */
    @Override
    public List<SalePriceRangeEntity> getSalePriceRangesOrdered() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SalePriceRangeEntity order by value asc", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are looked up by name because SELECT * leaves their order to the table.
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, before
            // any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new SalePriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query is handed back to RoomSQLiteQuery even
            // when mapping throws.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Builds the InitializationData2 aggregate from the first InitializationDataEntity row, read
     * as a ListingSnapshot, together with its property types, sale ranges, rental ranges, report
     * reasons and size ranges. Returns null when the parent table has no row.
     */
    @Override
    public InitializationData2 getInitializationDataWithRelations() {
        InitializationData2 initializationData2;
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM InitializationDataEntity LIMIT 1", 0);
        this.__db.assertNotMainThread();
        // One transaction spans the parent read and the five child queries, so the parent row and
        // its children are read together as one unit.
        this.__db.beginTransaction();
        try {
            Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "country_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "interest_rate");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expiry_message");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "mapping_tile_url");
                // One map per child table, each keyed by parent id with an empty list as the
                // value. The loaders fill these lists, and the result takes them as they are.
                LongSparseArray<ArrayList<SavedListing>> longArrayMap = new LongSparseArray<>();
                LongSparseArray<ArrayList<SalePriceRangeEntity>> longArrayMap2 = new LongSparseArray<>();
                LongSparseArray<ArrayList<RentPriceRangeEntity>> longArrayMap3 = new LongSparseArray<>();
                LongSparseArray<ArrayList<BookingRecord>> longArrayMap4 = new LongSparseArray<>();
                LongSparseArray<ArrayList<SizeRangeEntity>> longArrayMap5 = new LongSparseArray<>();
                // With LIMIT 1 this loop runs at most once, putting the row's id into all five
                // maps. The containsKey checks keep any list already stored, so a repeated id
                // would share one list. For example, a row with id 3 gives five maps that each
                // hold {3: []}.
                while (cursorQuery.moveToNext()) {
                    long j = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longArrayMap.containsKey(j)) {
                        longArrayMap.put(j, new ArrayList<>());
                    }
                    long j2 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longArrayMap2.containsKey(j2)) {
                        longArrayMap2.put(j2, new ArrayList<>());
                    }
                    long j3 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longArrayMap3.containsKey(j3)) {
                        longArrayMap3.put(j3, new ArrayList<>());
                    }
                    long j4 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longArrayMap4.containsKey(j4)) {
                        longArrayMap4.put(j4, new ArrayList<>());
                    }
                    long j5 = cursorQuery.getLong(columnIndexOrThrow);
                    if (!longArrayMap5.containsKey(j5)) {
                        longArrayMap5.put(j5, new ArrayList<>());
                    }
                }
                // Rewinds the cursor before the loaders run their own queries, so the row can be
                // read again with moveToFirst afterwards.
                cursorQuery.moveToPosition(-1);
                // Each loader appends the child rows whose initialization_data_id is 3 (in the
                // example above) to the list under key 3. With an empty table the maps are empty
                // and every loader returns at once.
                loadPropertyTypes(longArrayMap);
                loadSalePriceRanges(longArrayMap2);
                loadRentalPriceRanges(longArrayMap3);
                loadReportListingReasons(longArrayMap4);
                loadSizeRanges(longArrayMap5);
                // moveToFirst fails only when the query found no row, and that case yields the
                // null result.
                if (cursorQuery.moveToFirst()) {
                    // The ListingSnapshot constructor receives id, country_id as an int,
                    // interest_rate and the two nullable texts, the same columns the insertion
                    // adapter binds.
                    ListingSnapshot listingSnapshot = new ListingSnapshot(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getInt(columnIndexOrThrow2), cursorQuery.getDouble(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5));
                    // The lists are fetched by the row's id. That id was put into every map, so
                    // none of the five lookups returns null, and a parent without children gets
                    // empty lists.
                    ArrayList<SavedListing> arrayList = longArrayMap.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList<SalePriceRangeEntity> arrayList2 = longArrayMap2.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList<RentPriceRangeEntity> arrayList3 = longArrayMap3.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList<BookingRecord> arrayList4 = longArrayMap4.get(cursorQuery.getLong(columnIndexOrThrow));
                    ArrayList<SizeRangeEntity> arrayList5 = longArrayMap5.get(cursorQuery.getLong(columnIndexOrThrow));
                    initializationData2 = new InitializationData2(listingSnapshot, arrayList, arrayList2, arrayList3, arrayList4, arrayList5);
                } else {
                    initializationData2 = null;
                }
                // Marks the transaction successful before returning so that endTransaction commits
                // it. An exception skips this call, and the transaction is then rolled back.
                this.__db.setTransactionSuccessful();
                return initializationData2;
            } finally {
                cursorQuery.close();
                roomSQLiteQueryAcquire.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the id of the first InitializationDataEntity row, or 0 when the table is empty and
     * moveToFirst finds nothing.
     */
    @Override
    public long getInitializationDataId() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT id FROM InitializationDataEntity LIMIT 1", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getLong(0) : 0L;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns rental ranges whose value is strictly less than amount, smallest first, so a range
     * equal to amount is left out. With stored values 500, 1000 and 1500 and an amount of 1000,
     * the result is [500].
     */
    @Override
    public List<RentPriceRangeEntity> getRentalPriceRangesBelow(double amount) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM RentalPriceRangeEntity where value < ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindDouble(1, amount);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new RentPriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Uses strict greater-than: with stored values 500, 1000 and 1500 and an amount of 1000, the
     * list is [1500]. Results are sorted ascending, as in the other range queries.
     */
    @Override
    public List<SalePriceRangeEntity> getSalePriceRangesAbove(double amount) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SalePriceRangeEntity where value > ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindDouble(1, amount);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new SalePriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Inserts one rental range in its own transaction and returns the row id. Because the
     * statement is INSERT OR REPLACE, a clash on the key replaces the old row instead of failing.
     */
    @Override
    public long insertRentalPriceRange(RentPriceRangeEntity rentalPriceRange) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId binds the entity through the adapter above and returns the SQLite
            // row id of the written row. setTransactionSuccessful follows so that endTransaction
            // commits; an exception skips it and the insert is rolled back.
            long jInsertAndReturnId = this.__insertionAdapterOfRentalPriceRangeEntity.insertAndReturnId(rentalPriceRange);
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns size ranges whose value is strictly below the given int, in ascending order; the int
     * is bound through bindLong.
     */
    @Override
    public List<SizeRangeEntity> getSizeRangesBelow(int value) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SizeRangeEntity where value < ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindLong(1, value);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new SizeRangeEntity(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns every rental range sorted by value; an empty table gives an empty list.
     */
    @Override
    public List<RentPriceRangeEntity> getAllRentalPriceRanges() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM RentalPriceRangeEntity order by value asc", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new RentPriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Upserts one property type in its own transaction through the combined adapter: a new
     * property_type_id is inserted, and an existing one has its row rewritten by the UPDATE
     * statement.
     */
    @Override
    public long insertPropertyType(SavedListing propertyType) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long jUpsertAndReturnId = this.__upsertionAdapterOfPropertyTypeEntity.upsertAndReturnId(propertyType);
            this.__db.setTransactionSuccessful();
            return jUpsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Finds a rental range whose stored value equals value exactly, or returns null when none
     * does. The match is plain double equality in SQLite, so 999.99 does not match a stored
     * 999.9900001. With no ORDER BY, LIMIT 1 keeps whichever matching row SQLite returns first.
     */
    @Override
    public RentPriceRangeEntity getRentalPriceRangeByValue(double value) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM RentalPriceRangeEntity where value = ? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindDouble(1, value);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            RentPriceRangeEntity rentPriceRangeEntity = null;
            if (cursorQuery.moveToFirst()) {
                rentPriceRangeEntity = new RentPriceRangeEntity(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getDouble(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
            }
            return rentPriceRangeEntity;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns rental ranges whose value is strictly above amount, in ascending order.
     */
    @Override
    public List<RentPriceRangeEntity> getRentalPriceRangesAbove(double amount) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM RentalPriceRangeEntity where value > ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindDouble(1, amount);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new RentPriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Inserts a sale range in its own transaction and returns the row id; with INSERT OR REPLACE a
     * duplicate key overwrites the existing row.
     */
    @Override
    public long insertSalePriceRange(SalePriceRangeEntity salePriceRange) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long jInsertAndReturnId = this.__insertionAdapterOfSalePriceRangeEntity.insertAndReturnId(salePriceRange);
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts a BookingRecord into ReportListingReasonEntity in its own transaction and returns
     * the row id.
     */
    @Override
    public long insertReportListingReason(BookingRecord reportListingReason) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long jInsertAndReturnId = this.__insertionAdapterOfReportListingReasonEntity.insertAndReturnId(reportListingReason);
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns sale ranges strictly below amount, in ascending order; the three filtered sale
     * queries differ only in their WHERE clause.
     */
    @Override
    public List<SalePriceRangeEntity> getSalePriceRangesBelow(double amount) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SalePriceRangeEntity where value < ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindDouble(1, amount);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                double d = cursorQuery.getDouble(columnIndexOrThrow3);
                arrayList.add(new SalePriceRangeEntity(j, j2, d, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns every size range, ordered by value ascending.
     */
    @Override
    public List<SizeRangeEntity> getAllSizeRanges() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SizeRangeEntity order by value asc", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new SizeRangeEntity(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Inserts a size range in its own transaction and returns its row id.
     */
    @Override
    public long insertSizeRange(SizeRangeEntity sizeRange) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long jInsertAndReturnId = this.__insertionAdapterOfSizeRangeEntity.insertAndReturnId(sizeRange);
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces the parent row from a ListingSnapshot inside a transaction and returns
     * its row id.
     */
    @Override
    public long insertInitializationData(ListingSnapshot initializationData) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            long jInsertAndReturnId = this.__insertionAdapterOfInitializationDataEntity.insertAndReturnId(initializationData);
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the interface's default saveInitializationData body against this DAO inside one
     * transaction. Its work on this database commits together, or rolls back as a whole if it
     * throws. Unlike the other public methods, it does not assert that it is off the main thread.
     */
    @Override
    public long saveInitializationData(InitializationData2 initializationData) {
        this.__db.beginTransaction();
        try {
            // Any insert method of this class called from here begins a nested transaction on the
            // same thread that joins this one, so nothing is committed until the outer
            // endTransaction.
            long id = PropertyRepository.DefaultImpls.saveInitializationData(this, initializationData);
            this.__db.setTransactionSuccessful();
            return id;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up a property type by its property_type_id and returns null when no row has that id.
     */
    @Override
    public SavedListing getPropertyTypeById(long typeId) {
        SavedListing savedListing;
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM PropertyTypeEntity where property_type_id = ? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindLong(1, typeId);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "property_type_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "short_description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            if (cursorQuery.moveToFirst()) {
                // property_type_id is read as an int and initialization_data_id as a nullable
                // Long, matching the SavedListing constructor and the getListingId binding in the
                // adapters.
                savedListing = new SavedListing(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2)), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5));
            } else {
                savedListing = null;
            }
            return savedListing;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns a sale range whose value equals the argument exactly, or null; the match is plain
     * double equality.
     */
    @Override
    public SalePriceRangeEntity getSalePriceRangeByValue(double value) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SalePriceRangeEntity where value = ? LIMIT 1", 1);
        roomSQLiteQueryAcquire.bindDouble(1, value);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "display_value");
            SalePriceRangeEntity salePriceRangeEntity = null;
            if (cursorQuery.moveToFirst()) {
                salePriceRangeEntity = new SalePriceRangeEntity(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getDouble(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
            }
            return salePriceRangeEntity;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns report reasons sorted by description in SQLite's text order; rows whose description
     * is NULL come first in ascending order.
     */
    @Override
    public List<BookingRecord> getAllReportListingReasons() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM ReportListingReasonEntity order by description asc", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reason_type_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                long j = cursorQuery.getLong(columnIndexOrThrow);
                long j2 = cursorQuery.getLong(columnIndexOrThrow2);
                int i = cursorQuery.getInt(columnIndexOrThrow3);
                arrayList.add(new BookingRecord(j, j2, i, cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns size ranges strictly above value, in ascending order.
     */
    @Override
    public List<SizeRangeEntity> getSizeRangesAbove(int value) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM SizeRangeEntity where value > ? order by value asc", 1);
        roomSQLiteQueryAcquire.bindLong(1, value);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "value");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new SizeRangeEntity(cursorQuery.getLong(columnIndexOrThrow), cursorQuery.getLong(columnIndexOrThrow2), cursorQuery.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Returns every property type in whatever order SQLite produces, since the query has no ORDER
     * BY.
     */
    @Override
    public List<SavedListing> getAllPropertyTypes() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM PropertyTypeEntity", 0);
        this.__db.assertNotMainThread();
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "property_type_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "initialization_data_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "short_description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                // Applies the same five-column mapping as getPropertyTypeById to each row.
                arrayList.add(new SavedListing(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2)), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4), cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5)));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
