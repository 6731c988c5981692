/*
 * Room data access code for travel routes and their destinations: single-row inserts through
 * reusable insertion adapters, a one-row delete, and a read that returns the first route together
 * with its destinations. The read is a deferred RxJava Maybe that runs inside one transaction. It
 * scans the route rows for their ids, fills a LongSparseArray keyed by those ids through
 * loadDestinations, then builds the result from the first row. Each write opens its own
 * transaction, and insertRouteWithDestinations wraps the interface's default implementation in an
 * outer transaction so whatever it writes through this object commits as one unit.
 */
package app.bond;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.listing.ScheduledNotice;
import app.listing.SearchAlert;
import app.models.TravelTime;
import app.recentsearch.convert.TypeConverters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.collection.LongSparseArray;
import androidx.room.util.CursorUtil;
import io.reactivex.Maybe;


public final class TravelDaoImpl implements TravelDao {
  private final RoomDatabase database;

  /**
   * One converter instance turns LocalDateTime into stored text when binding and back into
   * LocalDateTime when reading rows in observeFirstRoute.
   */
  private final TypeConverters converters = new TypeConverters();

  private final EntityInsertionAdapter<ScheduledNotice> insertRouteAdapter;

  private final EntityInsertionAdapter<SearchAlert> insertDestinationAdapter;

  private final SharedSQLiteStatement deleteRoutesStatement;

  private final SharedSQLiteStatement deleteDestinationStatement;

