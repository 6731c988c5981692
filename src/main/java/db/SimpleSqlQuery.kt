/*
 * Pairs a fixed SQL string with an optional array of positional arguments for the SupportSQLite
 * query interface. When a statement asks to be bound, bindTo hands the arguments to the companion
 * object. The companion walks them in order and picks a bind call by each value's runtime type.
 */
package db

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * A basic implementation of [SupportSQLiteQuery].
 */
class SimpleSqlQuery(
    private val query: String,
    private val bindArgs: Array<Any?>?
) : SupportSQLiteQuery {
    override val sql: String
        get() = query

    /**
     * A null argument array counts as zero placeholders.
     */
    override val argCount: Int
        get() = bindArgs?.size ?: 0

    /**
     * Constructs a new simple query.
     *
     * @param query   The sql query.
     */
    constructor(query: String) : this(query, null)

    override fun bindTo(statement: SupportSQLiteProgram) {
        BINDER.bindArgs(statement, bindArgs)
    }

    companion object BINDER {
        /**
         * Maps Kotlin types onto SQLite storage classes. Float widens to double, and Int, Short
         * and Byte widen to long. A Boolean becomes 1 or 0, so true binds as 1L. Any other type
         * throws IllegalArgumentException, which stops binding at that argument.
         */
        private fun bindArg(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
            if (arg == null) {
                statement.bindNull(index)
            } else if (arg is ByteArray) {
                statement.bindBlob(index, arg)
            } else if (arg is Float) {
                statement.bindDouble(index, arg.toDouble())
            } else if (arg is Double) {
                statement.bindDouble(index, arg)
            } else if (arg is Long) {
                statement.bindLong(index, arg)
            } else if (arg is Int) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Short) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Byte) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is String) {
                statement.bindString(index, arg)
            } else if (arg is Boolean) {
                statement.bindLong(index, if (arg == true) 1 else 0)
            } else {
                throw IllegalArgumentException(
                    "Cannot bind $arg at index $index" +
                        " Supported types: Null, ByteArray, Float, Double, Long, Int," +
                        " Short, Byte, String"
                )
            }
        }

        fun bindArgs(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // With no arguments nothing is bound, and the statement's placeholders stay as they
            // are.
            if (args == null) {
                return
            }

            for (i in args.indices) {
                // For args ["a", 5], "a" binds as a string at index 1 and 5 binds as 5L at index
                // 2.
                val arg = args[i]
                bindArg(statement, i + 1, arg) // SupportSQLiteQuery bind indices are 1 based
            }
        }
    }
}
