// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * Zoom is held to this fixed range of 2 to 21 for every map, while the real map's zoom limits
     * vary with its map type, location and size.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, density) ->
                new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, density) ->
                new CameraPosition(latLng, clampZoom(zoom), 0f, 0f));
    }

    /**
     * Centres the bounds in a view of the given size and takes the largest zoom at which they fit
     * inside it less the padding on each side.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, density) -> {
            int innerWidth = width - 2 * padding;
            int innerHeight = height - 2 * padding;
            if (innerWidth <= 0 || innerHeight <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int, int, int): "
                        + "View size is too small after padding is applied.");
            }
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = (east >= west ? east - west : east + 360.0 - west) / 360.0;
            double top = Projection.y(bounds.northeast.latitude);
            double bottom = Projection.y(bounds.southwest.latitude);
            double latSpan = bottom - top;
            double zoomX = lngSpan > 0 ? log2(innerWidth / (256.0 * density * lngSpan)) : MAX_ZOOM;
            double zoomY = latSpan > 0 ? log2(innerHeight / (256.0 * density * latSpan)) : MAX_ZOOM;
            LatLng centre = new LatLng(Projection.latitude((top + bottom) / 2.0),
                    bounds.getCenter().longitude);
            return new CameraPosition(centre, clampZoom((float) Math.min(zoomX, zoomY)), 0f, 0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
