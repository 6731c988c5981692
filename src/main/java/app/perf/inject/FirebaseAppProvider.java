package app.perf.inject;

import inject.Preconditions;
import inject.Provider;

/**
 * Each get() re-reads the app from the component; this provider caches nothing.
 */
public final class FirebaseAppProvider implements Provider<com.google.firebase.f_2> {
  private final PerfComponent component;

  public FirebaseAppProvider(PerfComponent component) {
    this.component = component;
  }

  public static FirebaseAppProvider create(PerfComponent component) {
    return new FirebaseAppProvider(component);
  }

  /**
   * The static form lets callers provide the app without building a provider.
   */
  public static com.google.firebase.f_2 provideFirebaseApp(PerfComponent component) {
    return Preconditions.checkNotNull(component.getFirebaseApp());
  }

  @Override
  public com.google.firebase.f_2 get() {
    return provideFirebaseApp(component);
  }
}
