/*
 * Turns a String list into JSON text through the shared Gson in GsonHolder and back, using
 * StringList as the wrapper; null converts to null in both directions.
 */
package cn.garvadex.health.repository;

import java.util.List;

public final class StringListConverter {

  public static final StringListConverter instance = new StringListConverter();

  public static final String toJson(List<String> value) {
    if (value != null) {
      return GsonHolder.getGson().toJson(new StringList(value));
    } else {
      return null;
    }
  }

  public static final List<String> fromJson(String value) {
    if (value != null) {
      Object obj = GsonHolder.getGson().fromJson(value, StringList.class);
      return ((StringList) obj).getList();
    } else {
      return null;
    }
  }

  private StringListConverter() {
  }
}
