// Stand-in for com.google.android.gms.maps.model.Polygon (play-services-maps): a polygon held by
// the stand-in GoogleMap until it is removed.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polygon {
    private final Collection<? super Polygon> map;
    final PolygonOptions options;
    private Object tag;

    /** Made by GoogleMap.addPolygon, which passes the collection of polygons on the map. */
    public Polygon(PolygonOptions options, Collection<? super Polygon> map) {
        this.options = options;
        this.map = map;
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
