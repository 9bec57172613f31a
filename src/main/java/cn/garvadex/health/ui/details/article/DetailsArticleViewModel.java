/*
 * Builds the article details state from two triggers. A value on articleTrigger makes a switchMap
 * fetch the article, and the header fields, title, pictures and own-article flag are all derived
 * from that one source. A value on commentPageTrigger makes a second switchMap fetch one page of
 * comments. setArticleId must come first, since both switchMaps read articleId when they fire.
 * Actions on a comment go through currentComment: voting, replying and adopting each return null
 * while no comment is set, and otherwise return the repository's result live data.
 */
package cn.garvadex.health.ui.details.article;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.res.Resources;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.ArticleContent;
import cn.garvadex.health.repository.model.CommentItem;
import cn.garvadex.health.repository.model.ContentTag;
import cn.garvadex.health.repository.model.User;
import cn.melsalin.resource.Resource;

import java.util.List;

/**
 * State of the article details screen: the article (header row and picture pager), its comments
 * paged 10 at a time, and the comment the user last acted on (vote, reply, adopt).
 */
public final class DetailsArticleViewModel extends ViewModel {
    private final HealthRepository2 repository;
    private final Resources resources;
    /**
     * Read when a trigger fires rather than passed with it, so it must be set before either
     * trigger.
     */
    private int articleId;
    /**
     * 1-based page number; triggerCommentLoad resets it and loadNextCommentPage increments it.
     */
    private int commentPage = 1;
    private boolean commentTriggered;
    /**
     * Set by the screen before an action; null makes vote, reply and adopt return null.
     */
    private CommentItem currentComment;
    /**
     * A new value loads the article: true forces a fetch, false shows the cached one if present.
     */
    private final MutableLiveData<Boolean> articleTrigger = new MutableLiveData<>();
    /**
     * Each value is the page number to fetch; commentsResult carries only the latest page.
     */
    private final MutableLiveData<Integer> commentPageTrigger = new MutableLiveData<>();
    private final LiveData<Resource<ArticleContent>> article;
    private final LiveData<Resource<List<CommentItem>>> commentsResult;
    private final LiveData<String> title;
    private final LiveData<List<String>> pics;
    private final LiveData<User> user;
    /**
     * These mediators are fed by sources added in the constructor and update only while something
     * observes them.
     */
    private final MediatorLiveData<Boolean> ownArticle = new MediatorLiveData<>();
    private final MediatorLiveData<String> thumbnail = new MediatorLiveData<>();
    private final MediatorLiveData<String> author = new MediatorLiveData<>();
    private final MutableLiveData<String> readCount = new MutableLiveData<>();
    private final MediatorLiveData<String> source = new MediatorLiveData<>();
    private final MutableLiveData<String> likeText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> liked = new MutableLiveData<>();
    private final MediatorLiveData<Long> publishTime = new MediatorLiveData<>();
    private final MediatorLiveData<String> contentText = new MediatorLiveData<>();

