package factory;

import dagger.internal.Factory;

/**
 * Factory for creating AdViewHolder instances using static nested singleton pattern.
 * Provides lazy initialization and thread-safe singleton creation without explicit synchronization.
 */

public final class ObjectFactory implements Factory {

    /**
     * The holder class is initialised on the first getInstance call. JVM class initialisation then
     * creates INSTANCE exactly once, safely across threads.
     */
    private static abstract class Holder {
        static final ObjectFactory INSTANCE = new ObjectFactory();
    }

    public static ObjectFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Each call returns a new AdViewHolder; only the factory itself is a singleton.
     */
    @Override
    public AdViewHolder get() {
        return create();
    }

    public static AdViewHolder create() {
        return new AdViewHolder();
    }
}
