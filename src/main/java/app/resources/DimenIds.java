/*
 * Declares one literal int constant that callers compile in directly.
 */
package app.resources;

public abstract class DimenIds {
        public static final int spacingDimen = 2130771996;

    }
