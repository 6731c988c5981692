/*
 * Static helpers that forward to okio's top-level functions, wrapping sinks and sources in
 * buffered e_2 and f_2 views and opening sources or sinks over files, streams and sockets. Each
 * method only delegates, so its behaviour, including any exception it throws, comes from okio.
 */
package kg;

import okio.Okio__JvmOkioKt;
import okio.Okio__OkioKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public abstract class t_2 {
    public static final e_2 buffer(e0_2 output) {
        return Okio__OkioKt.buffer(output);
    }

    public static final f_2 buffer(g0_2 input) {
        return Okio__OkioKt.buffer(input);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError e) {
        return Okio__JvmOkioKt.isAndroidGetsocknameError(e);
    }

    public static final e0_2 sink(Socket socket) throws IOException {
        return Okio__JvmOkioKt.sink(socket);
    }

    public static final g0_2 source(File file) {
        return Okio__JvmOkioKt.source(file);
    }

    public static final g0_2 source(InputStream stream) {
        return Okio__JvmOkioKt.source(stream);
    }

    public static final g0_2 source(Socket socket) throws IOException {
        return Okio__JvmOkioKt.source(socket);
    }
}
