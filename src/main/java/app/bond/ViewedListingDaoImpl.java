/*
 * Room implementation of ViewedListingDao over the ViewedListingEntity table, whose rows are found
 * by listing_number and carry an optional lead_date. Inserts go through an upsert adapter that
 * tries a plain INSERT and, when that fails on a conflict, runs an UPDATE instead. Lead dates are
 * set by updateLeadDate and read back by findLatestBefore and getAll. Dates pass through one
 * shared TypeConverters instance as text. Each write runs in its own transaction, and each read
 * acquires a query, maps the cursor and releases both in finally.
 */
package app.bond;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listing.ListingNumberEntity;
import app.listing.ListingReference;
import app.recentsearch.convert.TypeConverters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


public final class ViewedListingDaoImpl implements ViewedListingDao {
  private final RoomDatabase database;

  private final TypeConverters converters = new TypeConverters();

  /**
   * Pairs an insert adapter with an update adapter; Room falls back to the update when the insert
   * fails on a unique constraint.
   */
  private final EntityUpsertionAdapter<ListingNumberEntity> upsertAdapter;

  private final SharedSQLiteStatement updateLeadDateStatement;

  public ViewedListingDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.updateLeadDateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "UPDATE ViewedListingEntity SET lead_date = ? WHERE listing_number = ?";
      }
    };
    this.upsertAdapter = new EntityUpsertionAdapter<ListingNumberEntity>(new EntityInsertionAdapter<ListingNumberEntity>(database) {
      @Override
      protected String createQuery() {
        // Only listing_number is written, so this statement leaves lead_date unset; updateLeadDate
        // fills it in later.
        return "INSERT INTO `ViewedListingEntity` (`listing_number`) VALUES (?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ListingNumberEntity entity) {
        statement.bindString(1, entity.getListingNumber());
      }
    }, new EntityDeletionOrUpdateAdapter<ListingNumberEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE `ViewedListingEntity` SET `listing_number` = ? WHERE `listing_number` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ListingNumberEntity entity) {
        // The same listing number is bound to both the SET value and the WHERE key, so on the
        // update path the existing row, lead_date included, stays as it was.
        statement.bindString(1, entity.getListingNumber());
        statement.bindString(2, entity.getListingNumber());
      }
    });
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insertAll(final List<ListingNumberEntity> listings) {
    // Room's check that no suspending transaction is active, since this method blocks.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All listings go through the upsert inside one transaction, so a failure partway rolls back
      // the ones already written.
      upsertAdapter.upsert(listings);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertListing(final ListingNumberEntity viewed) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = upsertAdapter.upsertAndReturnId(viewed);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ListingReference findLatestBefore(final LocalDateTime date) {
    // The comparison and ordering act on the stored text, so they follow time order only as far as
    // the converter's format sorts that way; rows with a NULL lead_date never match.
    final String _sql = "SELECT * FROM ViewedListingEntity where lead_date < ? order by lead_date desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null from the converter is bound as NULL, and lead_date < NULL matches no row, so the
    // method then returns null.
    final String _tmp = converters.dateTimeToString(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfListingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_number");
      final int _cursorIndexOfReferenceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_date");
      final ListingReference _result;
      // LIMIT 1 yields at most one row; when there is none the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpListingNumber;
        _tmpListingNumber = _cursor.getString(_cursorIndexOfListingNumber);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfReferenceDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfReferenceDate);
        }
        final LocalDateTime _tmpReferenceDate = converters.stringToDateTime(_tmpDate);
        _result = new ListingReference(_tmpListingNumber, _tmpReferenceDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after the cursor closes hands the query back to Room's pool, so it must not be
      // touched after this.
      _statement.release();
    }
  }

  @Override
  public void updateLeadDate(String listingNumber, LocalDateTime date) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateLeadDateStatement.acquire();
    // Binding happens before the transaction starts; an unknown listing number updates no rows and
    // raises no error.
    String _tmp = converters.dateTimeToString(date);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    _stmt.bindString(2, listingNumber);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Released in finally so the shared statement is free for the next call even when the update
      // throws.
      updateLeadDateStatement.release(_stmt);
    }
  }

  @Override
  public List<ListingReference> getAll() {
    // The query gives no ORDER BY, so callers get the rows in no stated order.
    final String _sql = "SELECT * FROM ViewedListingEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfListingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "listing_number");
      final int _cursorIndexOfReferenceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_date");
      // The list is presized from the row count, and each row becomes one ListingReference; a NULL
      // lead_date is passed to the converter as null.
      final List<ListingReference> _result = new ArrayList<ListingReference>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ListingReference _item;
        final String _tmpListingNumber;
        _tmpListingNumber = _cursor.getString(_cursorIndexOfListingNumber);
        final LocalDateTime _tmpReferenceDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfReferenceDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfReferenceDate);
        }
        _tmpReferenceDate = converters.stringToDateTime(_tmp);
        _item = new ListingReference(_tmpListingNumber, _tmpReferenceDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<ListingReference> emptyListing() {
    return Collections.emptyList();
  }
}
