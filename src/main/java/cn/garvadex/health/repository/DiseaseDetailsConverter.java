/*
 * Converts a DiseaseDetailsInfo list to and from JSON text using the shared Gson from GsonHolder,
 * holding the list in the list field of DiseaseDetailsInfoList; null converts to null in both
 * directions.
 */
package cn.garvadex.health.repository;

import cn.garvadex.health.repository.model.DiseaseDetailsInfo;

import java.util.List;

public final class DiseaseDetailsConverter {
  public static final DiseaseDetailsConverter instance = new DiseaseDetailsConverter();

  public static final String toJson(List<DiseaseDetailsInfo> value) {
    if (value != null) {
      return GsonHolder.getGson().toJson(
        new DiseaseDetailsInfoList(value));
    } else {
      return null;
    }
  }

  public static final List<DiseaseDetailsInfo> fromJson(String value) {
    if (value != null) {
      Object obj = GsonHolder.getGson().fromJson(value, DiseaseDetailsInfoList.class);
      return ((DiseaseDetailsInfoList) obj).getList();
    } else {
      return null;
    }
  }

  private DiseaseDetailsConverter() {
  }
}
