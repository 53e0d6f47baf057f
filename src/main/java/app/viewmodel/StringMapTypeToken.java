package app.viewmodel;

import java.util.Map;

import tb.TypeReference;

/**
 * Captures Map<String, ? extends String> as a type reference by subclassing.
 */
public final class StringMapTypeToken extends TypeReference<Map<String, ? extends String>> {
}
