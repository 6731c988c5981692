/*
 * Provider for the RemoteConfigManager returned by PerfComponent, which fetches it from the static
 * getInstance accessor. Nothing is cached in this class, and each get repeats the lookup.
 */
package app.perf.inject;

import com.google.firebase.perf.config.RemoteConfigManager;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteConfigManagerProvider
    implements Provider<RemoteConfigManager> {
  private final PerfComponent component;

  public RemoteConfigManagerProvider(PerfComponent component) {
    this.component = component;
  }

  public static RemoteConfigManagerProvider create(PerfComponent component) {
    return new RemoteConfigManagerProvider(component);
  }

  public static RemoteConfigManager provideRemoteConfigManager(
      PerfComponent component) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(component.getRemoteConfigManager());
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(component);
  }
}
