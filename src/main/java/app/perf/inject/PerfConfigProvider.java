/*
 * Provider for the ConfigResolver that PerfComponent looks up. Each get call asks the component
 * again, so no instance is cached here.
 */
package app.perf.inject;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PerfConfigProvider implements Provider<com.google.firebase.perf.config.ConfigResolver> {
  private final PerfComponent component;

  public PerfConfigProvider(PerfComponent component) {
    this.component = component;
  }

  public static PerfConfigProvider create(PerfComponent component) {
    return new PerfConfigProvider(component);
  }

  public static com.google.firebase.perf.config.ConfigResolver provideConfig(PerfComponent component) {
    // checkNotNull turns a null from the static lookup into a NullPointerException.
    return Preconditions.checkNotNull(component.getPerfConfig());
  }

  @Override
  public com.google.firebase.perf.config.ConfigResolver get() {
    return provideConfig(component);
  }
}
