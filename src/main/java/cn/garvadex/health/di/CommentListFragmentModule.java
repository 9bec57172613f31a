package cn.garvadex.health.di;

import cn.garvadex.health.ui.comment.CommentListFragment;

import dagger.android.AndroidInjector;

public abstract class CommentListFragmentModule {

    /**
     * Injector contract for CommentListFragment; BuilderBase supplies the fragment instance.
     */
    public interface Builder extends AndroidInjector<CommentListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<CommentListFragment> {
        }
    }
}
