// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps): a line held by the
// stand-in GoogleMap until it is removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<? super Polyline> map;
    final PolylineOptions options;

    /** Made by GoogleMap.addPolyline, which passes the collection of lines on the map. */
    public Polyline(PolylineOptions options, Collection<? super Polyline> map) {
        this.options = options;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public void remove() {
        map.remove(this);
    }
}
