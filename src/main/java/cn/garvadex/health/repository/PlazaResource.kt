package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import cn.garvadex.health.repository.model.Article
import cn.garvadex.health.repository.model.ParamsPlaza
import cn.garvadex.health.repository.model.PlazaList
import cn.garvadex.health.util.NetworkBoundResource

class PlazaResource(private val repository: HealthRepository2, private val page: Int)
    : NetworkBoundResource<List<Article>, PlazaList>() {
    override fun loadFromDb(): LiveData<List<Article>> = repository.articleDao.getArticles(page - 1)

    protected fun saveResult(item: PlazaList?) {
        item?.info?.let { articles ->
            repository.diskExecutor.execute {
                if (page == 1) repository.articleDao.clearArticles()
                repository.articleDao.insertArticles(articles.map {
                    it.copy(head_pic = repository.preferences.picUrl + it.head_pic,
                            pic = repository.preferences.ossUrl + it.pic)
                })
            }
        }
    }

    override fun saveCallResult(item: PlazaList?) {
        saveResult(item)
    }

    protected fun needsRefresh(data: List<Article>?): Boolean = true

    override fun createCall() = repository.apiService.getPlazaList(ParamsPlaza(repository.token, page, 10))

    override fun shouldFetch(data: List<Article>?): Boolean = needsRefresh(data)
}
