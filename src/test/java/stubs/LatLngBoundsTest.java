package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;

/** The map stand-in's bounds math, which MarkerManager and SearchPolygon rely on. */
public class LatLngBoundsTest {
    @Test
    public void includeGrowsToHoldEveryPoint() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(-26.3, 28.0)).include(new LatLng(-25.7, 28.3)).include(new LatLng(-26.0, 27.9))
                .build();
        assertEquals(new LatLng(-26.3, 27.9), bounds.southwest);
        assertEquals(new LatLng(-25.7, 28.3), bounds.northeast);
        assertTrue(bounds.contains(new LatLng(-26.0, 28.1)));
        assertFalse(bounds.contains(new LatLng(-26.4, 28.1)));
        assertEquals(-26.0, bounds.getCenter().latitude, 1e-9);
        assertEquals(28.1, bounds.getCenter().longitude, 1e-9);
    }

    @Test
    public void boundsCrossTheAntimeridianWhenThatIsShorter() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(0, 170)).include(new LatLng(1, -170)).build();
        assertTrue(bounds.contains(new LatLng(0.5, 179)));
        assertFalse(bounds.contains(new LatLng(0.5, 0)));
        assertEquals(-180.0, bounds.getCenter().longitude, 1e-9);
        assertEquals(-170.0, new LatLng(95, 190).longitude, 1e-9);
        assertEquals(90.0, new LatLng(95, 190).latitude, 1e-9);
    }
}
