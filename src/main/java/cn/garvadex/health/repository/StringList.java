package cn.garvadex.health.repository;

import java.util.List;

// Wraps the list so it is stored as a JSON object.
final class StringList {
  /**
   * The field name is the stored JSON key. Renaming it breaks existing rows.
   */
  private List<String> list;

  public final List<String> getList() {
    return this.list;
  }

  public StringList(List<String> list) {
    super();
    this.list = list;
  }
}
