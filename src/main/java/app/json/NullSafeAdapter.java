package app.json;

import ja.s_2;

import ra.a_2;
import ra.b_2;
import ra.c_2;

import java.io.IOException;

/*
 * Allows the JSON to represent the value "null" instead of omitting values.
 */
public final class NullSafeAdapter extends s_2 {
    /**
     * The delegate never sees null: null input and null values are handled here in both
     * directions.
     */
    private final s_2 delegate;

    public NullSafeAdapter(s_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object c(a_2 in) throws IOException {
        if (in.t0() != b_2.NULL) {
            return this.delegate.c(in);
        }
        in.m0();
        return null;
    }

    @Override
    public void e(c_2 out, Object obj) {
        // Null is always written with out.Q(), even if the delegate could handle it.
        if (obj == null) {
            out.Q();
        } else {
            this.delegate.e(out, obj);
        }
    }
}
