package cn.garvadex.health.di;

import cn.garvadex.health.ui.comment.CommentListFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsCommentListFragmentModule {

    /**
     * A second CommentListFragment injector, with a builder separate from
     * CommentListFragmentModule's.
     */
    public interface Subcomponent extends AndroidInjector<CommentListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CommentListFragment> {
        }
    }
}
