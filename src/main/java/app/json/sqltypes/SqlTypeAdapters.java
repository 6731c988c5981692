/*
 * Exposes the java.sql date adapters and the Gson DateType decorators as static fields, filled
 * only when java.sql classes can be loaded. The first static block probes for java.sql.Date and
 * sets the flag. The second block reads that flag, so the two blocks must stay in this order.
 */
package app.json.sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

public abstract class SqlTypeAdapters {
  public static final boolean SQL_TYPES_SUPPORTED;
  static {
    boolean sqlTypesSupported;
    try {
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException e) {
      sqlTypesSupported = false;
    }
    SQL_TYPES_SUPPORTED = sqlTypesSupported;
  }


    /**
     * All five of these fields are null when SQL_TYPES_SUPPORTED is false, so callers must test
     * the flag or the field before using it.
     */
    public static DefaultDateTypeAdapter.DateType DATE_DECORATOR;
    public static DefaultDateTypeAdapter.DateType TIMESTAMP_DECORATOR;
    public static TypeAdapterFactory DATE_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIME_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

  // Only set up the java.sql adapters when java.sql is available.
  static {
    if (SQL_TYPES_SUPPORTED) {
      DATE_DECORATOR = new DefaultDateTypeAdapter.DateType(java.sql.Date.class) {
        // Rebuilds the parsed java.util.Date as the SQL type from its millisecond value. The
        // Timestamp decorator below does the same.
        @Override protected java.sql.Date deserialize(java.util.Date deserialized) {
          return new java.sql.Date(deserialized.getTime());
        }
      };

      TIMESTAMP_DECORATOR = new DefaultDateTypeAdapter.DateType(java.sql.Timestamp.class) {
        @Override protected java.sql.Timestamp deserialize(java.util.Date deserialized) {
          return new java.sql.Timestamp(deserialized.getTime());
        }
      };

      DATE_ADAPTER_FACTORY = app.json.sqltypes.SqlDateAdapter.FACTORY;
      TIME_ADAPTER_FACTORY = app.json.sqltypes.SqlTimeAdapter.FACTORY;
      TIMESTAMP_ADAPTER_FACTORY = app.json.sqltypes.SqlTimestampAdapter.FACTORY;
    } else {
      DATE_DECORATOR = null;
      TIMESTAMP_DECORATOR = null;
      DATE_ADAPTER_FACTORY = null;
      TIME_ADAPTER_FACTORY = null;
      TIMESTAMP_ADAPTER_FACTORY = null;
    }
  }


}
