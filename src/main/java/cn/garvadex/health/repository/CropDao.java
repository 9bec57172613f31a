/*
 * Declares crop access: observable reads of all crops, one crop, or pics by crop or disease id,
 * plus bulk insert.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Crop;

import java.util.List;

public interface CropDao {
  LiveData<List<Crop>> loadAllCrops();

  LiveData<Crop> loadCrop(int cropId);

  void insertCrops(List<Crop> crops);

  LiveData<String> loadPicsByCropId(int cropId);

  LiveData<String> loadPicsByDiseaseId(int diseaseId);
}
