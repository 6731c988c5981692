/*
 * Provider that returns the Resolver passed to PerfComponent at construction, reading it from the
 * component on every get.
 */
package app.perf.inject;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import resolver.Resolver;

public final class ResolverProvider implements Provider<Resolver> {
  private final PerfComponent component;

  public ResolverProvider(PerfComponent component) {
    this.component = component;
  }

  public static ResolverProvider create(PerfComponent component) {
    return new ResolverProvider(component);
  }

  public static Resolver provideResolver(PerfComponent component) {
    // Throws NullPointerException when the component was built with a null Resolver.
    return Preconditions.checkNotNull(component.getResolver());
  }

  @Override
  public Resolver get() {
    return provideResolver(component);
  }
}
