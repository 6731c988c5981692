// Stands in for the native part of android-gif-drawable (libpl_droidsonroids_gif.so is built for Android
// only and does not load on the JVM). Opening a GIF fails as for data the library cannot decode, so a
// GifImageView shows its resource as a plain image, as it does for a non-GIF resource.
package stubs.gif;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

  /** The class loads the native library here. */
  @Implementation
  protected static void __staticInitializer__() {}

  @Implementation
  protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginal) throws IOException {
    throw noDecoder();
  }

  @Implementation
  protected static long openByteArray(byte[] bytes) throws IOException {
    throw noDecoder();
  }

  @Implementation
  protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
    throw noDecoder();
  }

  @Implementation
  protected static long openStream(InputStream stream) throws IOException {
    throw noDecoder();
  }

  @Implementation
  protected static long openFile(String filePath) throws IOException {
    throw noDecoder();
  }

  private static IOException noDecoder() {
    return new IOException("no GIF decoder on the JVM");
  }
}
