package app.json;

import de.IsoDateFormat;

import ja.s_2;

import ra.a_2;
import ra.c_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

// This class is safe to use with multiple threads.
public final class ThreadLocalDateAdapter extends s_2
{
    /**
     * DateFormat is not thread-safe, so each thread gets its own instance, all with the same zone
     * and strictness.
     */
    private final ThreadLocal threadFormats = new ThreadLocal();
    private final TimeZone timeZone;
    private final boolean strict;

    public ThreadLocalDateAdapter(TimeZone dateTimeZone, boolean enableStrictEncoding) {
        this.timeZone = dateTimeZone;
        this.strict = enableStrictEncoding;
    }

    private DateFormat getThreadFormat() {
        DateFormat format = (DateFormat) this.threadFormats.get();
        // The first use on a thread builds the format, and later calls on that thread reuse it.
        if (format == null) {
            format = new IsoDateFormat(this.timeZone, this.strict);
            this.threadFormats.set(format);
        }
        return format;
    }

    @Override
    public void e(c_2 out, Object obj) {
        writeFormatted(out, (Date) obj);
    }

    @Override
    public Date c(a_2 in) throws IOException {
        String dateString = in.r0();
        try {
            return getThreadFormat().parse(dateString);
        } catch (ParseException e) {
            // ParseException becomes IOException, keeping the unparsed text in the message.
            throw new IOException("Could not parse date " + dateString, e);
        }
    }

    public void writeFormatted(c_2 out, Date date) {
        out.C0(getThreadFormat().format(date));
    }

}
