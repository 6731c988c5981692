package kg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Holds static entry points only. Each method passes its argument straight to v_2 or u_2 and
 * returns that result.
 */
public abstract class t_2 {
    public static final e_2 a(e0_2 output) {
        return v_2.a(output);
    }

    public static final f_2 b(g0_2 input) {
        return v_2.b(input);
    }

    public static final boolean c(AssertionError e) {
        return u_2.b(e);
    }

    /**
     * Declares IOException, as g does, so callers passing a Socket must handle it.
     */
    public static final e0_2 d(Socket socket) throws IOException {
        return u_2.c(socket);
    }

    public static final g0_2 e(File file) {
        return u_2.d(file);
    }

    public static final g0_2 f(InputStream stream) {
        return u_2.e(stream);
    }

    public static final g0_2 g(Socket socket) throws IOException {
        return u_2.f(socket);
    }
}
