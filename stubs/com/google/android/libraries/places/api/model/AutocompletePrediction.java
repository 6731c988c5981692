// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Places SDK):
// one answer to an autocomplete query. The texts carry the given style over the part that matched
// the query.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;
    private final String query;

    /** Made by the stand-in PlacesClient. */
    public AutocompletePrediction(String placeId, String primaryText, String fullText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString result = new SpannableString(text);
        // Only the first case-insensitive occurrence of the whole query is styled, unlike the
        // Places SDK, which styles each match range the server returns, and those can be several.
        int start = text.toLowerCase().indexOf(query.toLowerCase());
        if (matchStyle != null && start >= 0 && !query.isEmpty()) {
            result.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
