package searchtext;

import android.location.Location;

/**
 * Written from its implementer PhoneSearchActivity and the search fragments that read it (absent in
 * the first commit): the host screen that knows the device's last location, or null.
 */
public interface SearchHost {
    Location getLocation();
}
