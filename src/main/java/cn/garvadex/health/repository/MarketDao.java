/*
 * Declares market access: observe rows by put value, bulk insert, delete by put.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Market;

import java.util.List;

public interface MarketDao {
  LiveData<List<Market>> loadMarkets(int put);

  void insertMarkets(List<Market> markets);

  void deleteByPut(int put);
}
