/*
 * Stores and reads one bond-and-transfer costs record together with five kinds of bracket rows,
 * which are tied to it through the bond_calculation_data_id column. The constructor builds six
 * insertion adapters. Each adapter turns one entity type into an INSERT OR REPLACE row, converting
 * decimals to strings through one shared TypeConverters. Six single-entity insert methods each
 * wrap one adapter call in a transaction. insertBondAndTransferCosts instead wraps the interface's
 * default body. getBondAndTransferCosts reads the first costs row and seeds an empty list per id
 * in five maps. It then passes each map to a private loader that appends matching bracket rows,
 * splitting into batches above 999 keys.
 */
package app.bond;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import app.listing.CommissionFees;
import app.listing.LevyFees;
import app.listing.FeeWithRate;
import app.listing.SplitCommissionFees;
import app.listing.SplitLevyFees;
import app.listing.Estimate;

import app.models.BondAndTransferCosts2;

import app.recentsearch.convert.TypeConverters;

import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;


/**
 * All fields are final and assigned in the constructor; no method here reassigns them, so the
 * adapters and converter live as long as this object.
 */
public final class BondCostsDaoImpl implements BondCostsDao {

    /**
     * Every query, cursor and transaction in this class goes through this database, and each
     * insertion adapter is bound to it as well.
     */
    private final RoomDatabase db;
    /**
     * One converter instance serves both directions: each adapter's decimalToString call when
     * writing, and each loader's stringToDecimal call when reading the same columns back.
     */
    private final TypeConverters converter = new TypeConverters();
    /**
     * Writes Estimate objects into BondAndTransferCostsEntity, whose id values the five loaders
     * later match against bond_calculation_data_id.
     */
    private  final EntityInsertionAdapter bondCostsInsertionAdapter;
    /**
     * Writes CommissionFees into BondFeeBracketEntity. The adapter fields are declared raw, so the
     * entity type each one accepts is fixed only by the anonymous subclass created in the
     * constructor.
     */
    private  final EntityInsertionAdapter bondFeeBracketInsertionAdapter;
    /**
     * Writes LevyFees rows into BondLevyBracketEntity.
     */
    private final EntityInsertionAdapter bondLevyBracketInsertionAdapter;
    /**
     * Writes FeeWithRate rows into BondTransferDutyBracketEntity.
     */
    private final EntityInsertionAdapter bondTransferDutyBracketInsertionAdapter;
    /**
     * Writes SplitCommissionFees rows into BondTransferFeeBracketEntity.
     */
    private final EntityInsertionAdapter bondTransferFeeBracketInsertionAdapter;
    /**
     * Writes SplitLevyFees rows into BondTransferLevyBracketEntity.
     */
    private final EntityInsertionAdapter bondTransferLevyBracketInsertionAdapter;

