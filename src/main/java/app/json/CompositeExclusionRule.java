package app.json;

import io.gsonfire.postprocessors.methodinvoker.MappedMethod;

import java.util.ArrayList;
import java.util.Collection;

// Returns whether a provided field meets the constraints for
// the provided set of exclusion strategies.
// Can be used to support exclusion of certain fields/classes
public final class CompositeExclusionRule implements ExclusionRule
{
    private final Collection rules;

    public CompositeExclusionRule(Collection strategies) {
        // Copied, so later changes to the caller's collection do not affect these rules.
        this.rules = new ArrayList(strategies);
    }

    @Override
    public boolean excludes(MappedMethod f) {
        // Stops at the first rule that excludes; an empty collection excludes nothing.
        for (ExclusionRule e : (Collection<ExclusionRule>) this.rules) {
            if (e.excludes(f)) {
                return true;
            }
        }
        return false;
    }

}
