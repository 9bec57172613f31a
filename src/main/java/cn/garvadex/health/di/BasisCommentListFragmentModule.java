package cn.garvadex.health.di;

import cn.garvadex.health.ui.comment.CommentListFragment;

import dagger.android.AndroidInjector;

public abstract class BasisCommentListFragmentModule {

    /**
     * Injector contract for CommentListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Subcomponent extends AndroidInjector<CommentListFragment> {
        abstract class Builder extends AndroidInjector.Builder<CommentListFragment> {
        }
    }
}
