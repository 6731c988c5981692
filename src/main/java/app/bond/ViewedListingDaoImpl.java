package app.bond;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listing.ListingNumberEntity;
import app.listing.ListingReference;
import app.recentsearch.convert.TypeConverters;

import x1.i_2;
import x1.j_2;
import x1.k_2;
import x1.s_2;
import x1.v_2;
import x1.y_2;

import z1.b_2;

public final class ViewedListingDaoImpl implements ViewedListingDao {
  private final s_2 database;

  private final TypeConverters converters = new TypeConverters();

  private final k_2<ListingNumberEntity> upsertAdapter;

  private final y_2 updateLeadDateStatement;

  public ViewedListingDaoImpl(final s_2 database) {
    this.database = database;
    this.updateLeadDateStatement = new y_2(database) {
      @Override
      public String e() {
        return "UPDATE ViewedListingEntity SET lead_date = ? WHERE listing_number = ?";
      }
    };
    // The insert binds the listing number. The update binds the same number as both new value and
    // match key, so it rewrites only that one row.
    this.upsertAdapter = new k_2<ListingNumberEntity>(new j_2<ListingNumberEntity>(database) {
      @Override
      protected String e() {
        return "INSERT INTO `ViewedListingEntity` (`listing_number`) VALUES (?)";
      }

      @Override
      protected void i(final b2.k_2 statement,
          final ListingNumberEntity entity) {
        statement.s(1, entity.getListingNumber());
      }
    }, new i_2<ListingNumberEntity>(database) {
      @Override
      protected String e() {
        return "UPDATE `ViewedListingEntity` SET `listing_number` = ? WHERE `listing_number` = ?";
      }

      @Override
      protected void i(final b2.k_2 statement,
          final ListingNumberEntity entity) {
        statement.s(1, entity.getListingNumber());
        statement.s(2, entity.getListingNumber());
      }
    });
  }

  @Override
  @SuppressWarnings("unchecked")
  public void insertAll(final List<ListingNumberEntity> listings) {
    database.d();
    database.e();
    try {
      upsertAdapter.b(listings);
      database.D();
    } finally {
      database.i();
    }
  }

  @Override
  public long insertListing(final ListingNumberEntity viewed) {
    database.d();
    database.e();
    try {
      final long _result = upsertAdapter.c(viewed);
      database.D();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public ListingReference findLatestBefore(final LocalDateTime date) {
    // Rows whose lead_date is NULL never satisfy the comparison, so they are never returned.
    final String _sql = "SELECT * FROM ViewedListingEntity where lead_date < ? order by lead_date desc LIMIT 1";
    final v_2 _statement = v_2.f(_sql, 1);
    final String _tmp = converters.dateTimeToString(date);
    // A null date binds SQL NULL, and the comparison then matches no row, so the result is null.
    if (_tmp == null) {
      _statement.c0(1);
    } else {
      _statement.s(1, _tmp);
    }
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfListingNumber = z1.a_2.d(_cursor, "listing_number");
      final int _cursorIndexOfReferenceDate = z1.a_2.d(_cursor, "lead_date");
      final ListingReference _result;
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
      // The query statement is per call, so it is released together with the cursor in finally.
      _statement.l();
    }
  }

  @Override
  public void updateLeadDate(String listingNumber, LocalDateTime date) {
    database.d();
    final b2.k_2 _stmt = updateLeadDateStatement.b();
    String _tmp = converters.dateTimeToString(date);
    // A null date clears lead_date instead of skipping the update.
    if (_tmp == null) {
      _stmt.c0(1);
    } else {
      _stmt.s(1, _tmp);
    }
    _stmt.s(2, listingNumber);
    try {
      database.e();
      try {
        _stmt.v();
        database.D();
      } finally {
        database.i();
      }
    } finally {
      // The statement is handed back even if the update throws.
      updateLeadDateStatement.h(_stmt);
    }
  }

  @Override
  public List<ListingReference> getAll() {
    final String _sql = "SELECT * FROM ViewedListingEntity";
    final v_2 _statement = v_2.f(_sql, 0);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfListingNumber = z1.a_2.d(_cursor, "listing_number");
      final int _cursorIndexOfReferenceDate = z1.a_2.d(_cursor, "lead_date");
      // Sized from the row count so the list does not grow while it is filled.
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
        // A NULL lead_date is passed to the converter as null, not skipped.
        _tmpReferenceDate = converters.stringToDateTime(_tmp);
        _item = new ListingReference(_tmpListingNumber, _tmpReferenceDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.l();
    }
  }

  public static List<ListingReference> emptyListing() {
    // Immutable. Callers must copy it before adding to it.
    return Collections.emptyList();
  }
}
