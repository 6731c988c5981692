package app.resources;

public abstract class StringIds {
        /**
         * Compile-time constants: callers keep the old value until they are recompiled.
         */
        public static final int titleString = 2131820546;
        public static final int subtitleString = 2131820547;

    }
