package app.lifecycle;

import io.reactivex.Observer;

/**
 * Adds a no-argument refresh callback to Observer for implementers.
 */
public interface Refreshable extends Observer {

    void refresh();

}
