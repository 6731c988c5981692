package app.resources;

/**
 * Imported by some view bindings, which read their ids through ViewIds and LayoutIds instead.
 */
public final class resources {
    private resources() {
    }
}
