/*
 * Provider for the FirebaseApp stored in a PerfComponent. Each get call reads it from the
 * component again rather than keeping a copy.
 */
package app.perf.inject;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAppProvider implements Provider<com.google.firebase.FirebaseApp> {
  private final PerfComponent component;

  public FirebaseAppProvider(PerfComponent component) {
    this.component = component;
  }

  public static FirebaseAppProvider create(PerfComponent component) {
    return new FirebaseAppProvider(component);
  }

  public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfComponent component) {
    // A null app from the component throws NullPointerException here.
    return Preconditions.checkNotNull(component.getFirebaseApp());
  }

  @Override
  public com.google.firebase.FirebaseApp get() {
    return provideFirebaseApp(component);
  }
}
