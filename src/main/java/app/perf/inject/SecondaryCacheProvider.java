/*
 * Provider for the second Cache held by PerfComponent, separate from the config cache. get reads
 * it from the component each time.
 */
package app.perf.inject;

import cache.Cache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondaryCacheProvider implements Provider<Cache> {
  private final PerfComponent component;

  public SecondaryCacheProvider(PerfComponent component) {
    this.component = component;
  }

  public static SecondaryCacheProvider create(PerfComponent component) {
    return new SecondaryCacheProvider(component);
  }

  public static Cache provideSecondaryCache(PerfComponent component) {
    // Fails with NullPointerException if the component's secondary cache is null.
    return Preconditions.checkNotNull(component.getSecondaryCache());
  }

  @Override
  public Cache get() {
    return provideSecondaryCache(component);
  }
}