  public TravelDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertRouteAdapter = new EntityInsertionAdapter<ScheduledNotice>(database) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id; any other
        // value is kept, and OR REPLACE then overwrites the row already holding that id. For
        // example, 0 inserts a new row, while 5 replaces row 5.
        return "INSERT OR REPLACE INTO `TravelRouteEntity` (`id`,`departure_date`,`departure_day`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScheduledNotice entity) {
        // The value from getCreatedAt fills the id column, so it decides between a new row and a
        // replacement as the query describes; the date goes through the converter, and a null from
        // it is stored as NULL.
        statement.bindLong(1, entity.getCreatedAt());
        final String _tmp = converters.dateTimeToString(entity.getScheduledAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
      }
    };
    this.insertDestinationAdapter = new EntityInsertionAdapter<SearchAlert>(database) {
      @Override
      protected String createQuery() {
        // Same id rule as the route insert: 0 gives a new row, and any other id replaces the row
        // that has it.
        return "INSERT OR REPLACE INTO `TravelDestinationEntity` (`id`,`name`,`latitude`,`longitude`,`travel_route_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final SearchAlert entity) {
        // getLastRun fills the id column; latitude and longitude are primitives and always bound,
        // while the name and travel_route_id may be stored as NULL.
        statement.bindLong(1, entity.getLastRun());
        if (entity.getQuery() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getQuery());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        if (entity.getLastSeenListingId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLastSeenListingId());
        }
      }
    };
    this.deleteRoutesStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete FROM TravelRouteEntity";
      }
    };
    this.deleteDestinationStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM TravelDestinationEntity where id = ?";
      }
    };
  }

  /**
   * Fills each list in _map, keyed by route id, with the destinations whose travel_route_id equals
   * that key. It works in place and returns nothing, and the caller must put an empty list in for
   * every key beforehand, because rows whose key has no list are dropped. An empty map issues no
   * query.
   */
  private void loadDestinations(final LongSparseArray<ArrayList<SearchAlert>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.size() > 999) {
      // Each smaller map goes back through this method, so a single query binds at most 999 keys.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (__map) -> {
        loadDestinations(__map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`name`,`latitude`,`longitude`,`travel_route_id` FROM `TravelDestinationEntity` WHERE `travel_route_id` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so three keys give IN (?,?,?); the loop below binds the keys in the
    // map's own index order, starting at parameter 1.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is closed in finally, which also covers the early return below.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "travel_route_id");
      // Without a travel_route_id column no row can be matched, so the lists are left as they
      // were.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SearchAlert> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpId;
            // Columns are read by position, which matches the order of the SELECT built above;
            // changing that column list means changing these indexes.
            _tmpId = _cursor.getLong(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(2);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(3);
            final Long _tmpLastSeenListingId;
            if (_cursor.isNull(4)) {
              _tmpLastSeenListingId = null;
            } else {
              _tmpLastSeenListingId = _cursor.getLong(4);
            }
            final SearchAlert _item_1;
            _item_1 = new SearchAlert(_tmpId, _tmpName, _tmpLatitude, _tmpLongitude, _tmpLastSeenListingId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void deleteRoute(final long id) {
    // Binds the given id into the shared delete statement and runs it in its own transaction; the
    // statement is released in finally so the next caller can reuse it, even after an exception.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteDestinationStatement.acquire();
    _stmt.bindLong(1, id);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteDestinationStatement.release(_stmt);
    }
  }

  @Override
  public Maybe<TravelTime> observeFirstRoute() {
    final String _sql = "SELECT * FROM TravelRouteEntity LIMIT 1";
    // The query object is acquired once per Maybe and released only in the callable's finalize, so
    // the same Maybe can be subscribed again with the statement still usable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<TravelTime>() {
      @Override
      public TravelTime call() throws Exception {
        // The transaction keeps the route query and the destination query in loadDestinations
        // reading the same database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDepartureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_date");
            final int _cursorIndexOfDepartureDay = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_day");
            final LongSparseArray<ArrayList<SearchAlert>> _collectionTravelDestinations = new LongSparseArray<ArrayList<SearchAlert>>();
            // First pass creates one empty list per route id, and containsKey stops a repeated id
            // from replacing a list; with LIMIT 1 there is at most one id.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionTravelDestinations.containsKey(_tmpKey)) {
                _collectionTravelDestinations.put(_tmpKey, new ArrayList<SearchAlert>());
              }
            }
            // Rewinds so the rows can be read a second time after loadDestinations.
            _cursor.moveToPosition(-1);
            loadDestinations(_collectionTravelDestinations);
            final TravelTime _result;
            // Second pass builds the result from the first row only; its destination list is the
            // one filled above, which stays empty when the route has no destinations.
            if (_cursor.moveToFirst()) {
              final ScheduledNotice _tmpTravelDate;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfDepartureDate);
              }
              final LocalDateTime _tmpDepartureDate = converters.stringToDateTime(_tmp);
              final String _tmpDepartureDay;
              if (_cursor.isNull(_cursorIndexOfDepartureDay)) {
                _tmpDepartureDay = null;
              } else {
                _tmpDepartureDay = _cursor.getString(_cursorIndexOfDepartureDay);
              }
              _tmpTravelDate = new ScheduledNotice(_tmpId, _tmpDepartureDate, _tmpDepartureDay);
              final ArrayList<SearchAlert> _tmpTravelDestinationsCollection = _collectionTravelDestinations.get(_cursor.getLong(_cursorIndexOfId));
              _result = new TravelTime(_tmpTravelDate, _tmpTravelDestinationsCollection);
            } else {
              // With no route row the callable returns null, which RxJava's fromCallable turns
              // into a Maybe that completes without a value.
              _result = null;
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<SearchAlert> emptyRouteList() {
    return Collections.emptyList();
  }

  @Override
  public long insertRouteWithDestinations(final TravelTime routeAndDetails) {
    long _result;
    database.beginTransaction();
    try {
      // The default implementation receives this DAO, so any writes it makes through this object
      // run inside this outer transaction and are kept or rolled back together.
      _result = TravelDao.DefaultImpls.insertRouteWithDestinations(TravelDaoImpl.this, routeAndDetails);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
    return _result;
  }

  @Override
  public long insertRoute(final ScheduledNotice route) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the row that was inserted or that replaced an existing one.
      final long _result = insertRouteAdapter.insertAndReturnId(route);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertDestination(final SearchAlert destination) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing destination row, following the same id
      // rule as the query.
      final long _result = insertDestinationAdapter.insertAndReturnId(destination);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }
}
