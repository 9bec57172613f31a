/*
 * Declares the article operations. Article lists are inserted in bulk and read per uid as
 * LiveData, and single content rows are fetched and deleted by id, alongside bulk clears.
 */
package cn.garvadex.health.repository;

import android.arch.lifecycle.LiveData;

import cn.garvadex.health.repository.model.Article;
import cn.garvadex.health.repository.model.ArticleContent;

import java.util.List;

public interface ArticleDao {

    void insertContent(ArticleContent content);

    void deleteArticle(int id);

    void deleteContent(int id);

    LiveData<ArticleContent> getContent(int id);

    void clearArticles();

    void deleteTypeTen();

    void insertArticles(List<Article> list);

    LiveData<List<Article>> getArticles(int uid);
}
