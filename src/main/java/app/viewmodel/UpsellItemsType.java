package app.viewmodel;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The stored COURSE_UPSELL_ITEMS map (item id to price) as a Gson type. */
public class UpsellItemsType extends TypeToken<Map<String, String>> {
}
