/*
 * Contract to read an Android Location and stop the tracker.
 */
package app.service;

import android.location.Location;

public interface LocationTracker {
   Location getLocation();

   void stop();
}
