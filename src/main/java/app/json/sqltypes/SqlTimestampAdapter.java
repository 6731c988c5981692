/*
 * Adapts java.sql.Timestamp for Gson by reusing whatever adapter the Gson instance has for
 * java.util.Date, so timestamps share its text format. FACTORY looks that adapter up when Gson
 * asks for Timestamp. read converts the delegate's result by milliseconds, and write passes the
 * value straight to the delegate.
 */
package app.json.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    //factory method patten
    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
      if (type.getRawType() == Timestamp.class) {
        // The lookup runs on the same Gson instance, so any java.util.Date adapter registered
        // there is the one reused.
        TypeAdapter dateTypeAdapter = gson.getAdapter(Date.class);
        return new SqlTimestampAdapter(dateTypeAdapter);
      }
      return null;
    }
  };

  private final TypeAdapter dateDelegate;
  private SqlTimestampAdapter(TypeAdapter dateDelegate) {
    this.dateDelegate = dateDelegate;
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
	  writeTimestamp(out, (Timestamp)value);
  }


  @Override public Timestamp read(JsonReader in) throws IOException {
    java.util.Date date = (java.util.Date) dateDelegate.read(in);
    // A null from the delegate stays null instead of becoming a Timestamp.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  public void writeTimestamp(JsonWriter out, Timestamp value) throws IOException {
    dateDelegate.write(out, value);
  }


}
