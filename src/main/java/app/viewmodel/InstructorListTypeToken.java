/*
 * Captures the generic type List<InstructorDataItem> so Gson can turn a JSON array into that list.
 * The HomeViewModel argument is ignored.
 */
package app.viewmodel;

import com.appx.core.model.InstructorDataItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class InstructorListTypeToken extends TypeToken<List<InstructorDataItem>> {
  public InstructorListTypeToken(HomeViewModel instructorsLoader) {
      // Empty constructor
  }
}
