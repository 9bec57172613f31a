package cn.garvadex.health.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.p
import cn.garvadex.health.bus.LiveDataBus
import cn.garvadex.health.repository.model.ArticleContent
import cn.garvadex.health.repository.model.ArticleContentResult
import cn.garvadex.health.repository.model.EmptyArticle
import cn.garvadex.health.repository.model.ParamsArticleContent
import cn.garvadex.health.repository.model.Result
import cn.garvadex.health.util.Logger
import cn.garvadex.health.util.NBiNetworkBoundResource
import cn.melsalin.livedata.a.a_2
import cn.melsalin.repository.b_2

class ArticleContentResource(
    private val repository: Repository,
    private val id: Int,
    private val forceRefresh: Boolean
) : NBiNetworkBoundResource<ArticleContent, ArticleContentResult>() {

    /**
     * Only code 11 is handled. As the log says, it means the article was deleted, so the cached
     * article and its content are removed and an EmptyArticle is published on the bus.
     */
    override fun onFetchFailed(code: Int) {
        if (code == 11) {
            Logger.log("文章已经被删除，删除掉本地缓存")
            b_2.a {
                // Both deletes go through the executor together, so the article and its content
                // are cleared in one task.
                repository.executor.execute(Runnable {
                    repository.articleDao.deleteArticle(id)
                    repository.articleDao.clearContent(id)
                })
            }
            val empty = EmptyArticle()
            // Reuses an existing EmptyArticle bus entry so current observers receive the value.
            // Otherwise a new entry is created holding it and registered.
            if (LiveDataBus.ALL_IN_ONE.containsKey(EmptyArticle::class.java)) {
                (LiveDataBus.ALL_IN_ONE[EmptyArticle::class.java] as p<EmptyArticle>?)?.let {
                    it.a(empty)
                }
            } else {
                val data = p<EmptyArticle>()
                data.b(empty)
                LiveDataBus.ALL_IN_ONE[EmptyArticle::class.java] = data
            }
        }
    }

    override fun shouldFetch(old: ArticleContent?): Boolean {
        // Fetches when forced or when nothing is cached for this id.
        return forceRefresh || old == null
    }

    override fun saveCallResult(data: ArticleContentResult?) {
        data?.let {
            data.info?.let {
                // Saved under the requested id, with every picture path and the head picture given
                // its base prefix. A null pics list stays null.
                repository.articleDao.saveArticle(it.copy(
                   id = id,
                   pics = it.pics?.map { pic ->
                       repository.preferences.getPicBase() + pic
                   } as ArrayList<String>?,
                   head_pic = repository.preferences.getHeadPicBase() + it.head_pic
                )
                )
            }
        }
    }

    /**
     * Requests the article by the same id that loadFromDb reads.
     */
    override fun createCall(): LiveData<a_2<Result<ArticleContentResult>>> {
        return repository.api.getArticleContent(ParamsArticleContent(repository.token, id))
    }

    override fun loadFromDb(): LiveData<ArticleContent> {
        return repository.articleDao.loadArticle(id)
    }
}
