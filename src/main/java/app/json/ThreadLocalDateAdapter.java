/*
 * Reads and writes Dates as strings in the form produced by RFC3339DateFormat, set up with the
 * given time zone and strict flag. Each thread lazily gets its own format instance from a
 * ThreadLocal, because DateFormat objects keep state between calls. Parse failures become
 * IOExceptions.
 */
package app.json;

import io.gsonfire.util.RFC3339DateFormat;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

// This class is safe to use with multiple threads.
public final class ThreadLocalDateAdapter extends TypeAdapter
{
    /**
     * Holds one RFC3339DateFormat per thread. A thread that never uses the adapter never creates
     * one.
     */
    private final ThreadLocal threadFormats = new ThreadLocal();
    private final TimeZone timeZone;
    private final boolean strict;

    public ThreadLocalDateAdapter(TimeZone dateTimeZone, boolean enableStrictEncoding) {
        this.timeZone = dateTimeZone;
        this.strict = enableStrictEncoding;
    }

    /**
     * The first call on a thread creates the format and stores it. Later calls on that thread
     * reuse the same instance.
     */
    private DateFormat getThreadFormat() {
        DateFormat format = (DateFormat) this.threadFormats.get();
        if (format == null) {
            format = new RFC3339DateFormat(this.timeZone, this.strict);
            this.threadFormats.set(format);
        }
        return format;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        writeFormatted(out, (Date) obj);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // nextString also accepts a JSON number and returns its text, which is then parsed as a
        // date string.
        String dateString = in.nextString();
        try {
            return getThreadFormat().parse(dateString);
        } catch (ParseException e) {
            // The failing input is included in the message to help trace bad data.
            throw new IOException("Could not parse date " + dateString, e);
        }
    }

    public void writeFormatted(JsonWriter out, Date date) throws IOException {
        out.value(getThreadFormat().format(date));
    }

}
