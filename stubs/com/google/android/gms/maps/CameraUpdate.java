// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): a camera move made
// by CameraUpdateFactory, worked out against the map's camera and size when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
