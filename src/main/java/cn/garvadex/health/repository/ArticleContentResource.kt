/*
 * Loads one article's content through a cache-then-network resource. loadFromDb watches the stored
 * content for the id, and shouldFetch decides whether to call the API. saveCallResult writes the
 * response back with full image URLs, so the database observer sees the new row. On progress code
 * 11 the cached article and content rows are deleted, and an EmptyArticle is published through the
 * shared LiveDataRegistry map keyed by class.
 */
package cn.garvadex.health.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ArticleContent
import cn.garvadex.health.repository.model.ArticleContentResult
import cn.garvadex.health.repository.model.EmptyArticle
import cn.garvadex.health.repository.model.ParamsArticleContent
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.Logger
import cn.garvadex.health.util.NBiNetworkBoundResource
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.repository.ioThread

class ArticleContentResource(
    private val repository: HealthRepository2,
    private val id: Int,
    private val forceRefresh: Boolean
) : NBiNetworkBoundResource<ArticleContent, ArticleContentResult>() {

    override fun onProgressChanged(code: Int) {
        if (code == 11) {
            Logger.log("文章已经被删除，删除掉本地缓存")
            // The deletes go to ioThread and then to the repository executor instead of running
            // inline.
            ioThread {
                repository.executor.execute(Runnable {
                    repository.articleDao.deleteArticle(id)
                    repository.articleDao.deleteContent(id)
                })
            }
            val empty = EmptyArticle()
            // An existing registry entry is updated with postValue. Otherwise a new LiveData is
            // created already holding the value, so an observer that looks it up later still gets
            // it.
            if (LiveDataRegistry.liveDataMap.containsKey(EmptyArticle::class.java)) {
                (LiveDataRegistry.liveDataMap[EmptyArticle::class.java] as MutableLiveData<EmptyArticle>?)?.let {
                    it.postValue(empty)
                }
            } else {
                val data = MutableLiveData<EmptyArticle>()
                data.setValue(empty)
                LiveDataRegistry.liveDataMap[EmptyArticle::class.java] = data
            }
        }
    }

    override fun shouldFetch(old: ArticleContent?): Boolean {
        // Fetches when a refresh is forced or nothing is cached yet.
        return forceRefresh || old == null
    }

    override fun saveCallResult(data: ArticleContentResult?) {
        data?.let {
            data.info?.let {
                // The row is stored under the constructor id. Each pic gets getOssUrl() prepended
                // and head_pic gets getPicUrl() prepended, so pic "a.jpg" is stored as getOssUrl()
                // + "a.jpg".
                repository.articleDao.insertContent(it.copy(
                   id = id,
                   pics = it.pics?.map { pic ->
                       repository.preferences.getOssUrl() + pic
                   } as ArrayList<String>?,
                   head_pic = repository.preferences.getPicUrl() + it.head_pic
                )
                )
            }
        }
    }

    override fun createCall(): LiveData<ApiResponse<Result<ArticleContentResult>>> {
        return repository.api.getArticleContent(ParamsArticleContent(repository.token, id))
    }

    override fun loadFromDb(): LiveData<ArticleContent> {
        return repository.articleDao.getContent(id)
    }
}
