package app.json;

import java.util.Date;

// Epoch millis are the number of millis since Jan 1, 1970 (UTC).
public class MillisDateAdapter extends EpochDateAdapter
{
    /**
     * The flag decides whether negative timestamps are kept; see EpochDateAdapter.
     */
    public MillisDateAdapter(boolean missingValuesAreNull) {
        super(missingValuesAreNull);
    }

    /**
     * Millis map one-to-one, e.g. 1500 is 1.5 seconds past epoch.
     */
    @Override
    protected Date fromEpoch(long epochMillis) {
        return new Date(epochMillis);
    }

    @Override
    protected long toEpoch(Date date) {
        return date.getTime();
    }

}
