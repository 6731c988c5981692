/*
 * Declares two literal int constants that callers compile in directly.
 */
package app.resources;

public abstract class ColorIds {
        public static final int colorPrimary = 2130969047;
        public static final int colorAccent = 2130969980;

    }