    /**
     * Keeps the database and builds the six adapters once. For each adapter, createQuery supplies
     * the SQL, and bind fills its placeholders for one entity in column order, starting at index
     * 1.
     */
    public BondCostsDaoImpl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        // Maps an Estimate onto the parent row: getTimestamp() goes to id, getMinPrice(),
        // getMaxPrice() and getAveragePrice() go to the three fee columns, and getLabel() goes to
        // bond_costs_effective_from.
        this.bondCostsInsertionAdapter = new EntityInsertionAdapter<Estimate>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) sends NULL when the bound value is 0 and the value itself
                // otherwise, so 0 is stored as NULL while 12 stays 12. INSERT OR REPLACE removes
                // any existing row that clashes on a unique key before inserting, rather than
                // failing.
                return "INSERT OR REPLACE INTO `BondAndTransferCostsEntity` (`id`,`bond_application_fees_total`,`transfer_application_fees_total`,`bank_initiation_fees`,`bond_costs_effective_from`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final Estimate entity) {
                // Index 1 feeds the nullif placeholder, so this is the value compared against 0.
                statement.bindLong(1, entity.getTimestamp());
                statement.bindDouble(2, entity.getMinPrice());
                statement.bindDouble(3, entity.getMaxPrice());
                statement.bindDouble(4, entity.getAveragePrice());
                // A null label goes through bindNull so the column holds SQL NULL, which
                // getBondAndTransferCosts reads back as a null string via its isNull check.
                if (entity.getLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLabel());
                }
            }
        };
        // Row shape shared with BondTransferFeeBracketEntity: id, parent key, and four decimals,
        // each stored as the converter's string form.
        this.bondFeeBracketInsertionAdapter = new EntityInsertionAdapter<CommissionFees>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BondFeeBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final CommissionFees entity) {
                // getListingId() fills the id placeholder, and getFeeId() fills
                // bond_calculation_data_id, the column every loader filters on.
                statement.bindLong(1, entity.getListingId());
                statement.bindLong(2, entity.getFeeId());
                // Each decimal is converted before binding, and a null result is written as SQL
                // NULL. loadBondFeeBrackets rejects such a NULL when reading, so that row would
                // later make getBondAndTransferCosts throw.
                final String _tmp = converter.decimalToString(entity.getAmount());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = converter.decimalToString(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2 = converter.decimalToString(entity.getPartCost());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                final String _tmp_3 = converter.decimalToString(entity.getPartAmount());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
            }
        };
        // Same pattern as the fee bracket adapter, with only two decimal columns: amount and
        // levy_cost.
        this.bondLevyBracketInsertionAdapter = new EntityInsertionAdapter<LevyFees>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BondLevyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`levy_cost`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final LevyFees entity) {
                // getFeeId() at index 2 must equal a parent id for loadBondLevyBrackets to attach
                // this row.
                statement.bindLong(1, entity.getListingId());
                statement.bindLong(2, entity.getFeeId());
                final String _tmp = converter.decimalToString(entity.getAmount());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = converter.decimalToString(entity.getLevyCost());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }
        };
        // Two decimals are converted to strings, plus a plain double rate stored in the percentage
        // column.
        this.bondTransferDutyBracketInsertionAdapter = new EntityInsertionAdapter<FeeWithRate>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BondTransferDutyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`percentage`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final FeeWithRate entity) {
                // getListingId() goes to the nullif id placeholder, and getFeeId() to the parent
                // key column.
                statement.bindLong(1, entity.getListingId());
                statement.bindLong(2, entity.getFeeId());
                final String _tmp = converter.decimalToString(entity.getAmount());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = converter.decimalToString(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // The rate is a primitive double, so it is bound directly, with no converter and
                // no null case.
                statement.bindDouble(5, entity.getRate());
            }
        };
        // Mirrors the fee bracket adapter column for column, but targets
        // BondTransferFeeBracketEntity.
        this.bondTransferFeeBracketInsertionAdapter = new EntityInsertionAdapter<SplitCommissionFees>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BondTransferFeeBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final SplitCommissionFees entity) {
                // Id and parent key are bound as in the other bracket adapters; a zero id becomes
                // NULL through nullif.
                statement.bindLong(1, entity.getListingId());
                statement.bindLong(2, entity.getFeeId());
                final String _tmp = converter.decimalToString(entity.getAmount());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = converter.decimalToString(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                final String _tmp_2 = converter.decimalToString(entity.getPartCost());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                final String _tmp_3 = converter.decimalToString(entity.getPartAmount());
                if (_tmp_3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_3);
                }
            }
        };
        // Mirrors the levy adapter, but targets BondTransferLevyBracketEntity.
        this.bondTransferLevyBracketInsertionAdapter = new EntityInsertionAdapter<SplitLevyFees>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BondTransferLevyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`levy_cost`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                             @NonNull final SplitLevyFees entity) {
                // getFeeId() must hold the parent row's id for loadBondTransferLevyBrackets to
                // find this row.
                statement.bindLong(1, entity.getListingId());
                statement.bindLong(2, entity.getFeeId());
                final String _tmp = converter.decimalToString(entity.getAmount());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                final String _tmp_1 = converter.decimalToString(entity.getLevyCost());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }
        };
    }

    /**
     * Returns the parent row chosen by LIMIT 1 with its five bracket lists, or null when the table
     * has no rows. Without ORDER BY, SQLite decides which row comes first when there are several.
     */
    @Override
    public BondAndTransferCosts2 getBondAndTransferCosts() {
        final String _sql = "SELECT * FROM BondAndTransferCostsEntity LIMIT 1";
        // Takes no bind arguments. acquire hands back a pooled query object that the inner finally
        // releases.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // These calls come before the try, and db.endTransaction() sits in the outer finally, so db.endTransaction() runs
        // however this method exits, including when a loader throws.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before db.endTransaction() runs in the outer one.
            final Cursor _cursor = DBUtil.query(db, _statement, true, null);
            try {
                // getColumnIndexOrThrow fails at once if any column named here is absent from the
                // SELECT * result, before any row is read.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfBondApplicationFeesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "bond_application_fees_total");
                final int _cursorIndexOfTransferApplicationFeesTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_application_fees_total");
                final int _cursorIndexOfBankInitiationFees = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_initiation_fees");
                final int _cursorIndexOfBondCostsEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "bond_costs_effective_from");
                // One map per relation, keyed by parent id. Each value starts as an empty list
                // that the matching loader appends to.
                final LongSparseArray<ArrayList<CommissionFees>> _collectionBondFeeBrackets = new LongSparseArray<ArrayList<CommissionFees>>();
                final LongSparseArray<ArrayList<LevyFees>> _collectionBondLevyBrackets = new LongSparseArray<ArrayList<LevyFees>>();
                final LongSparseArray<ArrayList<FeeWithRate>> _collectionBondTransferDutyBrackets = new LongSparseArray<ArrayList<FeeWithRate>>();
                final LongSparseArray<ArrayList<SplitCommissionFees>> _collectionBondTransferFeeBrackets = new LongSparseArray<ArrayList<SplitCommissionFees>>();
                final LongSparseArray<ArrayList<SplitLevyFees>> _collectionBondTransferLevyBrackets = new LongSparseArray<ArrayList<SplitLevyFees>>();
                // This first pass only registers ids; with LIMIT 1, at most one key is added. A
                // row with id 7 gives each of the five maps the entry 7 -> []. containsKey stops a
                // repeated id from replacing a list already created.
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondFeeBrackets.containsKey(_tmpKey)) {
                        _collectionBondFeeBrackets.put(_tmpKey, new ArrayList<CommissionFees>());
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondLevyBrackets.containsKey(_tmpKey_1)) {
                        _collectionBondLevyBrackets.put(_tmpKey_1, new ArrayList<LevyFees>());
                    }
                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferDutyBrackets.containsKey(_tmpKey_2)) {
                        _collectionBondTransferDutyBrackets.put(_tmpKey_2, new ArrayList<FeeWithRate>());
                    }
                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferFeeBrackets.containsKey(_tmpKey_3)) {
                        _collectionBondTransferFeeBrackets.put(_tmpKey_3, new ArrayList<SplitCommissionFees>());
                    }
                    final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferLevyBrackets.containsKey(_tmpKey_4)) {
                        _collectionBondTransferLevyBrackets.put(_tmpKey_4, new ArrayList<SplitLevyFees>());
                    }
                }
                // Rewinds to before the first row, so the later moveToFirst reads the same row
                // again after the loaders have run their own queries.
                _cursor.moveToPosition(-1);
                // Each loader runs its own query on db inside the transaction begun above and
                // fills the lists in place; the maps are passed in, not returned.
                this.loadBondFeeBrackets(_collectionBondFeeBrackets);
                this.loadBondLevyBrackets(_collectionBondLevyBrackets);
                this.loadBondTransferDutyBrackets(_collectionBondTransferDutyBrackets);
                this.loadBondTransferFeeBrackets(_collectionBondTransferFeeBrackets);
                this.loadBondTransferLevyBrackets(_collectionBondTransferLevyBrackets);
                final BondAndTransferCosts2 _result;
                // False only when the table was empty. In that case every map is empty, each
                // loader returned at once, and the method returns null.
                if (_cursor.moveToFirst()) {
                    final Estimate _tmpBondCosts;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final double _tmpBondApplicationFeesTotal;
                    _tmpBondApplicationFeesTotal = _cursor.getDouble(_cursorIndexOfBondApplicationFeesTotal);
                    final double _tmpTransferApplicationFeesTotal;
                    _tmpTransferApplicationFeesTotal = _cursor.getDouble(_cursorIndexOfTransferApplicationFeesTotal);
                    final double _tmpBankInitiationFees;
                    _tmpBankInitiationFees = _cursor.getDouble(_cursorIndexOfBankInitiationFees);
                    final String _tmpBondCostsEffectiveFrom;
                    // The effective-from column is the only value in this block read with a null
                    // check; the id and the three totals are read as primitives.
                    if (_cursor.isNull(_cursorIndexOfBondCostsEffectiveFrom)) {
                        _tmpBondCostsEffectiveFrom = null;
                    } else {
                        _tmpBondCostsEffectiveFrom = _cursor.getString(_cursorIndexOfBondCostsEffectiveFrom);
                    }
                    // The row's columns go into Estimate's constructor in the order the adapter
                    // bound them: id, three totals, then the string.
                    _tmpBondCosts = new Estimate(_tmpId, _tmpBondApplicationFeesTotal, _tmpTransferApplicationFeesTotal, _tmpBankInitiationFees, _tmpBondCostsEffectiveFrom);
                    final ArrayList<CommissionFees> _tmpBondFeeBracketsCollection;
                    // Looked up with the same id used as the key in the first pass, so each get
                    // returns the list its loader filled; the list is empty when no bracket row
                    // matched.
                    _tmpBondFeeBracketsCollection = _collectionBondFeeBrackets.get(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<LevyFees> _tmpBondLevyBracketsCollection;
                    _tmpBondLevyBracketsCollection = _collectionBondLevyBrackets.get(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<FeeWithRate> _tmpBondTransferDutyBracketsCollection;
                    _tmpBondTransferDutyBracketsCollection = _collectionBondTransferDutyBrackets.get(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<SplitCommissionFees> _tmpBondTransferFeeBracketsCollection;
                    _tmpBondTransferFeeBracketsCollection = _collectionBondTransferFeeBrackets.get(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<SplitLevyFees> _tmpBondTransferLevyBracketsCollection;
                    _tmpBondTransferLevyBracketsCollection = _collectionBondTransferLevyBrackets.get(_cursor.getLong(_cursorIndexOfId));
                    _result = new BondAndTransferCosts2(_tmpBondCosts, _tmpBondFeeBracketsCollection, _tmpBondLevyBracketsCollection, _tmpBondTransferDutyBracketsCollection, _tmpBondTransferFeeBracketsCollection, _tmpBondTransferLevyBracketsCollection);
                } else {
                    _result = null;
                }
                // Set only after every loader has finished. If one throws, endTransaction in the
                // outer finally runs without this flag and the transaction is not committed.
                db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one split commission row in its own transaction and returns the row id reported for
     * the insert.
     */
    @Override
    public long insertBondTransferFeeBracket(final SplitCommissionFees splitCommissionFees) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondTransferFeeBracketInsertionAdapter.insertAndReturnId(splitCommissionFees);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads only the id of the first parent row. This method opens no transaction and returns 0
     * for an empty table.
     */
    @Override
    public long getBondAndTransferCostsId() {
        final String _sql = "SELECT id FROM BondAndTransferCostsEntity LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final long _result;
            // Column 0 is the only selected column, id. The fallback 0 is the same value the
            // adapters' nullif binds as NULL, so passing it back as an entity id does not target
            // an existing row id.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes one fee bracket through bondFeeBracketInsertionAdapter. getFeeId() must carry the
     * parent id for getBondAndTransferCosts to attach the row.
     */
    @Override
    public long insertBondFeeBracket(final CommissionFees commissionFees) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondFeeBracketInsertionAdapter.insertAndReturnId(commissionFees);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes one duty bracket in its own transaction and returns its row id.
     */
    @Override
    public long insertBondTransferDutyBracket(final FeeWithRate feeWithRate) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondTransferDutyBracketInsertionAdapter.insertAndReturnId(feeWithRate);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the parent row. The returned id is the value bracket rows need in getFeeId() to be
     * loaded with it.
     */
    @Override
    public long insertBondAndTransferCostsEntity(final Estimate estimate) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondCostsInsertionAdapter.insertAndReturnId(estimate);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes one levy bracket in its own transaction and returns its row id.
     */
    @Override
    public long insertBondLevyBracket(final LevyFees levyFees) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondLevyBracketInsertionAdapter.insertAndReturnId(levyFees);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the interface's default body through BondCostsDao.DefaultImpls, passing this instance
     * so every DAO call it makes lands on the methods of this class.
     */
    @Override
    public long insertBondAndTransferCosts(final BondAndTransferCosts2 value) {
        // The whole default implementation runs between this db.beginTransaction() and the db.endTransaction() in the finally
        // block. Any insert method of this DAO that it calls adds its own db.beginTransaction()/db.endTransaction() pair
        // inside that span.
        db.beginTransaction();
        try {
            final long _result = BondCostsDao.DefaultImpls.insertBondAndTransferCosts(this, value);
            // Reached only if the default body returns normally. Otherwise the outer span ends
            // unsuccessful, and none of the nested inserts are committed.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes one split levy bracket in its own transaction and returns its row id.
     */
    @Override
    public long insertBondTransferLevyBracket(final SplitLevyFees splitLevyFees) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            final long _result = bondTransferLevyBracketInsertionAdapter.insertAndReturnId(splitLevyFees);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Fills the lists in _map in place with BondFeeBracketEntity rows whose
     * bond_calculation_data_id equals a key. Rows are appended, so items already in a list stay.
     */
    private void loadBondFeeBrackets(@NonNull final LongSparseArray<ArrayList<CommissionFees>> _map) {
        // With no keys there is nothing to match, so the method returns before building any SQL.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.size() > 999) {
            // The helper hands the lambda smaller maps, and each nested call runs this method
            // again. Only maps of 999 keys or fewer reach the query below, so 2500 keys mean
            // several queries, each with its own IN list.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                loadBondFeeBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With three keys, the finished SQL ends in IN (?,?,?): the placeholders are appended
        // next, and the closing parenthesis after them.
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount` FROM `BondFeeBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The keys are the only arguments, so the count equals the map size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in map order from index 1, one per placeholder. LongSparseArray keeps
        // keys sorted, so keys 9 and 3 bind as 1 -> 3 and 2 -> 9.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Runs on the same db, so when called from getBondAndTransferCosts it sees that method's
        // open transaction.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            // If the key column is missing, the method returns with every list still empty, and
            // the finally still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions match the explicit column order in the SELECT above;
            // reordering that list means changing them too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfBaseCost = 3;
            final int _cursorIndexOfPartCost = 4;
            final int _cursorIndexOfPartAmount = 5;
            while (_cursor.moveToNext()) {
                // Finds the list for this row's parent id. The null check skips a row whose key
                // has no entry in this batch.
                final ArrayList<CommissionFees> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final CommissionFees _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpBondCalculationDataId;
                    _tmpBondCalculationDataId = _cursor.getLong(_cursorIndexOfBondCalculationDataId);
                    final java.math.BigDecimal _tmpAmount;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    // A NULL column, or a string the converter turns into null, stops the load
                    // with IllegalStateException. The exception propagates to the caller, leaving
                    // the lists only partly filled.
                    final java.math.BigDecimal _tmp_1 = converter.stringToDecimal(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpAmount = _tmp_1;
                    }
                    final java.math.BigDecimal _tmpBaseCost;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfBaseCost)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfBaseCost);
                    }
                    final java.math.BigDecimal _tmp_3 = converter.stringToDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpBaseCost = _tmp_3;
                    }
                    final java.math.BigDecimal _tmpPartCost;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPartCost)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPartCost);
                    }
                    final java.math.BigDecimal _tmp_5 = converter.stringToDecimal(_tmp_4);
                    if (_tmp_5 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpPartCost = _tmp_5;
                    }
                    final java.math.BigDecimal _tmpPartAmount;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfPartAmount)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfPartAmount);
                    }
                    final java.math.BigDecimal _tmp_7 = converter.stringToDecimal(_tmp_6);
                    if (_tmp_7 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpPartAmount = _tmp_7;
                    }
                    // Built in the order id, parent id, amount, base cost, part cost, part amount,
                    // matching the order the adapter binds.
                    _item_1 = new CommissionFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpBaseCost, _tmpPartCost, _tmpPartAmount);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as loadBondFeeBrackets, against BondLevyBracketEntity with two decimal columns.
     */
    private void loadBondLevyBrackets(@NonNull final LongSparseArray<ArrayList<LevyFees>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                loadBondLevyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Four columns are selected, so the fixed positions below run from 0 to 3.
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`levy_cost` FROM `BondLevyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.size();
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
        // Queries the same db as the caller, within any transaction it holds.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfLevyCost = 3;
            while (_cursor.moveToNext()) {
                // Rows are routed by parent id to the list created for that id in
                // getBondAndTransferCosts.
                final ArrayList<LevyFees> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final LevyFees _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpBondCalculationDataId;
                    _tmpBondCalculationDataId = _cursor.getLong(_cursorIndexOfBondCalculationDataId);
                    final java.math.BigDecimal _tmpAmount;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    final java.math.BigDecimal _tmp_1 = converter.stringToDecimal(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpAmount = _tmp_1;
                    }
                    final java.math.BigDecimal _tmpLevyCost;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfLevyCost)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfLevyCost);
                    }
                    // A NULL levy_cost throws before the row is added, ending the whole load.
                    final java.math.BigDecimal _tmp_3 = converter.stringToDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpLevyCost = _tmp_3;
                    }
                    _item_1 = new LevyFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpLevyCost);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as loadBondFeeBrackets, against BondTransferDutyBracketEntity with two decimals
     * and a double.
     */
    private void loadBondTransferDutyBrackets(
            @NonNull final LongSparseArray<ArrayList<FeeWithRate>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                loadBondTransferDutyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`percentage` FROM `BondTransferDutyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.size();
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
        // Each batch gets its own statement and cursor, and the cursor is closed in the finally
        // below.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfBaseCost = 3;
            final int _cursorIndexOfPercentage = 4;
            while (_cursor.moveToNext()) {
                // Rows whose parent id has no list in this map are skipped by the null check.
                final ArrayList<FeeWithRate> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final FeeWithRate _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpBondCalculationDataId;
                    _tmpBondCalculationDataId = _cursor.getLong(_cursorIndexOfBondCalculationDataId);
                    final java.math.BigDecimal _tmpAmount;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    final java.math.BigDecimal _tmp_1 = converter.stringToDecimal(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpAmount = _tmp_1;
                    }
                    final java.math.BigDecimal _tmpBaseCost;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfBaseCost)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfBaseCost);
                    }
                    // A NULL base_cost ends the load with IllegalStateException, as a NULL amount
                    // does.
                    final java.math.BigDecimal _tmp_3 = converter.stringToDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpBaseCost = _tmp_3;
                    }
                    final double _tmpPercentage;
                    // percentage is read as a plain double with no null check, unlike the two
                    // decimal columns.
                    _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
                    _item_1 = new FeeWithRate(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpBaseCost, _tmpPercentage);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as loadBondFeeBrackets, against BondTransferFeeBracketEntity, with the same six
     * columns.
     */
    private void loadBondTransferFeeBrackets(
            @NonNull final LongSparseArray<ArrayList<SplitCommissionFees>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                loadBondTransferFeeBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount` FROM `BondTransferFeeBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.size();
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
        // When reached from getBondAndTransferCosts, this runs inside that method's transaction.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfBaseCost = 3;
            final int _cursorIndexOfPartCost = 4;
            final int _cursorIndexOfPartAmount = 5;
            while (_cursor.moveToNext()) {
                // Appends to the list seeded for this parent id; a null lookup skips the row.
                final ArrayList<SplitCommissionFees> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final SplitCommissionFees _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpBondCalculationDataId;
                    _tmpBondCalculationDataId = _cursor.getLong(_cursorIndexOfBondCalculationDataId);
                    final java.math.BigDecimal _tmpAmount;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    final java.math.BigDecimal _tmp_1 = converter.stringToDecimal(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpAmount = _tmp_1;
                    }
                    final java.math.BigDecimal _tmpBaseCost;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfBaseCost)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfBaseCost);
                    }
                    // Each of the four decimals must convert to non-null, or the whole load fails.
                    final java.math.BigDecimal _tmp_3 = converter.stringToDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpBaseCost = _tmp_3;
                    }
                    final java.math.BigDecimal _tmpPartCost;
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPartCost)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPartCost);
                    }
                    final java.math.BigDecimal _tmp_5 = converter.stringToDecimal(_tmp_4);
                    if (_tmp_5 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpPartCost = _tmp_5;
                    }
                    final java.math.BigDecimal _tmpPartAmount;
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfPartAmount)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfPartAmount);
                    }
                    // part_amount is checked last, so a NULL there still discards this row after
                    // the other three converted.
                    final java.math.BigDecimal _tmp_7 = converter.stringToDecimal(_tmp_6);
                    if (_tmp_7 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpPartAmount = _tmp_7;
                    }
                    _item_1 = new SplitCommissionFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpBaseCost, _tmpPartCost, _tmpPartAmount);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as loadBondLevyBrackets, against BondTransferLevyBracketEntity.
     */
    private void loadBondTransferLevyBrackets(
            @NonNull final LongSparseArray<ArrayList<SplitLevyFees>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                loadBondTransferLevyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`levy_cost` FROM `BondTransferLevyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.size();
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
        // Batches above 999 keys never reach this query, since they return after the recursive
        // fetch.
        final Cursor _cursor = DBUtil.query(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfLevyCost = 3;
            while (_cursor.moveToNext()) {
                // Looks up the seeded list by parent id; a null lookup skips the row.
                final ArrayList<SplitLevyFees> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final SplitLevyFees _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpBondCalculationDataId;
                    _tmpBondCalculationDataId = _cursor.getLong(_cursorIndexOfBondCalculationDataId);
                    final java.math.BigDecimal _tmpAmount;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfAmount);
                    }
                    final java.math.BigDecimal _tmp_1 = converter.stringToDecimal(_tmp);
                    if (_tmp_1 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpAmount = _tmp_1;
                    }
                    final java.math.BigDecimal _tmpLevyCost;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfLevyCost)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfLevyCost);
                    }
                    // A NULL levy_cost throws here before the row is added.
                    final java.math.BigDecimal _tmp_3 = converter.stringToDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpLevyCost = _tmp_3;
                    }
                    // Built in the same id, parent id, amount, levy cost order the adapter binds.
                    _item_1 = new SplitLevyFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpLevyCost);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the JDK's shared immutable empty list; adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