    public DetailsArticleViewModel(HealthRepository2 repository, Resources resources) {
        this.repository = repository;
        this.resources = resources;
        this.article = Transformations.switchMap(this.articleTrigger, new Function<Boolean, LiveData<Resource<ArticleContent>>>() {
            @Override
            public LiveData<Resource<ArticleContent>> apply(Boolean force) {
                // A null trigger value counts as false, so the cache may be used.
                return DetailsArticleViewModel.this.repository.getArticleContent(DetailsArticleViewModel.this.articleId, force != null && force);
            }
        });
        this.commentsResult = Transformations.switchMap(this.commentPageTrigger, new Function<Integer, LiveData<Resource<List<CommentItem>>>>() {
            @Override
            public LiveData<Resource<List<CommentItem>>> apply(Integer page) {
                // Each page change swaps in a new repository source, so an earlier page's result
                // stops reaching observers.
                return DetailsArticleViewModel.this.repository.getComments(page, DetailsArticleViewModel.this.articleId);
            }
        });
        // Null while the resource has no data, for example during a load with no cached article.
        this.title = Transformations.map(this.article, new Function<Resource<ArticleContent>, String>() {
            @Override
            public String apply(Resource<ArticleContent> resource) {
                return resource != null && resource.getData() != null ? resource.getData().getTitle() : null;
            }
        });
        this.pics = Transformations.map(this.article, new Function<Resource<ArticleContent>, List<String>>() {
            @Override
            public List<String> apply(Resource<ArticleContent> resource) {
                return resource != null && resource.getData() != null ? resource.getData().getPics() : null;
            }
        });
        // The user live data is taken once; ownArticle also reacts to it below.
        this.user = repository.getUser();
        // Each bindArticle call adds its own observer on article, copying one field into its
        // mediator.
        this.bindArticle(this.thumbnail, new Function<ArticleContent, String>() {
            @Override
            public String apply(ArticleContent content) {
                return content.getHead_pic();
            }
        });
        this.bindArticle(this.author, new Function<ArticleContent, String>() {
            @Override
            public String apply(ArticleContent content) {
                return content.getNickname();
            }
        });
        this.bindArticle(this.publishTime, new Function<ArticleContent, Long>() {
            @Override
            public Long apply(ArticleContent content) {
                return content.getCtime();
            }
        });
        this.bindArticle(this.contentText, new Function<ArticleContent, String>() {
            @Override
            public String apply(ArticleContent content) {
                return content.getContent();
            }
        });
        this.bindArticle(this.source, new Function<ArticleContent, String>() {
            @Override
            public String apply(ArticleContent content) {
                // The tags become one string for the source label, as built by tagText.
                return DetailsArticleViewModel.tagText(content.getTags());
            }
        });
        // The article is the user's own when its author is the logged-in user.
        Observer<Object> ownObserver = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // Reads the current article instead of the argument, since the same observer also
                // fires on user changes.
                Resource<ArticleContent> resource = DetailsArticleViewModel.this.article.getValue();
                ArticleContent content = resource != null ? resource.getData() : null;
                if (content != null) {
                    int userId = DetailsArticleViewModel.this.repository.getUserId();
                    // A logged-out user id of 0 never matches, so an article with uid 0 is not
                    // counted as the user's own.
                    DetailsArticleViewModel.this.ownArticle.setValue(userId != 0 && content.getUid() == userId);
                }
            }
        };
        // Raw casts let one Observer<Object> serve both sources, though their value types differ.
        this.ownArticle.addSource((LiveData) this.article, ownObserver);
        this.ownArticle.addSource((LiveData) this.user, ownObserver);
    }

    /**
     * Keeps target equal to the given field of the loaded article; no article leaves it as it is.
     */
    private <T> void bindArticle(final MediatorLiveData<T> target, final Function<ArticleContent, T> field) {
        target.addSource(this.article, new Observer<Resource<ArticleContent>>() {
            @Override
            public void onChanged(Resource<ArticleContent> resource) {
                // A resource without data, such as a failure, leaves the earlier value shown.
                if (resource != null && resource.getData() != null) {
                    target.setValue(field.apply(resource.getData()));
                }
            }
        });
    }

    /**
     * The crop and disease tags as "#crop  #disease", like the plaza list shows them; an empty
     * name is left out.
     */
    private static String tagText(ContentTag tags) {
        if (tags == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // For crop Rice and disease Blast the result is #Rice  #Blast; with an empty crop it is
        // #Blast; with both empty it is an empty string, not null.
        if (tags.getCrop() != null && tags.getCrop().length() != 0) {
            text.append('#').append(tags.getCrop());
        }
        if (tags.getDisease() != null && tags.getDisease().length() != 0) {
            if (text.length() != 0) {
                text.append("  ");
            }
            text.append('#').append(tags.getDisease());
        }
        return text.toString();
    }

    public final int getArticleId() {
        return this.articleId;
    }

    /**
     * Loads the article (from the cache when present) and the first page of its comments.
     */
    public final void setArticleId(int articleId) {
        this.articleId = articleId;
        // false lets the repository serve a cached article; refreshArticle passes true.
        this.articleTrigger.setValue(false);
        // Comments always restart at page 1 for a new article.
        this.triggerCommentLoad();
    }

    public final int getCommentPage() {
        return this.commentPage;
    }

    /**
     * The crop the article is tagged with, 0 when it has none or is not loaded yet.
     */
    public final int getCropId() {
        Resource<ArticleContent> resource = this.article.getValue();
        ArticleContent content = resource != null ? resource.getData() : null;
        // Reads the article's current value, so the id is only meaningful after a load has
        // delivered data.
        return content != null && content.getTags() != null ? content.getTags().getCrop_id() : 0;
    }

    public final LiveData<String> getTitle() {
        return this.title;
    }

    public final LiveData<List<String>> getPics() {
        return this.pics;
    }

    public final LiveData<Resource<List<CommentItem>>> getCommentsResult() {
        return this.commentsResult;
    }

    /**
     * True while the comments shown come from a load of the first page, false for a next page.
     */
    public final boolean isCommentTriggered() {
        return this.commentTriggered;
    }

    public final void triggerCommentLoad() {
        // Set before the page is emitted, so observers that read isCommentTriggered see the new
        // state.
        this.commentTriggered = true;
        this.commentPage = 1;
        this.commentPageTrigger.setValue(this.commentPage);
    }

    public final void loadNextCommentPage() {
        this.commentTriggered = false;
        // After page 1, the next call fetches page 2 with the flag false, so an observer can tell
        // a next page from a fresh first-page list.
        this.commentPage++;
        this.commentPageTrigger.setValue(this.commentPage);
    }

    public final CommentItem getCurrentComment() {
        return this.currentComment;
    }

    public final void setCurrentComment(CommentItem comment) {
        this.currentComment = comment;
    }

    public final boolean isLoggedOut() {
        // Same rule as the own-article check: user id 0 means no one is logged in.
        return this.repository.getUserId() == 0;
    }

    /**
     * Adopts the current comment as the article's best answer.
     */
    public final LiveData<Resource<Boolean>> deleteComment() {
        if (this.currentComment == null) {
            return null;
        }
        // Sends the current comment's id to the repository's diagnose call.
        return this.repository.diagnose(this.currentComment.getComment_id());
    }

    /**
     * Replies to the current comment.
     */
    public final LiveData<Resource<Boolean>> postComment(String content) {
        if (this.currentComment == null) {
            return null;
        }
        // The reply targets the current comment within this article.
        return this.repository.replyUser(this.currentComment.getComment_id(), this.articleId, content, 0, null, 0);
    }

    public final LiveData<Resource<Boolean>> likeComment() {
        return this.vote(true);
    }

    public final LiveData<Resource<Boolean>> unlikeComment() {
        return this.vote(false);
    }

    private LiveData<Resource<Boolean>> vote(boolean support) {
        if (this.currentComment == null) {
            return null;
        }
        // support picks between a like and an oppose vote on the current comment.
        return this.repository.likeOrOppose(support, this.currentComment.getComment_id(), this.articleId, true);
    }

    /**
     * Fetches the article again and reloads its comments from the first page.
     */
    public final void refreshArticle() {
        // setValue dispatches even when the value is already true, so each call forces a new
        // fetch.
        this.articleTrigger.setValue(true);
        this.triggerCommentLoad();
    }

    public final LiveData<Boolean> getOwnArticle() {
        return this.ownArticle;
    }

    public final LiveData<User> getUser() {
        return this.user;
    }

    public final MediatorLiveData<String> getThumbnail() {
        return this.thumbnail;
    }

    public final MutableLiveData<String> getAuthor() {
        return this.author;
    }

    public final MutableLiveData<String> getReadCount() {
        return this.readCount;
    }

    public final MutableLiveData<String> getSource() {
        return this.source;
    }

    public final MutableLiveData<String> getLikeText() {
        return this.likeText;
    }

    public final MutableLiveData<Boolean> getLiked() {
        return this.liked;
    }

    public final MutableLiveData<Long> getPublishTime() {
        return this.publishTime;
    }

    public final MediatorLiveData<String> getContentText() {
        return this.contentText;
    }
}
