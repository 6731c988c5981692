/*
 * Provides one process-wide Room database and exposes its DAOs and store as abstract accessors
 * that Room implements. The companion's lazy value builds the database on the first getInstance
 * call, and later calls reuse that same instance.
 */
package com.seltazo.core.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.seltazo.App
import app.bond.BondCostsDao
import app.bond.BondCostsStore
import dao.PropertyDataDao
import app.bond.RecentSearchDao
import app.bond.SavedSearchDao
import app.bond.TravelDao
import app.bond.ViewedListingDao
import app.database.DatabaseMigrations

abstract class P24Database : RoomDatabase() {
    companion object {
        /**
         * Construction waits until the first getInstance call, so App.appContext must already be
         * set by then.
         */
        private val instance = lazy { createDatabase() }

        /**
         * Synchronized on the companion, so concurrent first callers wait for a single build.
         */
        @Synchronized
        fun getInstance(): P24Database {
            return instance.value
        }

        private fun createDatabase(): P24Database {
            val migrations = DatabaseMigrations.migrations

            return Room.databaseBuilder(
                App.appContext,
                P24Database::class.java,
                "p24-database"
            )
            .addMigrations(*migrations)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
        }
    }

    abstract fun getBondCostsDao(): BondCostsDao
    abstract fun getBondCostsStore(): BondCostsStore
    abstract fun getPropertyDataDao(): PropertyDataDao
    abstract fun getRecentSearchDao(): RecentSearchDao
    abstract fun getSavedSearchDao(): SavedSearchDao
    abstract fun getTravelDao(): TravelDao
    abstract fun getViewedListingDao(): ViewedListingDao
}
