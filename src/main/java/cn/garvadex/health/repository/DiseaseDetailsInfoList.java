package cn.garvadex.health.repository;

import cn.garvadex.health.repository.model.DiseaseDetailsInfo;

import java.util.List;

// Wraps the list so it is stored as a JSON object.
final class DiseaseDetailsInfoList {
  /**
   * The field name becomes the JSON key. Renaming it makes stored rows read back with a null list.
   */
  private List<DiseaseDetailsInfo> list;

  public final List<DiseaseDetailsInfo> getList() {
    return this.list;
  }

  public DiseaseDetailsInfoList(List<DiseaseDetailsInfo> list) {
    super();
    this.list = list;
  }
}
