/*
 * Holds either a value, with state 1, or a Throwable, with state 0, depending on which constructor
 * was used. State never changes after construction, but the value can later be replaced or
 * cleared.
 */
package app.result;

public abstract class Result2 {
    private int state;
    private Object value;
    private Throwable error;

    public Result2(Object value) {
        this.state = 1;
        this.value = value;
    }


    public Result2(Throwable e) {
        this.state = 0;
        this.error = e;
    }

    public final void clearValue() {
        this.value = null;
    }

    public final int getState() {
        return this.state;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }
}
