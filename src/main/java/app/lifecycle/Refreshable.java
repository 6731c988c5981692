package app.lifecycle;

import fe.DeviceType;

/**
 * Adds a no-argument refresh callback to DeviceType for implementers.
 */
public interface Refreshable extends DeviceType {

    void refresh();

}
