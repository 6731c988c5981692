package app.scheduling;

import fe.o_2;

/**
 * Callers obtain each o_2 through this interface instead of depending on a fixed instance.
 */
public interface DispatcherProvider {

    o_2 ioDispatcher();

    o_2 mainDispatcher();
}
