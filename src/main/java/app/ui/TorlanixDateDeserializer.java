/*
 * Gson deserializer that accepts strings containing Date(n), with n an optionally negative
 * integer, and wraps a signed digit run from the text in a date model.
 */
package app.ui;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TorlanixDateDeserializer implements JsonDeserializer {
  private static Pattern datePattern = Pattern.compile("Date\\(-{0,1}\\d+\\)");
  public static final Pattern numberPattern = Pattern.compile("-{0,1}\\d+");

  @Override
  public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    String jsonText = json.getAsString();
    if (!datePattern.matcher(jsonText).find()) {
      throw new JsonParseException("Date格式錯誤");
    }
    // Searches the whole text, not just inside Date(...), so "/Date(-123)/" gives "-123", but any
    // digits earlier in the string would be taken first.
    Matcher matcher = numberPattern.matcher(jsonText);
    String value = matcher.find() ? matcher.group() : "0";
    return new TorlanixDate(value);
  }
}
