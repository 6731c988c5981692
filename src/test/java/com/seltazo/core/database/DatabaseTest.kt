/*
 * Opens the app's Room database in memory, stores one FavouriteEntity through the store that
 * getBondCostsStore returns, and reads it back both by key and as the full list.
 */
package com.seltazo.core.database

import androidx.room.Room
import app.listing.FavouriteEntity
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Builds the Room database in memory and stores a favourite through its DAO (the favourites job).
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun favouriteIsStoredAndReadBack() {
        // The in-memory database starts empty on each run; main-thread queries let the DAO be
        // called inline.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), P24Database::class.java)
            .allowMainThreadQueries().build()
        val favourites = db.getBondCostsStore()
        val favourite = FavouriteEntity("T4417", 7, LocalDateTime.of(2024, 3, 5, 9, 30), null, 2, true, "garden flat")

        favourites.insert(favourite)

        // Equality of the whole entity means every field survived the store and the read.
        assertEquals(favourite, favourites.findByKey("T4417"))
        assertEquals(listOf(favourite), favourites.listAll())
        db.close()
    }
}
