package app.json;

import java.util.Date;

// We use the convention that seconds are measured from Unix epoch time,
// i.e., Jan 1, 1970 (UTC).
public final class SecondsDateAdapter extends EpochDateAdapter
{
    public SecondsDateAdapter(boolean missingValuesAreNull) {
        super(missingValuesAreNull);
    }

    @Override
    protected Date fromEpoch(long epochSeconds) {
        // For example, 2 seconds becomes 2000 ms.
        return new Date(epochSeconds * 1000); // needs millis
    }

    @Override
    protected long toEpoch(Date date) {
        // Integer division truncates toward zero: 1999 ms gives 1, -1500 ms gives -1.
        return date.getTime() / 1000; // millis to seconds
    }

}
