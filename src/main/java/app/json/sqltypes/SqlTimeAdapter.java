/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour pattern "hh:mm:ss a" for Gson.
 * FACTORY builds a new adapter only for the exact Time type. read turns a string token into a Time
 * by way of a java.util.Date, and write formats a Time. Both go through one shared
 * SimpleDateFormat under the instance lock.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SqlTimeAdapter extends TypeAdapter {
	static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		//factory
		@Override
		public TypeAdapter create(Gson gson, TypeToken typeToken) {
			return typeToken.getRawType() == java.sql.Time.class ? new app.json.sqltypes.SqlTimeAdapter() : null;
		}
	};
	/**
	 * This is a two-digit 12-hour clock with an AM/PM marker from the default locale, so an hour
	 * of 13 is written as 01 followed by the PM marker.
	 */
	private final DateFormat formatter = new SimpleDateFormat("hh:mm:ss a");

	private SqlTimeAdapter() {
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		writeTime(out, (Time)value);
	}


	@Override
	public Time read(JsonReader in) throws IOException {
	    if (in.peek() == JsonToken.NULL) {
			in.nextNull();
	        return null;
	      } else {
	        String s = in.nextString();
	        try {
	          synchronized (this) {
	            // The pattern has no date fields, so the parsed value falls on the epoch day in
	            // the formatter's time zone.
	            Date utilDate = formatter.parse(s);
	            return new Time(utilDate.getTime());
	          }
	        } catch (ParseException e) {
	          throw new JsonSyntaxException(
	              "Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
	        }
	      }
	}

	public void writeTime(JsonWriter out, Time value) throws IOException {
	    if (value == null) {
			out.nullValue();
	        return;
	      }

	      String timeFormatAsString;
	      synchronized (this) {
	    	  // Time extends java.util.Date, so this cast always succeeds and only widens the
	    	  // static type.
	    	  Date utilDate = (Date)value;
	        timeFormatAsString = formatter.format(utilDate);
	      }
		out.value(timeFormatAsString);
	}
}
