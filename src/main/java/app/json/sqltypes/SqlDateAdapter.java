/*
 * Converts java.sql.Date to and from JSON strings in the pattern "MMM d, yyyy" for Gson. The
 * static FACTORY hands out a fresh adapter on each lookup for exactly that type. read parses a
 * string token and write formats a value, both through one SimpleDateFormat guarded by the
 * instance lock.
 */
package app.json.sqltypes;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		//factory
		@Override
		public TypeAdapter create(Gson gson, TypeToken typeToken) {
			// The raw type must equal java.sql.Date exactly, so subclasses fall through. Returning
			// null tells Gson to try its other factories.
			return typeToken.getRawType() == Date.class ? new app.json.sqltypes.SqlDateAdapter() : null;
		}
	};
	/**
	 * SimpleDateFormat is not thread-safe, so every use below holds the lock on this adapter.
	 * Month names follow the default locale.
	 */
	private final DateFormat formatter = new SimpleDateFormat("MMM d, yyyy");

	private SqlDateAdapter() {
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		writeDate(out, (Date)value);
	}


	@Override
	public Date read(JsonReader in) throws IOException {
	    if (in.peek() == JsonToken.NULL) {
			in.nextNull();
	        return null;
	      } else {
	        String s = in.nextString();
	        try {
	          synchronized (this) {
	            // The parsed instant is carried over by its millisecond value. A ParseException
	            // becomes a JsonSyntaxException naming the JSON path.
	            return new Date(formatter.parse(s).getTime());
	          }
	        } catch (ParseException e) {
	          throw new JsonSyntaxException(
	              "Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
	        }
	      }
	}

	public void writeDate(JsonWriter out, Date value) throws IOException {
	    if (value == null) {
			out.nullValue();
	        return;
	      }

	      String dateFormatAsString;
	      synchronized (this) {
	        dateFormatAsString = formatter.format(value);
	      }
		out.value(dateFormatAsString);
	}
}
