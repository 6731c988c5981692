package app.scheduling;

import io.reactivex.Scheduler;

/**
 * Callers obtain each Scheduler through this interface instead of depending on a fixed instance.
 */
public interface DispatcherProvider {

    Scheduler ioDispatcher();

    Scheduler mainDispatcher();
}
