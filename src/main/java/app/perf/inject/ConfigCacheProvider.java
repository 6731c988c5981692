/*
 * Provider that yields the config Cache held by a PerfComponent, going back to the component on
 * every get call.
 */
package app.perf.inject;

import cache.Cache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigCacheProvider implements Provider<Cache> {
  private final PerfComponent component;

  public ConfigCacheProvider(PerfComponent component) {
    this.component = component;
  }

  public static ConfigCacheProvider create(PerfComponent component) {
    return new ConfigCacheProvider(component);
  }

  public static Cache provideConfigCache(PerfComponent component) {
    // Throws NullPointerException if the component holds no config cache, so a null never reaches
    // callers.
    return Preconditions.checkNotNull(component.getConfigCache());
  }

  @Override
  public Cache get() {
    return provideConfigCache(component);
  }
}
