package app.json;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

// Reads and writes dates as epoch numbers, measured from a specific time point.
// Subclasses implement the conversion methods.
abstract class EpochDateAdapter extends TypeAdapter
{
    /**
     * When false, negative timestamps count as missing: null on read, out.Q() instead of a number
     * on write.
     */
    private final boolean allowNegative;

    public EpochDateAdapter(boolean missingValuesAreNull) {
        this.allowNegative = missingValuesAreNull;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        writeDate(out, (Date) obj);
    }

    /*
     * Returns a Date object representing an epoch timestamp.
     *
     * @param epochTimestamp in terms of whatever the implementation requires
     * @return a Date representing the timestamp
     */
    protected abstract Date fromEpoch(long epochTimestamp);

    @Override
    public final Date read(JsonReader in) throws IOException {
        long epochTimestamp = in.nextLong();
        // The sign is checked on the raw value before conversion, so any negative input reads as
        // null when negatives are off.
        if ((epochTimestamp < 0) && !this.allowNegative) {
            return null;
        }
        return fromEpoch(epochTimestamp);
    }

    /*
     * Returns an epoch timestamp representing a Date object.
     *
     * @param date to convert to an Epoch timestamp
     * @return the epoch timestamp, in implementation terms
     */
    protected abstract long toEpoch(Date date);

    public final void writeDate(JsonWriter out, Date date) throws IOException {
        // The sign is judged in millis before toEpoch, so -500 ms counts as negative even though
        // seconds would truncate it to 0.
        final boolean isNegative = date.getTime() < 0;
        if (isNegative && !this.allowNegative) {
            out.nullValue();
        } else {
            out.value(toEpoch(date));
        }
    }

}
