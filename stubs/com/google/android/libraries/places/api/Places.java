// Stand-in for com.google.android.libraries.places.api.Places (Places SDK, not served here). Its
// client answers from a small list of places held here: autocomplete returns the places whose name
// contains the typed text, in the country and box asked for; fetching returns a listed place by id.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    /** The real service returns at most five predictions. */
    private static final int MAX_PREDICTIONS = 5;

    private static final class Entry {
        final String id;
        final String name;
        final String area;
        final String country;
        final LatLng latLng;

        Entry(String id, String name, String area, String country, double lat, double lng) {
            this.id = id;
            this.name = name;
            this.area = area;
            this.country = country;
            this.latLng = new LatLng(lat, lng);
        }

        String fullText() {
            return name + ", " + area;
        }
    }

    private static final Entry[] PLACES = {
        new Entry("place-johannesburg", "Johannesburg", "Gauteng, South Africa", "ZA", -26.2041, 28.0473),
        new Entry("place-sandton", "Sandton", "Johannesburg, South Africa", "ZA", -26.1076, 28.0567),
        new Entry("place-rosebank", "Rosebank", "Johannesburg, South Africa", "ZA", -26.1457, 28.0416),
        new Entry("place-randburg", "Randburg", "Johannesburg, South Africa", "ZA", -26.0936, 28.0064),
        new Entry("place-soweto", "Soweto", "Johannesburg, South Africa", "ZA", -26.2678, 27.8585),
        new Entry("place-midrand", "Midrand", "Gauteng, South Africa", "ZA", -25.9992, 28.1263),
        new Entry("place-centurion", "Centurion", "Gauteng, South Africa", "ZA", -25.8603, 28.1894),
        new Entry("place-pretoria", "Pretoria", "Gauteng, South Africa", "ZA", -25.7479, 28.2293),
        new Entry("place-cape-town", "Cape Town", "Western Cape, South Africa", "ZA", -33.9249, 18.4241),
        new Entry("place-stellenbosch", "Stellenbosch", "Western Cape, South Africa", "ZA", -33.9321, 18.8602),
        new Entry("place-durban", "Durban", "KwaZulu-Natal, South Africa", "ZA", -29.8587, 31.0218),
        new Entry("place-umhlanga", "Umhlanga", "KwaZulu-Natal, South Africa", "ZA", -29.7277, 31.0820),
        new Entry("place-gqeberha", "Gqeberha", "Eastern Cape, South Africa", "ZA", -33.9608, 25.6022),
        new Entry("place-bloemfontein", "Bloemfontein", "Free State, South Africa", "ZA", -29.0852, 26.1596),
        new Entry("place-gaborone", "Gaborone", "Botswana", "BW", -24.6282, 25.9231),
        new Entry("place-windhoek", "Windhoek", "Namibia", "NA", -22.5609, 17.0658),
    };

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null) {
            throw new NullPointerException("API Key must not be null.");
        }
        Places.apiKey = apiKey;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                    FindAutocompletePredictionsRequest request) {
                return Tasks.forResult(new FindAutocompletePredictionsResponse(predict(request)));
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                for (Entry entry : PLACES) {
                    if (entry.id.equals(request.getPlaceId())) {
                        List<Place.Field> fields = request.getPlaceFields();
                        return Tasks.forResult(new FetchPlaceResponse(new Place(
                                fields.contains(Place.Field.NAME) ? entry.name : null,
                                fields.contains(Place.Field.LAT_LNG) ? entry.latLng : null)));
                    }
                }
                // The real client fails with an ApiException carrying a status code; this stub
                // fails with a plain Exception whose message starts with NOT_FOUND.
                return Tasks.forException(new Exception("NOT_FOUND: no place with id " + request.getPlaceId()));
            }
        };
    }

    private static List<AutocompletePrediction> predict(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> result = new ArrayList<>();
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        if (query.isEmpty()) {
            return result;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        RectangularBounds box = request.getLocationRestriction();
        for (Entry entry : PLACES) {
            if (result.size() == MAX_PREDICTIONS) {
                break;
            }
            // The real service searches its own place data; here a place matches only when the
            // trimmed, lower-cased text occurs anywhere in "name, area", so "jo" takes
            // Johannesburg, Sandton, Rosebank, Randburg and Soweto in list order, and the fifth
            // match stops the loop.
            if (!entry.fullText().toLowerCase(Locale.ROOT).contains(needle)) {
                continue;
            }
            if (request.getCountry() != null && !request.getCountry().equalsIgnoreCase(entry.country)) {
                continue;
            }
            if (box != null && !inBox(box, entry.latLng)) {
                continue;
            }
            result.add(new AutocompletePrediction(entry.id, entry.name, entry.fullText(), query));
        }
        return result;
    }

    private static boolean inBox(RectangularBounds box, LatLng point) {
        return new LatLngBounds(box.getSouthwest(), box.getNortheast()).contains(point);
    }
}
