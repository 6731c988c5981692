// Stand-in for com.google.android.gms.maps.model.TileOverlay (play-services-maps): what
// GoogleMap.addTileOverlay returns; the stand-in map holds it until the map is cleared.
package com.google.android.gms.maps.model;

public final class TileOverlay {
    final TileOverlayOptions options;

    /** Made by GoogleMap.addTileOverlay. */
    public TileOverlay(TileOverlayOptions options) {
        if (options.tileProvider == null) {
            throw new IllegalArgumentException("TileProvider must be set on the TileOverlayOptions");
        }
        this.options = options;
    }
}
