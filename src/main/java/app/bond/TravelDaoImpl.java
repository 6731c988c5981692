package app.bond;

import android.database.Cursor;

import db.k_2;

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

import x1.j_2;
import x1.s_2;
import x1.v_2;
import x1.y_2;

import z1.b_2;
import z1.d_2;
import z1.e_2;

public final class TravelDaoImpl implements TravelDao {
  private final s_2 database;

  private final TypeConverters converters = new TypeConverters();

  private final j_2<ScheduledNotice> insertRouteAdapter;

  private final j_2<SearchAlert> insertDestinationAdapter;

  private final y_2 deleteRoutesStatement;

  private final y_2 deleteDestinationStatement;

  public TravelDaoImpl(final s_2 database) {
    this.database = database;
    this.insertRouteAdapter = new j_2<ScheduledNotice>(database) {
      @Override
      protected String e() {
        // The id is bound through nullif(?, 0), so an id of 0 is stored as NULL and SQLite assigns
        // a new row id. A nonzero id replaces the row that has the same id.
        return "INSERT OR REPLACE INTO `TravelRouteEntity` (`id`,`departure_date`,`departure_day`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void i(final k_2 statement, final ScheduledNotice entity) {
        // Binding order must match the column list: getCreatedAt goes to id, getScheduledAt (as a
        // string) to departure_date, and getMessage to departure_day. Nulls are bound as SQL NULL.
        statement.F(1, entity.getCreatedAt());
        final String _tmp = converters.dateTimeToString(entity.getScheduledAt());
        if (_tmp == null) {
          statement.c0(2);
        } else {
          statement.s(2, _tmp);
        }
        if (entity.getMessage() == null) {
          statement.c0(3);
        } else {
          statement.s(3, entity.getMessage());
        }
      }
    };
    this.insertDestinationAdapter = new j_2<SearchAlert>(database) {
      @Override
      protected String e() {
        return "INSERT OR REPLACE INTO `TravelDestinationEntity` (`id`,`name`,`latitude`,`longitude`,`travel_route_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void i(final k_2 statement, final SearchAlert entity) {
        // getLastRun goes to id, getQuery to name, and getLastSeenListingId to travel_route_id. A
        // null route id stores a destination that no route query will pick up.
        statement.F(1, entity.getLastRun());
        if (entity.getQuery() == null) {
          statement.c0(2);
        } else {
          statement.s(2, entity.getQuery());
        }
        statement.y(3, entity.getLatitude());
        statement.y(4, entity.getLongitude());
        if (entity.getLastSeenListingId() == null) {
          statement.c0(5);
        } else {
          statement.F(5, entity.getLastSeenListingId());
        }
      }
    };
    this.deleteRoutesStatement = new y_2(database) {
      @Override
      public String e() {
        return "Delete FROM TravelRouteEntity";
      }
    };
    this.deleteDestinationStatement = new y_2(database) {
      @Override
      public String e() {
        return "DELETE FROM TravelDestinationEntity where id = ?";
      }
    };
  }

  private void loadDestinations(final p.h_2<ArrayList<SearchAlert>> _map) {
    if (_map.i()) {
      return;
    }
    // Too many keys for one query: load the map in chunks
    if (_map.s() > 999) {
      d_2.a(_map, true, (__map) -> {
        loadDestinations(__map);
        return Unit.a;
      });
      return;
    }
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT `id`,`name`,`latitude`,`longitude`,`travel_route_id` FROM `TravelDestinationEntity` WHERE `travel_route_id` IN (");
    final int _inputSize = _map.s();
    // One placeholder per key. The loop below binds the keys in map order, starting at index 1.
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final v_2 _stmt = v_2.f(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.s(); i++) {
      final long _item = _map.j(i);
      _stmt.F(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = z1.a_2.c(_cursor, "travel_route_id");
      // Without a travel_route_id column no row can be matched to a route, so the lists are left
      // as they were.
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
        // Rows with a null route id, or with a route id that is not a key in the map, are dropped.
        if (_tmpKey != null) {
          final ArrayList<SearchAlert> _tmpRelation = _map.f(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpId;
            // Columns are read by position, following the SELECT list above. Changing that list
            // means changing these indexes.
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
    database.d();
    final k_2 _stmt = deleteDestinationStatement.b();
    _stmt.F(1, id);
    // The statement is handed back in the outer finally, so it is returned even if execution
    // throws.
    try {
      database.e();
      try {
        _stmt.v();
        database.D();
      } finally {
        database.i();
      }
    } finally {
      deleteDestinationStatement.h(_stmt);
    }
  }

  @Override
  public fe.g_2<TravelTime> observeFirstRoute() {
    final String _sql = "SELECT * FROM TravelRouteEntity LIMIT 1";
    final v_2 _statement = v_2.f(_sql, 0);
    return fe.g_2.e(new Callable<TravelTime>() {
      @Override
      public TravelTime call() throws Exception {
        database.e();
        try {
          final Cursor _cursor = b_2.b(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = z1.a_2.d(_cursor, "id");
            final int _cursorIndexOfDepartureDate = z1.a_2.d(_cursor, "departure_date");
            final int _cursorIndexOfDepartureDay = z1.a_2.d(_cursor, "departure_day");
            // First pass: every route id gets an empty list. A route with no destinations
            // therefore ends up with an empty list, not null.
            final p.h_2<ArrayList<SearchAlert>> _collectionTravelDestinations = new p.h_2<ArrayList<SearchAlert>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionTravelDestinations.e(_tmpKey)) {
                _collectionTravelDestinations.k(_tmpKey, new ArrayList<SearchAlert>());
              }
            }
            // Rewound after the key pass so the cursor can be read again from the first row.
            _cursor.moveToPosition(-1);
            // Destinations are loaded after the keys are known and before the route row is built,
            // so each route gets its full list.
            loadDestinations(_collectionTravelDestinations);
            final TravelTime _result;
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
              final ArrayList<SearchAlert> _tmpTravelDestinationsCollection = _collectionTravelDestinations.f(_cursor.getLong(_cursorIndexOfId));
              _result = new TravelTime(_tmpTravelDate, _tmpTravelDestinationsCollection);
            } else {
              // An empty route table yields null, not an exception.
              _result = null;
            }
            database.D();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.i();
        }
      }

      // The query statement is reused on every call of the callable, so it is released only when
      // the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.l();
      }
    });
  }

  public static List<SearchAlert> emptyRouteList() {
    // Immutable. Callers must copy it before adding to it.
    return Collections.emptyList();
  }

  @Override
  public long insertRouteWithDestinations(final TravelTime routeAndDetails) {
    long _result;
    database.e();
    try {
      // The combined insert runs between the same calls as the single inserts. The closing call
      // sits in finally, so it runs even when the insert throws.
      _result = TravelDao.DefaultImpls.insertRouteWithDestinations(TravelDaoImpl.this, routeAndDetails);
      database.D();
    } finally {
      database.i();
    }
    return _result;
  }

  @Override
  public long insertRoute(final ScheduledNotice route) {
    database.d();
    database.e();
    try {
      final long _result = insertRouteAdapter.k(route);
      database.D();
      return _result;
    } finally {
      database.i();
    }
  }

  @Override
  public long insertDestination(final SearchAlert destination) {
    database.d();
    database.e();
    try {
      final long _result = insertDestinationAdapter.k(destination);
      database.D();
      return _result;
    } finally {
      database.i();
    }
  }
}
