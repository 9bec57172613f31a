package cn.garvadex.health.di;

import cn.garvadex.health.ui.comment.CommentListFragment;

import dagger.android.AndroidInjector;

public abstract class CommentListFragmentModuleB {

    /**
     * A second CommentListFragment injector, with a builder separate from
     * CommentListFragmentModule's.
     */
    public interface Builder extends AndroidInjector<CommentListFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<CommentListFragment> {
        }
    }
}
