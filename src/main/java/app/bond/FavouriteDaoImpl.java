/*
 * Stores, reads and removes favourite rows in the FavouriteEntity table through the Room database
 * handed to the constructor. The constructor prepares reusable delete statements and an upsert
 * adapter. Its INSERT and UPDATE binders map each entity field to a column: dates become strings
 * through the shared converter, a null group id or comment becomes NULL, and the primary flag
 * becomes 1 or 0. Every write opens its own transaction. Every read maps cursor columns back by
 * name into new FavouriteEntity objects, reversing the same conversions. Each query and write
 * method blocks the calling thread and first calls Room's check against running inside a
 * suspending transaction.
 */
package app.bond;

import android.database.Cursor;

import app.listing.FavouriteEntity;
import app.recentsearch.convert.TypeConverters;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Room data access implementation for FavouriteEntity rows.
 * Provides upsert, delete and query operations and converts LocalDateTime values
 * to and from strings through the date converter.
 */

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDaoImpl implements BondCostsStore {
    // Database that owns the pooled statements, runs every query and supplies the transactions
    // each write opens.
    private final RoomDatabase __db;

    private final EntityDeletionOrUpdateAdapter<FavouriteEntity> __deleteAdapterOfFavouriteEntity;

    // Compiled once and reused by deleteByKey; it must be released after each use so later calls
    // can acquire it again.
    private final SharedSQLiteStatement deleteByListingNumberStatement;

    // Reused by clear; it has no condition, so it also removes rows whose date_deleted is set.
    private final SharedSQLiteStatement deleteAllStatement;

    // Used by insert and saveAll: it runs the INSERT binder first and, when that hits a uniqueness
    // conflict, runs the UPDATE binder for the same entity instead.
    private final EntityUpsertionAdapter<FavouriteEntity> __upsertionAdapterOfFavouriteEntity;


    // One converter shared by both binders and all three read paths, so dates are written and
    // parsed by the same object.
    private final TypeConverters __dateTimeConverter = new TypeConverters();

    // Only builds statement holders and adapters; no SQL is executed here.
    public FavouriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__deleteAdapterOfFavouriteEntity = new EntityDeletionOrUpdateAdapter<FavouriteEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `FavouriteEntity` WHERE `listing_number` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteEntity entity) {
                statement.bindString(1, entity.getListingNumber());
            }
        };
        this.deleteByListingNumberStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One placeholder, which deleteByKey binds to the listing number; rows with any
                // other key are left untouched.
                final String _query = "DELETE FROM FavouriteEntity where listing_number = ?";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing it empties the table.
                final String _query = "DELETE FROM FavouriteEntity";
                return _query;
            }
        };
        this.__upsertionAdapterOfFavouriteEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<FavouriteEntity>(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes parameter positions 1 to 7 used in bind below;
                // adding a column means changing both this list and every bind index.
                return "INSERT INTO `FavouriteEntity` (`listing_number`,`id`,`date_added`,`date_deleted`,`group_id`,`is_primary`,`comments`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteEntity entity) {
                statement.bindString(1, entity.getListingNumber());
                statement.bindLong(2, entity.getId());
                // Whatever the converter returns is bound as text, or as SQL NULL when it returns
                // null.
                final String _tmp = __dateTimeConverter.dateTimeToString(entity.getDateAdded());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = __dateTimeConverter.dateTimeToString(entity.getDateDeleted());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // The group id is compared with null before it is passed to bindLong, because
                // unboxing a null would throw a NullPointerException.
                if (entity.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getGroupId());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the read
                // paths treat any nonzero value as true.
                final int _tmp_2 = entity.isPrimary() ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                if (entity.getComments() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getComments());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<FavouriteEntity>(__db) {
            @Override
            protected String createQuery() {
                // listing_number is both set and used as the WHERE key, so an update rewrites
                // every column of the row with a matching key. For listing number "X1", positions
                // 1 and 8 both receive "X1", so the key itself stays the same.
                return "UPDATE `FavouriteEntity` SET `listing_number` = ?,`id` = ?,`date_added` = ?,`date_deleted` = ?,`group_id` = ?,`is_primary` = ?,`comments` = ? WHERE `listing_number` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteEntity entity) {
                // Positions 1 to 7 are bound exactly as in the INSERT binder, and the two binders
                // must be kept in step.
                statement.bindString(1, entity.getListingNumber());
                statement.bindLong(2, entity.getId());
                final String _tmp = __dateTimeConverter.dateTimeToString(entity.getDateAdded());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = __dateTimeConverter.dateTimeToString(entity.getDateDeleted());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (entity.getGroupId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getGroupId());
                }
                final int _tmp_2 = entity.isPrimary() ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                if (entity.getComments() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getComments());
                }
                // Binds the WHERE key. Left unbound, SQLite would treat it as NULL, and
                // "listing_number = NULL" matches no row.
                statement.bindString(8, entity.getListingNumber());
            }
        });
    }

    // Returns the shared immutable empty list, so adding to it throws
    // UnsupportedOperationException.
    public static List emptyFavourites() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Room's guard for blocking calls; it throws when the caller is inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Acquired before the outer try, so the release in its finally always pairs with a
        // successful acquire.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            __db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of deleted rows, but the count is
                // discarded, so callers cannot tell an empty table from a full one.
                _stmt.executeUpdateDelete();
                // Reached only if the delete did not throw; endTransaction then commits, or rolls
                // back when this call was skipped.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the statement to its holder even when the delete or the transaction fails.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByKey(String listingNumber) {
        __db.assertNotSuspendingTransaction();
        // The pooled statement is shared between calls, so binding position 1 replaces whatever
        // key a previous call left there.
        final SupportSQLiteStatement _stmt = deleteByListingNumberStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, listingNumber);
        try {
            __db.beginTransaction();
            try {
                // Removes the row outright rather than setting date_deleted; a key with no row
                // deletes nothing and raises no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            deleteByListingNumberStatement.release(_stmt);
        }
    }

    @Override
    public long insert(FavouriteEntity favourite) {
        __db.assertNotSuspendingTransaction();
        long _result;
        __db.beginTransaction();
        try {
            // If the upsert throws, setTransactionSuccessful is skipped, endTransaction rolls back
            // and the exception propagates before the return.
            _result = __upsertionAdapterOfFavouriteEntity.upsertAndReturnId(favourite);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    @Override
    public void saveAll(List favourites) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            this.__upsertionAdapterOfFavouriteEntity.upsert(favourites);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List listPage(int groupId) {
        final String _sql = "SELECT * FROM FavouriteEntity where group_id = ?";
        // Pooled query with one argument slot; it is released in the finally block so it can be
        // reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name rather than position, so SELECT * keeps working if the
            // column order changes; a missing column makes getColumnIndexOrThrow throw
            // IllegalArgumentException.
            final int _cursorIndexOfListingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_number");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            // Sized to the row count. A query with no matching rows returns an empty list, not
            // null.
            final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavouriteEntity _item;
                final String _tmpListingNumber;
                _tmpListingNumber = _cursor.getString(_cursorIndexOfListingNumber);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmp;
                // isNull is checked first so that the converter receives null for a NULL column.
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDateAdded);
                }
                final LocalDateTime _tmpDateAdded;
                _tmpDateAdded = __dateTimeConverter.stringToDateTime(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDateDeleted);
                }
                final LocalDateTime _tmpDateDeleted;
                _tmpDateDeleted = __dateTimeConverter.stringToDateTime(_tmp_1);
                final Integer _tmpGroupId;
                // isNull is checked first so that a NULL group id becomes a null Integer rather
                // than a number read from the cursor.
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                final boolean _tmpIsPrimary;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
                // Any nonzero value reads as true: 1 gives true, 0 gives false, and a stored 2
                // would also give true.
                _tmpIsPrimary = _tmp_2 != 0;
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item = new FavouriteEntity(_tmpListingNumber, _tmpId, _tmpDateAdded, _tmpDateDeleted, _tmpGroupId, _tmpIsPrimary, _tmpComments);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping throws
            // partway through.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FavouriteEntity findByKey(String listingNumber) {
        // LIMIT 1 keeps at most one row even if several rows shared the listing number.
        final String _sql = "SELECT * FROM FavouriteEntity where listing_number = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, listingNumber);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfListingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_number");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            final FavouriteEntity _result;
            // moveToFirst is false for an empty cursor, and that case leads to the null result.
            if (_cursor.moveToFirst()) {
                final String _tmpListingNumber;
                _tmpListingNumber = _cursor.getString(_cursorIndexOfListingNumber);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDateAdded);
                }
                final LocalDateTime _tmpDateAdded;
                _tmpDateAdded = __dateTimeConverter.stringToDateTime(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDateDeleted);
                }
                final LocalDateTime _tmpDateDeleted;
                _tmpDateDeleted = __dateTimeConverter.stringToDateTime(_tmp_1);
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                final boolean _tmpIsPrimary;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
                _tmpIsPrimary = _tmp_2 != 0;
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result = new FavouriteEntity(_tmpListingNumber, _tmpId, _tmpDateAdded, _tmpDateDeleted, _tmpGroupId, _tmpIsPrimary, _tmpComments);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cleanup runs on both the null and the found path, and also when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List listAll() {
        // SQLite orders by the stored date_added values as the converter wrote them, not by parsed
        // LocalDateTime objects. In descending order, rows with a NULL date_added come last
        // because SQLite sorts NULL lowest.
        final String _sql = "SELECT * FROM FavouriteEntity where date_deleted is null order by date_added desc";
        // Zero argument slots, because this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfListingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_number");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
            final int _cursorIndexOfDateDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "date_deleted");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "is_primary");
            final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
            // Sized to the row count; an empty table, or one where every row has date_deleted set,
            // yields an empty list.
            final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FavouriteEntity _item;
                final String _tmpListingNumber;
                _tmpListingNumber = _cursor.getString(_cursorIndexOfListingNumber);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDateAdded)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDateAdded);
                }
                final LocalDateTime _tmpDateAdded;
                _tmpDateAdded = __dateTimeConverter.stringToDateTime(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDateDeleted)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDateDeleted);
                }
                final LocalDateTime _tmpDateDeleted;
                _tmpDateDeleted = __dateTimeConverter.stringToDateTime(_tmp_1);
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                final boolean _tmpIsPrimary;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrimary);
                _tmpIsPrimary = _tmp_2 != 0;
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item = new FavouriteEntity(_tmpListingNumber, _tmpId, _tmpDateAdded, _tmpDateDeleted, _tmpGroupId, _tmpIsPrimary, _tmpComments);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to the pool even if a conversion throws
            // partway through the loop.
            _cursor.close();
            _statement.release();
        }
    }
}
