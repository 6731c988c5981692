// Stand-in for com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter (Google AdWords
// conversion tracking, not served here). Enabling usage reporting only records the conversion ids
// it was enabled for; nothing leaves the machine.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdWordsAutomatedUsageReporter {
    private static final Set<String> enabled = new LinkedHashSet<>();

    public static synchronized void enableAutomatedUsageReporting(Context context, String conversionId) {
        enabled.add(conversionId);
    }

    public static synchronized boolean isEnabled(String conversionId) {
        return enabled.contains(conversionId);
    }
}
