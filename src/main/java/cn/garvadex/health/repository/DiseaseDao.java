/*
 * Declares disease-related storage: observable reads of disease ids, results, Distinguish entries,
 * details and a crop's diseases, plus inserts and id-based deletes.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.DiseaseDetails;
import cn.garvadex.health.repository.model.DiseaseResult;
import cn.garvadex.health.repository.model.Distinguish;

import java.util.List;

public interface DiseaseDao {
  LiveData<List<Integer>> loadDiseaseIds();

  /**
   * Returns a plain int rather than LiveData, so the count is read once at call time and does not
   * follow later changes.
   */
  int countDiseases();

  LiveData<List<DiseaseResult>> loadDiseaseResults(int diseaseId);

  LiveData<Distinguish> loadDistinguish(int distinguishId);

  LiveData<List<Distinguish>> loadDistinguishes(int diseaseId, int i);

  LiveData<DiseaseDetails> loadDiseaseDetails(int diseaseId);

  LiveData<List<Disease>> loadDiseases(int cropId);

  void insertDiseaseResults(List<DiseaseResult> results);

  void insertDiseaseResult(DiseaseResult result);

  void insertDistinguishes(List<Distinguish> distinguishes);

  void insertDistinguish(Distinguish distinguish);

  void insertDiseaseDetails(DiseaseDetails result);

  void insertDiseases(List<Disease> diseases);

  /**
   * The only insert here that takes separate column values instead of a model object.
   */
  void insertDiseaseEntry(
    int cropId, int dssVersion, String copVersion, String newIds, int outOfMemoryErrors);

  void deleteDisease(int newId);

  void deleteDistinguish(int newId);

  void deleteDiseaseDetails(int newId);

  /**
   * Deletes by crop id, while the other deletes each take a newId.
   */
  void deleteCropDisease(int cropId);

  void deleteDiseaseResult(int newId);
}
