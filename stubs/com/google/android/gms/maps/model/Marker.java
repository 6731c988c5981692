// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): a marker held by the
// stand-in GoogleMap until it is removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<? super Marker> map;
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker, which passes the collection of markers on the map. */
    public Marker(MarkerOptions options, Collection<? super Marker> map) {
        if (options.position == null) {
            throw new IllegalArgumentException("Position must be set on the MarkerOptions");
        }
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
