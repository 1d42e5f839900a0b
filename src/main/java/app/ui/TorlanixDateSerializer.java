package app.ui;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;

/**
 * Registered through the raw JsonSerializer type, src is cast to TorlanixDate, so only register it
 * for that type.
 */
public final class TorlanixDateSerializer implements JsonSerializer {
  /**
   * Writes the date back in the Web API form "/Date(123)/" that TorlanixDateDeserializer reads.
   */
  @Override
  public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // Example: a getTime() of 1000 is written as "/Date(1000)/".
    return new JsonPrimitive("/Date(" + ((TorlanixDate) src).getTime() + ")/");
  }
}
