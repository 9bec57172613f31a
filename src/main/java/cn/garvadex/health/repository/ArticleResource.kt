package cn.garvadex.health.repository

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.LiveData
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.repository.model.ArticleContent
import cn.garvadex.health.repository.model.ArticleContentResult
import cn.garvadex.health.repository.model.EmptyArticle
import cn.garvadex.health.repository.model.ParamsArticleContent
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.NetworkBoundResource
import cn.garvadex.health.util.logDebug
import cn.melsalin.livedata.api.ApiResponse
import cn.melsalin.thread.AsyncExecutor

class ArticleResource(private val repository: HealthRepository2,
                      private val articleId: Int,
                      private val forceRefresh: Boolean) : NetworkBoundResource<ArticleContent, ArticleContentResult>() {
    override fun loadFromDb(): LiveData<ArticleContent> = repository.articleDao.getContent(articleId)

    override fun onProgress(code: Int) {
        if (code == 11) {
            // 文章被删除
            logDebug("文章已经被删除，删除掉本地缓存")
            AsyncExecutor.execute {
                repository.diskExecutor.execute {
                    repository.articleDao.deleteArticle(articleId)
                    repository.articleDao.deleteContent(articleId)
                }
            }
            // 通过 LiveDataRegistry 通知文章为空
            val article = EmptyArticle()
            val registry = LiveDataRegistry.INSTANCE
            if (registry.liveDataMap.containsKey(EmptyArticle::class.java)) {
                @Suppress("UNCHECKED_CAST")
                val liveData = registry.liveDataMap[EmptyArticle::class.java] as MutableLiveData<EmptyArticle>?
                liveData?.postValue(article)
            } else {
                val liveData = MutableLiveData<EmptyArticle>()
                liveData.value = article
                registry.liveDataMap[EmptyArticle::class.java] = liveData
            }
        }
    }

    protected fun saveArticleResult(item: ArticleContentResult?) {
        item?.info?.let {
            repository.articleDao.insertContent(it.copy(id = articleId,
                    head_pic = repository.preferences.picUrl + it.head_pic,
                    pics = it.pics?.map { pic -> repository.preferences.ossUrl + pic }))
        }
    }

    override fun saveCallResult(item: ArticleContentResult?) {
        saveArticleResult(item)
    }

    protected fun needsRefresh(data: ArticleContent?) = forceRefresh || data == null

    override fun createCall(): LiveData<ApiResponse<Result<ArticleContentResult>>> =
            repository.apiService.getArticleContent(ParamsArticleContent(repository.token, articleId))

    override fun shouldFetch(data: ArticleContent?): Boolean = needsRefresh(data)
}
