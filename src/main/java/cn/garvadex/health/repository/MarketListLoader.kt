/*
 * Loads the market list of one type from the local table and refreshes it from the server every
 * time. saveCallResult runs on the async executor and writes each non-null section of the reply,
 * encyc and home, after prefixing picture paths with preferences.ossUrl. A section clears old rows
 * first only when it matches the requested type: encyc for 2, home for 1.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.Market
import cn.garvadex.health.repository.model.Markets
import cn.garvadex.health.repository.model.ParamsMarket
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.NetworkBoundResource
import cn.melsalin.livedata.api.ApiResponse

class MarketListLoader(
        private val repository: HealthRepository2,
        private val type: Int
): NetworkBoundResource<List<Market>, Markets> (){

    override fun loadFromDb(): LiveData<List<Market>>
            = repository.marketDao.loadMarkets(type)

    override fun shouldFetch(data: List<Market>?) = true

    override fun createCall(): LiveData<ApiResponse<Result<Markets>>>
            = repository.apiService.getMarketList(ParamsMarket(repository.token, type))

    override fun saveCallResult(markets: Markets?) {
        markets?.let { market ->
            repository.asyncExecutor.execute {
                market.encyc?.let {
                    if (type == 2) {
                        repository.marketDao.deleteByPut(2)
                    }
                    repository.marketDao.insertMarkets(
                        it.map { m -> if (m.pic == null) m else m.copy(pic = repository.preferences.ossUrl + m.pic) }
                    )
                }
                market.home?.let {
                    if (type == 1) {
                        repository.marketDao.deleteByPut(1)
                    }
                    repository.marketDao.insertMarkets(
                        it.map { m -> if (m.pic == null) m else m.copy(pic = repository.preferences.ossUrl + m.pic) }
                    )
                }
            }
        }
    }

}
