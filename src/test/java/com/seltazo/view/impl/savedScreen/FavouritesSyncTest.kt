package com.seltazo.view.impl.savedScreen

import com.seltazo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/**
 * J19 signed in: signing in sends the device's favourites to the server (FavouritesSyncer), and
 * each favourite added or removed afterwards reaches it (POST / DELETE users/favourites).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavouritesSyncTest {

    @Test
    fun signingInMergesTheFavouritesAndEachChangeReachesTheServer() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        favouriteOnListingScreen("110100002")
        assertTrue(server.received("POST", "users/favourites/{n}").isEmpty())

        signIn(server)
        // single() fails if sign-in posted no favourite, or posted more than one.
        assertEquals("/mobile/v21/users/favourites/110100002", server.received("POST", "users/favourites/{n}").single().path)
        favouriteOnListingScreen("110100001")
        assertEquals("/mobile/v21/users/favourites/110100001", server.received("POST", "users/favourites/{n}").last().path)

        val saved = openSaved()
        assertEquals(setOf("59 Station Road", "6 Kloof Road"), savedTiles(saved).keys)
        AppRunner.click(savedTiles(saved).getValue("59 Station Road").findViewById(R.id.tileInfoFavouriteImage)!!)
        // A removal names the listing as a query parameter on the collection path, not inside the
        // path.
        assertEquals("listingNumber=110100002", server.received("DELETE", "users/favourites").single().query)
        // The screen is laid out again so the list shows the removal before the tiles are read.
        assertEquals(setOf("6 Kloof Road"), savedTiles(laidOut(saved)).keys)
    }
}
