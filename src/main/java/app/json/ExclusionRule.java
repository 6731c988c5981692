package app.json;

import io.gsonfire.postprocessors.methodinvoker.MappedMethod;

/**
 * One test deciding whether an MappedMethod is excluded; combined by CompositeExclusionRule.
 */
public interface ExclusionRule
{
    boolean excludes(MappedMethod a);
}
