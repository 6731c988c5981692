/*
 * Room schema migrations, each adding one column: 1→2 adds a non-null integer defaulting to 0, and
 * 2→3 adds a nullable text column.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    val migrations = arrayOf(
        object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only lets an ALTER TABLE add a NOT NULL column when it has a default,
                // which also fills the existing rows.
                database.execSQL("ALTER TABLE SavedSearchEntity ADD COLUMN is_sent_daily INTEGER NOT NULL DEFAULT 0")
            }
        },
        object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BondAndTransferCostsEntity ADD COLUMN bond_costs_effective_from TEXT")
            }
        }
    )
}
