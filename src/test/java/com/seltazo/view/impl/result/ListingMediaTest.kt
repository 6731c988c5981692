/*
 * A Robolectric test that opens listing 110100041 from a notification and walks through its media
 * in turn: the photo gallery, the video and the 3D tour. Each is a separate activity, reached by a
 * click and left with back. The test owns its server, which use closes when the block ends, so it
 * needs no clearing and no class-wide setup.
 */
package com.seltazo.view.impl.result

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.seltazo.R
import com.seltazo.component.imagePager.GalleryImageItem
import com.seltazo.core.models.ImageGallery
import com.seltazo.view.impl.ImageViewerActivity
import com.seltazo.view.impl.ListingMediaActivity
import com.seltazo.view.impl.YouTubeWebViewActivity
import com.seltazo.view.impl.result.ListingScreen.openFromNotification
import com.seltazo.view.impl.result.ListingScreen.view
import com.seltazo.view.impl.savedScreen.descendants
import com.seltazo.view.impl.savedScreen.laidOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AppRunner
import stubs.server.StandInApiServer

/** J12: a listing's photo gallery, video and 3D tour open from its page and show its media. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ListingMediaTest {

    @Test
    fun galleryVideoAndTourShowTheListingsMedia() = StandInApiServer().start(0).use { server ->
        AppRunner.pointAt(server)
        // The listing's page, kept so the video and tour can be clicked from it after each back.
        val listing = openFromNotification("110100041")

        val gallery = AppRunner.click(view(R.id.galleryButton))
        assertEquals(ImageViewerActivity::class.java, gallery.javaClass)
        val images = gallery.intent.getParcelableExtra<ImageGallery>("ImageViewerActivity.gallery")!!.images!!
        // Four photo URLs in order, each on this server, numbered 0 to 3.
        assertEquals((0 until 4).map { "${server.url()}photos/110100041/$it.png" }, images.map { it.imageUrl })
        assertTrue(server.received().any { it.path.startsWith("/photos/110100041/") })

        // The first photo, then the next one, and back: the listing shows its own photos again.
        AppRunner.click(laidOut(gallery).window.decorView.descendants().filterIsInstance<GalleryImageItem>().first())
        AppRunner.click(view(R.id.btn_next))
        // After next from the first photo, the title counts the second of four.
        assertEquals("2 / 4", (view(R.id.tv_title) as TextView).text.toString())
        // back returns to the listing's page, which shows its own pager again.
        assertEquals(listing, AppRunner.back())
        assertTrue(listing.findViewById<View>(R.id.viewpager)!!.isShown)

        val video = AppRunner.click(listing.findViewById(R.id.youtubeImage)!!)
        assertEquals(YouTubeWebViewActivity::class.java, video.javaClass)
        // Only the start is compared, since the embed URL goes on with a query.
        assertTrue(shadowOf(video.findViewById<WebView>(R.id.webView)).lastLoadedUrl.startsWith("https://www.youtube.com/embed/Zr8kW3nHq5B?"))
        AppRunner.back()

        val tour = AppRunner.click(listing.findViewById(R.id.virtualTourImage)!!)
        assertEquals(ListingMediaActivity::class.java, tour.javaClass)
        assertEquals("https://my.matterport.com/show/?m=mpSeaView41", shadowOf(tour.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
