package app.bond;

import android.database.Cursor;

import androidx.annotation.NonNull;

import db.k_2;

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

import app.collections.h_2;

import x1.s_2;
import x1.v_2;

/**
 * DAO for the bond-and-transfer cost row and its five bracket tables. Each bracket table points
 * back to a cost row through bond_calculation_data_id, and reads assemble that link in memory
 * instead of using a join.
 */
public final class BondCostsDaoImpl implements BondCostsDao {

    private final s_2 db;
    /**
     * Every BigDecimal column is written as a String from this converter and read back through it,
     * so both directions must agree on the text form.
     */
    private final TypeConverters converter = new TypeConverters();
    /**
     * One insertion helper per table, built once in the constructor and reused for every insert
     * call.
     */
    private  final x1.j_2 bondCostsInsertionAdapter;
    private  final x1.j_2 bondFeeBracketInsertionAdapter;
    private final x1.j_2 bondLevyBracketInsertionAdapter;
    private final x1.j_2 bondTransferDutyBracketInsertionAdapter;
    private final x1.j_2 bondTransferFeeBracketInsertionAdapter;
    private final x1.j_2 bondTransferLevyBracketInsertionAdapter;

    /**
     * All six insertion helpers are created here, each against the same database handle passed in.
     */
    public BondCostsDaoImpl(@NonNull final s_2 __db) {
        this.db = __db;
        this.bondCostsInsertionAdapter = new x1.j_2<Estimate>(__db) {
            @Override
            @NonNull
            protected String e() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity that still carries the
                // default id 0 is stored without an explicit id. INSERT OR REPLACE deletes a row
                // that clashes on a unique key and writes the new one in its place, instead of
                // failing.
                return "INSERT OR REPLACE INTO `BondAndTransferCostsEntity` (`id`,`bond_application_fees_total`,`transfer_application_fees_total`,`bank_initiation_fees`,`bond_costs_effective_from`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final Estimate entity) {
                // Positions 1 to 5 follow the column order in the SQL above. Reordering the
                // columns there means renumbering here.
                statement.F(1, entity.getId());
                // The three totals are plain doubles, unlike the bracket amounts, which go through
                // the String converter.
                statement.y(2, entity.getBondApplicationFeesTotal());
                statement.y(3, entity.getTransferApplicationFeesTotal());
                statement.y(4, entity.getBankInitiationFees());
                // The effective-from value is the only nullable column of this row, and a NULL is
                // read back as null.
                if (entity.getBondCostsEffectiveFrom() == null) {
                    statement.c0(5);
                } else {
                    statement.s(5, entity.getBondCostsEffectiveFrom());
                }
            }
        };
        this.bondFeeBracketInsertionAdapter = new x1.j_2<CommissionFees>(__db) {
            @Override
            @NonNull
            protected String e() {
                // Same nullif and OR REPLACE rules as the cost row: an id of 0 becomes NULL on
                // insert.
                return "INSERT OR REPLACE INTO `BondFeeBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final CommissionFees entity) {
                statement.F(1, entity.getId());
                // The loaders below use bond_calculation_data_id to attach this bracket to its
                // parent cost row. It must hold that row's id, or the bracket is never read back.
                statement.F(2, entity.getBondCalculationDataId());
                // A null from the converter takes its own branch here. On read, a NULL in this
                // column makes the loader throw IllegalStateException, so one bracket stored this
                // way makes the read of its parent costs fail.
                final String _tmp = converter.fromBigDecimal(entity.getAmount());
                if (_tmp == null) {
                    statement.c0(3);
                } else {
                    statement.s(3, _tmp);
                }
                final String _tmp_1 = converter.fromBigDecimal(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.c0(4);
                } else {
                    statement.s(4, _tmp_1);
                }
                final String _tmp_2 = converter.fromBigDecimal(entity.getPartCost());
                if (_tmp_2 == null) {
                    statement.c0(5);
                } else {
                    statement.s(5, _tmp_2);
                }
                final String _tmp_3 = converter.fromBigDecimal(entity.getPartAmount());
                if (_tmp_3 == null) {
                    statement.c0(6);
                } else {
                    statement.s(6, _tmp_3);
                }
            }
        };
        this.bondLevyBracketInsertionAdapter = new x1.j_2<LevyFees>(__db) {
            @Override
            @NonNull
            protected String e() {
                // Column order matches the bind positions in i below, and an id of 0 becomes NULL.
                return "INSERT OR REPLACE INTO `BondLevyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`levy_cost`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final LevyFees entity) {
                statement.F(1, entity.getId());
                statement.F(2, entity.getBondCalculationDataId());
                final String _tmp = converter.fromBigDecimal(entity.getAmount());
                if (_tmp == null) {
                    statement.c0(3);
                } else {
                    statement.s(3, _tmp);
                }
                final String _tmp_1 = converter.fromBigDecimal(entity.getLevyCost());
                if (_tmp_1 == null) {
                    statement.c0(4);
                } else {
                    statement.s(4, _tmp_1);
                }
            }
        };
        this.bondTransferDutyBracketInsertionAdapter = new x1.j_2<FeeWithRate>(__db) {
            @Override
            @NonNull
            protected String e() {
                // Column order matches the bind positions in i below, and an id of 0 becomes NULL.
                return "INSERT OR REPLACE INTO `BondTransferDutyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`percentage`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final FeeWithRate entity) {
                statement.F(1, entity.getId());
                statement.F(2, entity.getBondCalculationDataId());
                final String _tmp = converter.fromBigDecimal(entity.getAmount());
                if (_tmp == null) {
                    statement.c0(3);
                } else {
                    statement.s(3, _tmp);
                }
                final String _tmp_1 = converter.fromBigDecimal(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.c0(4);
                } else {
                    statement.s(4, _tmp_1);
                }
                // percentage is bound as a double and read back with getDouble, with no converter
                // on either side.
                statement.y(5, entity.getPercentage());
            }
        };
        this.bondTransferFeeBracketInsertionAdapter = new x1.j_2<SplitCommissionFees>(__db) {
            @Override
            @NonNull
            protected String e() {
                // Same column layout as BondFeeBracketEntity, written to a separate table.
                return "INSERT OR REPLACE INTO `BondTransferFeeBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final SplitCommissionFees entity) {
                statement.F(1, entity.getId());
                statement.F(2, entity.getBondCalculationDataId());
                final String _tmp = converter.fromBigDecimal(entity.getAmount());
                if (_tmp == null) {
                    statement.c0(3);
                } else {
                    statement.s(3, _tmp);
                }
                final String _tmp_1 = converter.fromBigDecimal(entity.getBaseCost());
                if (_tmp_1 == null) {
                    statement.c0(4);
                } else {
                    statement.s(4, _tmp_1);
                }
                final String _tmp_2 = converter.fromBigDecimal(entity.getPartCost());
                if (_tmp_2 == null) {
                    statement.c0(5);
                } else {
                    statement.s(5, _tmp_2);
                }
                final String _tmp_3 = converter.fromBigDecimal(entity.getPartAmount());
                if (_tmp_3 == null) {
                    statement.c0(6);
                } else {
                    statement.s(6, _tmp_3);
                }
            }
        };
        this.bondTransferLevyBracketInsertionAdapter = new x1.j_2<SplitLevyFees>(__db) {
            @Override
            @NonNull
            protected String e() {
                // Same column layout as BondLevyBracketEntity, written to a separate table.
                return "INSERT OR REPLACE INTO `BondTransferLevyBracketEntity` (`id`,`bond_calculation_data_id`,`amount`,`levy_cost`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void i(@NonNull final k_2 statement,
                             @NonNull final SplitLevyFees entity) {
                statement.F(1, entity.getId());
                statement.F(2, entity.getBondCalculationDataId());
                final String _tmp = converter.fromBigDecimal(entity.getAmount());
                if (_tmp == null) {
                    statement.c0(3);
                } else {
                    statement.s(3, _tmp);
                }
                final String _tmp_1 = converter.fromBigDecimal(entity.getLevyCost());
                if (_tmp_1 == null) {
                    statement.c0(4);
                } else {
                    statement.s(4, _tmp_1);
                }
            }
        };
    }

    @Override
    public BondAndTransferCosts2 getBondAndTransferCosts() {
        // Only the first row is read. Any further cost rows, and their brackets, are ignored by
        // this method.
        final String _sql = "SELECT * FROM BondAndTransferCostsEntity LIMIT 1";
        final v_2 _statement = v_2.f(_sql, 0);
        // These calls come before the try, and db.i() sits in the outer finally, so db.i() runs
        // however this method exits, including when a loader throws.
        db.d();
        db.e();
        try {
            // The cursor is closed in the inner finally, before db.i() runs in the outer one.
            final Cursor _cursor = z1.b_2.b(db, _statement, true, null);
            try {
                final int _cursorIndexOfId = z1.a_2.d(_cursor, "id");
                final int _cursorIndexOfBondApplicationFeesTotal = z1.a_2.d(_cursor, "bond_application_fees_total");
                final int _cursorIndexOfTransferApplicationFeesTotal = z1.a_2.d(_cursor, "transfer_application_fees_total");
                final int _cursorIndexOfBankInitiationFees = z1.a_2.d(_cursor, "bank_initiation_fees");
                final int _cursorIndexOfBondCostsEffectiveFrom = z1.a_2.d(_cursor, "bond_costs_effective_from");
                // One map per bracket type, each keyed by the cost row's id. The empty lists are
                // made here so the loaders only append, and a cost row with no brackets of a type
                // still gets an empty list.
                final h_2<ArrayList<CommissionFees>> _collectionBondFeeBrackets = new h_2<ArrayList<CommissionFees>>();
                final h_2<ArrayList<LevyFees>> _collectionBondLevyBrackets = new h_2<ArrayList<LevyFees>>();
                final h_2<ArrayList<FeeWithRate>> _collectionBondTransferDutyBrackets = new h_2<ArrayList<FeeWithRate>>();
                final h_2<ArrayList<SplitCommissionFees>> _collectionBondTransferFeeBrackets = new h_2<ArrayList<SplitCommissionFees>>();
                final h_2<ArrayList<SplitLevyFees>> _collectionBondTransferLevyBrackets = new h_2<ArrayList<SplitLevyFees>>();
                while (_cursor.moveToNext()) {
                    // All five keys are read from the same id column, so the five maps hold the
                    // same key set.
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondFeeBrackets.e(_tmpKey)) {
                        _collectionBondFeeBrackets.k(_tmpKey, new ArrayList<CommissionFees>());
                    }
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondLevyBrackets.e(_tmpKey_1)) {
                        _collectionBondLevyBrackets.k(_tmpKey_1, new ArrayList<LevyFees>());
                    }
                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferDutyBrackets.e(_tmpKey_2)) {
                        _collectionBondTransferDutyBrackets.k(_tmpKey_2, new ArrayList<FeeWithRate>());
                    }
                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferFeeBrackets.e(_tmpKey_3)) {
                        _collectionBondTransferFeeBrackets.k(_tmpKey_3, new ArrayList<SplitCommissionFees>());
                    }
                    final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                    if (!_collectionBondTransferLevyBrackets.e(_tmpKey_4)) {
                        _collectionBondTransferLevyBrackets.k(_tmpKey_4, new ArrayList<SplitLevyFees>());
                    }
                }
                // Puts the cursor back before the first row after the key-collecting pass. The
                // result is then built from the first row only.
                _cursor.moveToPosition(-1);
                // The loaders run before the result is built, so the lists handed to
                // BondAndTransferCosts2 are already filled. Each loader runs its own query on the
                // same database.
                this.loadBondFeeBrackets(_collectionBondFeeBrackets);
                this.loadBondLevyBrackets(_collectionBondLevyBrackets);
                this.loadBondTransferDutyBrackets(_collectionBondTransferDutyBrackets);
                this.loadBondTransferFeeBrackets(_collectionBondTransferFeeBrackets);
                this.loadBondTransferLevyBrackets(_collectionBondTransferLevyBrackets);
                final BondAndTransferCosts2 _result;
                // An empty table gives a null result, not an object with empty lists.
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
                    if (_cursor.isNull(_cursorIndexOfBondCostsEffectiveFrom)) {
                        _tmpBondCostsEffectiveFrom = null;
                    } else {
                        _tmpBondCostsEffectiveFrom = _cursor.getString(_cursorIndexOfBondCostsEffectiveFrom);
                    }
                    _tmpBondCosts = new Estimate(_tmpId, _tmpBondApplicationFeesTotal, _tmpTransferApplicationFeesTotal, _tmpBankInitiationFees, _tmpBondCostsEffectiveFrom);
                    final ArrayList<CommissionFees> _tmpBondFeeBracketsCollection;
                    // Looked up with the same id used as the key above, so each list here is the
                    // one the loaders filled.
                    _tmpBondFeeBracketsCollection = _collectionBondFeeBrackets.f(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<LevyFees> _tmpBondLevyBracketsCollection;
                    _tmpBondLevyBracketsCollection = _collectionBondLevyBrackets.f(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<FeeWithRate> _tmpBondTransferDutyBracketsCollection;
                    _tmpBondTransferDutyBracketsCollection = _collectionBondTransferDutyBrackets.f(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<SplitCommissionFees> _tmpBondTransferFeeBracketsCollection;
                    _tmpBondTransferFeeBracketsCollection = _collectionBondTransferFeeBrackets.f(_cursor.getLong(_cursorIndexOfId));
                    final ArrayList<SplitLevyFees> _tmpBondTransferLevyBracketsCollection;
                    _tmpBondTransferLevyBracketsCollection = _collectionBondTransferLevyBrackets.f(_cursor.getLong(_cursorIndexOfId));
                    _result = new BondAndTransferCosts2(_tmpBondCosts, _tmpBondFeeBracketsCollection, _tmpBondLevyBracketsCollection, _tmpBondTransferDutyBracketsCollection, _tmpBondTransferFeeBracketsCollection, _tmpBondTransferLevyBracketsCollection);
                } else {
                    _result = null;
                }
                // Reached only when the result was built without an exception. A throw skips this
                // and goes straight to the finally blocks.
                app.config.D();
                return _result;
            } finally {
                _cursor.close();
                _statement.l();
            }
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondTransferFeeBracket(final SplitCommissionFees splitCommissionFees) {
        db.d();
        db.e();
        try {
            // The returned long comes straight from the insertion helper.
            final long _result = bondTransferFeeBracketInsertionAdapter.k(splitCommissionFees);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long getBondAndTransferCostsId() {
        // Reads only the id column of the first row.
        final String _sql = "SELECT id FROM BondAndTransferCostsEntity LIMIT 1";
        final v_2 _statement = v_2.f(_sql, 0);
        db.d();
        final Cursor _cursor = z1.b_2.b(db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // 0 means no cost row exists. If 0 is passed back as an id on insert, the nullif
                // in the insert SQL turns it into NULL, so the row is stored without an explicit
                // id.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.l();
        }
    }

    @Override
    public long insertBondFeeBracket(final CommissionFees commissionFees) {
        db.d();
        db.e();
        try {
            final long _result = bondFeeBracketInsertionAdapter.k(commissionFees);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondTransferDutyBracket(final FeeWithRate feeWithRate) {
        db.d();
        db.e();
        try {
            final long _result = bondTransferDutyBracketInsertionAdapter.k(feeWithRate);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondAndTransferCostsEntity(final Estimate estimate) {
        db.d();
        db.e();
        try {
            final long _result = bondCostsInsertionAdapter.k(estimate);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondLevyBracket(final LevyFees levyFees) {
        db.d();
        db.e();
        try {
            final long _result = bondLevyBracketInsertionAdapter.k(levyFees);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondAndTransferCosts(final BondAndTransferCosts2 value) {
        // The whole default implementation runs between this db.e() and the db.i() in the finally
        // block. Any insert method of this DAO that it calls adds its own db.e()/db.i() pair
        // inside that span.
        db.e();
        try {
            // Passes this DAO to the interface's default implementation, so the calls it makes go
            // through the methods of this class.
            final long _result = BondCostsDao.DefaultImpls.insertBondAndTransferCosts(this, value);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    @Override
    public long insertBondTransferLevyBracket(final SplitLevyFees splitLevyFees) {
        db.d();
        db.e();
        try {
            final long _result = bondTransferLevyBracketInsertionAdapter.k(splitLevyFees);
            app.config.D();
            return _result;
        } finally {
            db.i();
        }
    }

    /**
     * Fills each list in _map with the BondFeeBracketEntity rows whose bond_calculation_data_id
     * equals that list's key. Lists are appended to, not replaced, so loading the same map twice
     * would add every row twice.
     */
    private void loadBondFeeBrackets(@NonNull final h_2<ArrayList<CommissionFees>> _map) {
        if (_map.i()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.s() > 999) {
            z1.d_2.a(_map, true, (map) -> {
                loadBondFeeBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        // The IN list needs one placeholder per key, and _argCount must equal that count for every
        // key to be bound.
        final StringBuilder _stringBuilder = z1.e_2.b();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount` FROM `BondFeeBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.s();
        z1.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final v_2 _stmt = v_2.f(_sql, _argCount);
        // Statement parameters are numbered from 1, so key i of the map goes to parameter i + 1.
        int _argIndex = 1;
        for (int i = 0; i < _map.s(); i++) {
            final long _item = _map.j(i);
            _stmt.F(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = z1.b_2.b(db, _stmt, false, null);
        try {
            // If the result has no bond_calculation_data_id column, the method returns and every
            // list stays as it was.
            final int _itemKeyIndex = z1.a_2.c(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions that follow the column order of the SELECT above. Changing that
            // column list means changing these.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfBaseCost = 3;
            final int _cursorIndexOfPartCost = 4;
            final int _cursorIndexOfPartAmount = 5;
            while (_cursor.moveToNext()) {
                // Rows whose key has no list in the map are skipped.
                final ArrayList<CommissionFees> _tmpRelation = _map.f(_cursor.getLong(_itemKeyIndex));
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
                    // A NULL column and a value the converter maps to null both end in this throw,
                    // which aborts the whole read.
                    final java.math.BigDecimal _tmp_1 = converter.toBigDecimal(_tmp);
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
                    final java.math.BigDecimal _tmp_3 = converter.toBigDecimal(_tmp_2);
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
                    final java.math.BigDecimal _tmp_5 = converter.toBigDecimal(_tmp_4);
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
                    final java.math.BigDecimal _tmp_7 = converter.toBigDecimal(_tmp_6);
                    if (_tmp_7 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpPartAmount = _tmp_7;
                    }
                    // Items are appended in the cursor's row order, and the query sets no ORDER BY
                    // to fix that order.
                    _item_1 = new CommissionFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpBaseCost, _tmpPartCost, _tmpPartAmount);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same scheme as loadBondFeeBrackets for BondLevyBracketEntity. amount and levy_cost are the
     * only value columns, and both must be non-null.
     */
    private void loadBondLevyBrackets(@NonNull final h_2<ArrayList<LevyFees>> _map) {
        if (_map.i()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.s() > 999) {
            z1.d_2.a(_map, true, (map) -> {
                loadBondLevyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = z1.e_2.b();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`levy_cost` FROM `BondLevyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.s();
        z1.e_2.a(_stringBuilder, _inputSize);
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
        final Cursor _cursor = z1.b_2.b(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = z1.a_2.c(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfLevyCost = 3;
            while (_cursor.moveToNext()) {
                final ArrayList<LevyFees> _tmpRelation = _map.f(_cursor.getLong(_itemKeyIndex));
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
                    final java.math.BigDecimal _tmp_1 = converter.toBigDecimal(_tmp);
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
                    final java.math.BigDecimal _tmp_3 = converter.toBigDecimal(_tmp_2);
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
     * Same scheme for BondTransferDutyBracketEntity. amount and base_cost must be non-null, and
     * percentage is read as a plain double.
     */
    private void loadBondTransferDutyBrackets(
            @NonNull final h_2<ArrayList<FeeWithRate>> _map) {
        if (_map.i()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.s() > 999) {
            z1.d_2.a(_map, true, (map) -> {
                loadBondTransferDutyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = z1.e_2.b();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`percentage` FROM `BondTransferDutyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.s();
        z1.e_2.a(_stringBuilder, _inputSize);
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
        final Cursor _cursor = z1.b_2.b(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = z1.a_2.c(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfBaseCost = 3;
            final int _cursorIndexOfPercentage = 4;
            while (_cursor.moveToNext()) {
                final ArrayList<FeeWithRate> _tmpRelation = _map.f(_cursor.getLong(_itemKeyIndex));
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
                    final java.math.BigDecimal _tmp_1 = converter.toBigDecimal(_tmp);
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
                    final java.math.BigDecimal _tmp_3 = converter.toBigDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpBaseCost = _tmp_3;
                    }
                    final double _tmpPercentage;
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
     * Same scheme for BondTransferFeeBracketEntity, with the same four non-null BigDecimal columns
     * as the fee brackets.
     */
    private void loadBondTransferFeeBrackets(
            @NonNull final h_2<ArrayList<SplitCommissionFees>> _map) {
        if (_map.i()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.s() > 999) {
            z1.d_2.a(_map, true, (map) -> {
                loadBondTransferFeeBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = z1.e_2.b();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`base_cost`,`part_cost`,`part_amount` FROM `BondTransferFeeBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.s();
        z1.e_2.a(_stringBuilder, _inputSize);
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
        final Cursor _cursor = z1.b_2.b(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = z1.a_2.c(_cursor, "bond_calculation_data_id");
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
                final ArrayList<SplitCommissionFees> _tmpRelation = _map.f(_cursor.getLong(_itemKeyIndex));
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
                    final java.math.BigDecimal _tmp_1 = converter.toBigDecimal(_tmp);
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
                    final java.math.BigDecimal _tmp_3 = converter.toBigDecimal(_tmp_2);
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
                    final java.math.BigDecimal _tmp_5 = converter.toBigDecimal(_tmp_4);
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
                    final java.math.BigDecimal _tmp_7 = converter.toBigDecimal(_tmp_6);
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
     * Same scheme for BondTransferLevyBracketEntity. amount and levy_cost must be non-null.
     */
    private void loadBondTransferLevyBrackets(
            @NonNull final h_2<ArrayList<SplitLevyFees>> _map) {
        if (_map.i()) {
            return;
        }
        // Too many keys for a single query: load them in batches
        if (_map.s() > 999) {
            z1.d_2.a(_map, true, (map) -> {
                loadBondTransferLevyBrackets(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = z1.e_2.b();
        _stringBuilder.append("SELECT `id`,`bond_calculation_data_id`,`amount`,`levy_cost` FROM `BondTransferLevyBracketEntity` WHERE `bond_calculation_data_id` IN (");
        final int _inputSize = _map.s();
        z1.e_2.a(_stringBuilder, _inputSize);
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
        final Cursor _cursor = z1.b_2.b(db, _stmt, false, null);
        try {
            final int _itemKeyIndex = z1.a_2.c(_cursor, "bond_calculation_data_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfBondCalculationDataId = 1;
            final int _cursorIndexOfAmount = 2;
            final int _cursorIndexOfLevyCost = 3;
            while (_cursor.moveToNext()) {
                final ArrayList<SplitLevyFees> _tmpRelation = _map.f(_cursor.getLong(_itemKeyIndex));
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
                    final java.math.BigDecimal _tmp_1 = converter.toBigDecimal(_tmp);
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
                    final java.math.BigDecimal _tmp_3 = converter.toBigDecimal(_tmp_2);
                    if (_tmp_3 == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
                    } else {
                        _tmpLevyCost = _tmp_3;
                    }
                    _item_1 = new SplitLevyFees(_tmpId, _tmpBondCalculationDataId, _tmpAmount, _tmpLevyCost);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections. Adding to it throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }
}
