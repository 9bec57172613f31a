/*
 * Runs on a worker to cache one page of articles. It replaces the stored list when pageType is 1
 * and appends to it otherwise.
 */
package cn.garvadex.health.repository

import cn.garvadex.health.repository.model.Article

class ArticleListSaveTask(
    private val articles: List<Article>,
    private val repository: HealthRepository2,
    private val pageType: Int
) : Runnable {
    override fun run() {
        // The first page replaces the cached list
        if (pageType == 1) {
            repository.articleDao.clearArticles()
        }
        // Each path gets its base URL prepended: head_pic gets getPicUrl() and pic gets
        // getOssUrl().
        val newArticles = articles.map {
            it.copy(
                head_pic = repository.preferences.getPicUrl() + it.head_pic,
                pic = repository.preferences.getOssUrl() + it.pic
            )
        }
        repository.articleDao.insertArticles(newArticles)
    }
}
