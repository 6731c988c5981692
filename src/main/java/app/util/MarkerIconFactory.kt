/*
 * Builds map marker icons from a MarkerInfo and caches them as BitmapDescriptors. Zoom picks a
 * pixel size and padding is added around it. A highlight ring and a colored circle are then drawn,
 * and a badge icon is either drawn inside the marker or stacked above it on a taller background
 * for type 1. Pixel limits are computed once from the display density. The object also offers a
 * Douglas-Peucker path simplifier and XOR hashes of listing numbers.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.BitmapFactory.decodeResource
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.seltazo.App
import com.seltazo.view.impl.savedScreen.TabSavedActivity
import androidx.core.content.ContextCompat
import app.config.RemoteConfigImpl
import androidx.appcompat.content.res.AppCompatResources
import app.resources.ColorRes
import app.resources.DrawableRes
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

object MarkerIconFactory {

    private const val ZOOM_FACTOR = 1.4
    @JvmField
    val highZoomLevel = RemoteConfigImpl.getInstance().mapSearchInteractiveZoomLevel
    private val zoomLimit = RemoteConfigImpl.getInstance().dimenCardWidth


    private const val  MAX_MARKER_BASE_SIZE = 12f
    private const val  MIN_MARKER_BASE_SIZE = 4f
    private const val  MARKER_PADDING_DP = 3f

    private val minPaddingPx = minMarkerPadding()
    private val maxSizePx = maxMarkerSize()
    private val sizeThresholdPx = sizeThreshold()
    private val minSizePx = minMarkerSize()
    /**
     * Keyed by MarkerInfo equality on type, exact zoom and resId; entries are never removed, so
     * each distinct zoom value adds one.
     */
    private val bitmapCache = HashMap<MarkerInfo, BitmapDescriptor>()

    @JvmStatic
    fun getDescriptor(markerInfo: MarkerInfo): BitmapDescriptor =
        bitmapCache.getOrPut(markerInfo) {
            var bitmap = createMarkerBitmap(markerInfo)
            if (markerInfo.hasBadge()) {
                // Type 1 gets a new composite bitmap twice as tall; other types have the badge
                // drawn into the marker bitmap in place.
                bitmap = if (markerInfo.type == 1) {
                    composeIcon(bitmap, markerInfo)
                } else {
                    drawBadgeOnBitmap(bitmap, markerInfo)
                    bitmap
                }
            }

            return@getOrPut BitmapDescriptorFactory.fromBitmap(bitmap)
        }

    private fun drawBadgeOnBitmap(
        markerBitmap: Bitmap,
        info: MarkerInfo
    ) {
        val density = App.appContext.resources.displayMetrics.density
        val canvas = Canvas(markerBitmap)
        // This is reached only from getDescriptor when hasBadge() is true, which guarantees resId
        // is non-null.
        val rawIcon = loadIconBitmap(info.resId!!)
        // With expand=true, both width and height are scaled to 80% of the marker; the icon is
        // then centered and moved down by half a density unit.
        val scaledIcon = scaleIcon(rawIcon, canvas, 0.80f,true)
        canvas.drawBitmap(scaledIcon, ((canvas.width - scaledIcon.width) / 2).toFloat(),
            ((canvas.height - scaledIcon.height) / 2).toFloat() + density / 2, Paint())
    }

    /**
     * Any zoom counts as high while the current activity is TabSavedActivity.
     */
    @JvmStatic
    fun isHighZoom(zoom: Float): Boolean = (zoom > highZoomLevel || App.activity is TabSavedActivity)

    private fun getMarkerSize(info: MarkerInfo): Int {
        val size = if (isHighZoom(info.zoom)) {
            // Example at density 2: zoom 16 gives 1.4^8 ≈ 14.76, truncated to 14 dp = 28 px, then
            // clamped to the 12 dp maximum of 24 px.
            val scaled = ZOOM_FACTOR.pow((info.zoom / 2).toDouble()).toInt()
            max(min(dpToPx(scaled.toFloat()).toInt(), maxSizePx), minSizePx)
        } else {
            minSizePx
        }

        // The badge factor is applied after clamping, so 24 px becomes 31 px and can exceed
        // maxSizePx.
        return if (info.hasBadge()) (size * 1.3).toInt() else size
    }

    /**
     * Maps the marker type to a color resource. Type 3 turns highlighted when badged, and any type
     * outside 0 to 6 throws.
     */
    private fun getIconResource(info: MarkerInfo): Int = when (info.type) {
        0 -> ColorRes.markerUser
        1 -> ColorRes.markerAgent
        2 -> ColorRes.markerLocation
        3 -> if (info.hasBadge()) ColorRes.markerHighlighted else ColorRes.markerListing
        4 -> ColorRes.markerCurrentListing
        5 -> ColorRes.markerAdvert
        6 -> ColorRes.markerHighlighted
        else -> throw UnsupportedOperationException("MarkerType " + "${info.type}" + "Not supported")
    }

    /**
     * Type 0 is drawn partly transparent at 140 of 255; all other types are opaque.
     */
    private fun getAlphaForType(info: MarkerInfo): Int = if (info.type == 0) 140 else 255


    @JvmStatic
    fun getBitmapSize(markerInfo: MarkerInfo): Int {
        val size = getMarkerSize(markerInfo)
        // Padding is added on both sides: at density 2, a 24 px marker is over the 10 px threshold
        // and gets 6 px on each side, giving a 36 px bitmap.
        val padding = getPadding(size)
        return size + padding * 2
    }

    private fun createMarkerBitmap(info: MarkerInfo): Bitmap {
        val bitmapSize = getBitmapSize(info)
        val bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, ARGB_8888)
        val canvas = Canvas(bitmap)
        drawMarker(canvas, info)
        return bitmap
    }

    private fun composeIcon(bitmap: Bitmap, info: MarkerInfo): Bitmap {
        val compositeBitmap = getBitmapBackground(bitmap.width, bitmap.height)
        val compositeCanvas = Canvas(compositeBitmap)
        val rawIcon = loadIconBitmap(info.resId!!)
        // Without expand, only the height is scaled, to 65% of the composite height; the icon
        // keeps its own width.
        val scaledIcon = scaleIcon(rawIcon, compositeCanvas, 0.65f)
        val centerX = ((compositeCanvas.width - scaledIcon.width) / 2).toFloat()
        // The marker fills the lower half of the doubled height, while the icon sits centered at
        // the top.
        compositeCanvas.drawBitmap(bitmap, 0f, (compositeBitmap.height / 2).toFloat(), null)
        compositeCanvas.drawBitmap(scaledIcon, centerX, 0f, null)
        return compositeBitmap
    }

    private fun getBitmapBackground(width:Int, height: Int ): Bitmap {
        val original = decodeResource(App.appContext.resources, DrawableRes.markerBadgeBackground)
        return Bitmap.createScaledBitmap(original, width, height * 2, true)
    }

    private fun dpToPx(dp: Float): Float = DeviceUtils.dpToPx(dp)

    private fun loadIconBitmap(resId: Int): Bitmap {
        val drawable = AppCompatResources.getDrawable(App.appContext, resId)
        val canvas = Canvas()
        // Renders the drawable at its intrinsic size; a resource that resolves to no drawable
        // makes !! throw.
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }
    private fun maxMarkerSize() = dpToPx(MAX_MARKER_BASE_SIZE).toInt()

    private fun minMarkerSize() = dpToPx(MIN_MARKER_BASE_SIZE).toInt()
    private fun scaleIcon(iconBitmap: Bitmap, canvas: Canvas, scale: Float, expand:Boolean  =false): Bitmap {
        val width = if (expand) (canvas.width * scale).toInt()  else 0
        val height = (canvas.height * scale).toInt()
        return Bitmap.createScaledBitmap(iconBitmap, if(expand){width} else {iconBitmap.width}, height, false)
    }

    private fun minMarkerPadding() = dpToPx(MARKER_PADDING_DP).toInt()

    /**
     * Markers smaller than 5 dp get no padding, so their bitmap is exactly the size of the circle.
     */
    private fun getPadding(size: Int) = if (size >= sizeThresholdPx) minPaddingPx else 0

    private fun sizeThreshold(): Int =
        dpToPx(5f).toInt()

    private fun drawMarker(canvas: Canvas, info: MarkerInfo) {
        val resId = getIconResource(info)
        val alpha = getAlphaForType(info)
        val size = getMarkerSize(info)
        val radius = size / 2f
        val padding = getPadding(size)
        val center = padding + radius.toInt()

        // The ring needs strictly more than the threshold while padding uses >=, so a marker
        // exactly at the threshold gets padding but no ring.
        if (size > sizeThresholdPx) {
            drawHighlight(canvas, center, radius, alpha, padding)
        }

        drawCircleLayer(canvas, center, radius, resId, alpha)
    }

    private fun drawHighlight(
        canvas: Canvas,
        center: Int,
        radius: Float,
        alpha: Int,
        padding: Int
    ) {
        val color = resolveColor(ColorRes.markerHighlighted)
        val shadowPaint = createPaint(color, alpha)
        // The ring fills the padding band; the colored circle drawn next covers its middle,
        // leaving only the outer edge visible.
        canvas.drawCircle(center.toFloat(), center.toFloat(), radius + padding, shadowPaint)
    }

    private fun drawCircleLayer(
        canvas: Canvas,
        center: Int,
        radius: Float,
        resId: Int,
        alpha: Int
    ) {
        val colorWithAlpha = withAlpha(resolveColor(resId), 0.91f)
        val itemPaint = createPaint(colorWithAlpha, alpha)
        canvas.drawCircle(center.toFloat(), center.toFloat(), radius, itemPaint)
    }

    private fun resolveColor(resId: Int): Int = ContextCompat.getColor(App.appContext, resId)

    private fun createPaint(color: Int, alpha: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        this.alpha = alpha
        style = Paint.Style.FILL
    }

    private fun withAlpha(color: Int, alpha: Float): Int {
        // Keeps the RGB bits and replaces the alpha byte: 0.91 gives 255 × 0.91 = 232.05,
        // truncated to 232.
        val a = (255 * alpha).toInt()
        return (color and 0x00FFFFFF) or (a shl 24)
    }


    fun hashListing(listingNumber: String): Int {
        return listingNumber.hashCode()
    }

    @JvmStatic
    fun hashListingNumbers(groupedListingNumbers: List<String>): Int {
        // XOR makes the result independent of order; equal numbers cancel in pairs, and an empty
        // list yields 0.
        return groupedListingNumbers.fold(0) { hash,  listingNumber ->
            var hash1 = hash
            hash1 = hash1 xor hashListing(listingNumber)
            hash1
        }
    }



    @JvmStatic
    fun simplifyPath(pointList: List<PointF>?, lambda: Double): ArrayList<PointF>? {

        // Null input, or fewer than three points, is returned unchanged.
        if (pointList == null || pointList.size < 3) return pointList as ArrayList<PointF>?
        var lastNotIdenticalPointIndex = pointList.size - 1
        val firstPoint = pointList[0]
        // Seeds the result with the first index and the original last index, so both endpoints are
        // kept even when trailing points repeat the first.
        val selectedPointIndexArray = arrayListOf(0,lastNotIdenticalPointIndex)
        // Steps back over trailing points equal to the first, as in a closed path, so the baseline
        // used for distances has distinct ends.
        while (lastNotIdenticalPointIndex != -1 && firstPoint == pointList[lastNotIdenticalPointIndex]) {
            lastNotIdenticalPointIndex--
        }
        if (lastNotIdenticalPointIndex == -1) return pointList as ArrayList<PointF>

        val selectedPointIndexList = douglasPeucker(pointList, 0, lastNotIdenticalPointIndex, lambda, selectedPointIndexArray)

        val selectedPointArray = ArrayList<PointF>()

        // Recursion appends indices in split order, so sorting restores path order.
        selectedPointIndexList.sort()
        for (i in selectedPointIndexList) {
            selectedPointArray.add(pointList[i])
        }
        return selectedPointArray
    }

    private fun douglasPeucker(
        list: List<PointF>, first: Int, last: Int, lambda: Double, workingArray: ArrayList<Int>
    ): ArrayList<Int> {

        var maxIndex = 0
        var maxDistance = 0.0
        // Scans from first through last - 1; the first point's own distance is 0, so any chosen
        // index lies strictly between the two ends.
        for (index in first until last) {
            val d: Double = triangleHeight(list[first], list[last], list[index])
            if (d > maxDistance) {
                maxDistance = d
                maxIndex = index
            }
        }
        // A point is kept only if it lies more than lambda from the chord; each half is then
        // simplified around it.
        if (maxDistance > lambda && maxIndex != 0) {
            workingArray.add(maxIndex)
            douglasPeucker(list, first, maxIndex, lambda, workingArray)
            douglasPeucker(list, maxIndex, last, lambda, workingArray)
        }
        return workingArray
    }

    // Distance of c from the line through a and b, derived from the triangle's area
    private fun triangleHeight(a: PointF, b: PointF, c: PointF): Double {

        // Shoelace area: a=(0,0), b=(4,0), c=(2,3) gives area 6 and base 4, so the height is 6 / 4
        // × 2 = 3.
        val area: Double = abs(0.5 * (a.x * b.y + b.x * c.y + c.x * a.y - b.x * a.y - c.x * b.y - a.x * c.y)).toDouble()
        val length = sqrt( (a.x - b.x).toDouble().pow(2.0) + (a.y - b.y).toDouble().pow(2.0) )
        return area / length * 2
    }

    @JvmStatic
    fun isZoomAboveLimit(value: Float): Boolean = value > zoomLimit

}
