// Stand-in for com.google.android.gms.maps.model.TileProvider (play-services-maps). The stand-in map
// draws no tiles, so it asks the provider for none.
package com.google.android.gms.maps.model;

public interface TileProvider {
}
