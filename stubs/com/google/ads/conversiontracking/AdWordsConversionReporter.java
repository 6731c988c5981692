// Stand-in for com.google.ads.conversiontracking.AdWordsConversionReporter (Google AdWords
// conversion tracking, not served here). There is no ad server to report to: each report is kept
// in memory, in order, as "conversionId/label/value/repeatable".
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {
    private static final List<String> reports = new ArrayList<>();

    public static synchronized void reportWithConversionId(Context context, String conversionId, String label,
                                                           String value, boolean isRepeatable) {
        reports.add(conversionId + "/" + label + "/" + value + "/" + isRepeatable);
    }

    public static synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
