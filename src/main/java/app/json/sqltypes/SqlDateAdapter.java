package app.json.sqltypes;

import com.google.gson.JsonSyntaxException;

import json.JsonMapper;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import jsonreflect.TypeToken;
import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Reads and writes java.sql.Date as "MMM d, yyyy" text, using the default locale and time zone.
 */
final class SqlDateAdapter extends TypeAdapter {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		//factory
		@Override
		public TypeAdapter create(JsonMapper gson, TypeToken typeToken) {
			// Returning null for any other raw type lets the mapper try the next factory.
			return typeToken.getRawType() == Date.class ? new app.json.sqltypes.SqlDateAdapter() : null;
		}
	};
	/**
	 * SimpleDateFormat is not thread-safe, so every parse and format below locks on this.
	 */
	private final DateFormat formatter = new SimpleDateFormat("MMM d, yyyy");

	private SqlDateAdapter() {
	}

	@Override
	public void write(JsonWriter out, Object value) {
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
	            // Only the calendar day is parsed, so the result sits at midnight in the default
	            // time zone.
	            return new Date(formatter.parse(s).getTime());
	          }
	        } catch (ParseException e) {
	          // The message carries both the input text and the JSON path.
	          throw new JsonSyntaxException(
	              "Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(), e);
	        }
	      }
	}

	public void writeDate(JsonWriter out, Date value) {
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
