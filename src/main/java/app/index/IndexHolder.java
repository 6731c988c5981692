/*
 * Holds a single int index that is fixed when the holder is created.
 */
package app.index;

public final class IndexHolder {

    private final int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

}
