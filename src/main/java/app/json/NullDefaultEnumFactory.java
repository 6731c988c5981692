package app.json;

import ja.d_2;
import ja.s_2;
import ja.t_2;

import ra.c_2;

import java.io.IOException;

public final class NullDefaultEnumFactory implements t_2 {

    private final Class enumType;
    private final Enum defaultValue;

    public NullDefaultEnumFactory(Class enumType, Enum defaultValue) {
        this.enumType = enumType;
        this.defaultValue = defaultValue;
    }

    @Override
    public s_2 b(d_2 mapper, qa.a_2 typeToken) {
        // Any other type gets null from this factory.
        if (enumType.isAssignableFrom(typeToken.d())) {
            final s_2 delegate = mapper.p(this, typeToken);
            return new NullSafeAdapter(new s_2() {

                @Override
                public Object c(ra.a_2 in) throws IOException {
                    Object obj = delegate.c(in);
                    // A null from the delegate becomes defaultValue. An explicit JSON null is
                    // handled first by NullSafeAdapter and stays null.
                    return obj != null ? obj : defaultValue;
                }

                @Override
                public void e(c_2 out, Object obj) {
                    // Output is unchanged; defaultValue is never substituted when writing.
                    delegate.e(out, obj);
                }
            });
        }
        return null;
    }

}
