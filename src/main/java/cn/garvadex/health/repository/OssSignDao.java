/*
 * Declares storing an OssSign and observing the one stored for a token.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.OssSign;

public interface OssSignDao {
  void insert(OssSign ossSign);

  LiveData<OssSign> findByToken(String token);
}
