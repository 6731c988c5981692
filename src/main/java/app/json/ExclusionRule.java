package app.json;

import ce.AdViewHolder;

/**
 * One test deciding whether an AdViewHolder is excluded; combined by CompositeExclusionRule.
 */
public interface ExclusionRule
{
    boolean excludes(AdViewHolder a);
}
