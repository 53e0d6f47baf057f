/*
 * Captures Map<String, ? extends String> so Gson can read a JSON object of string values.
 */
package app.viewmodel;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
