/*
 * Declares an injector for AddCommentFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.comment.AddCommentFragment;

import dagger.android.AndroidInjector;

public abstract class AddCommentFragmentModule {

    public interface Subcomponent extends AndroidInjector<AddCommentFragment> {
        abstract class Builder extends AndroidInjector.Builder<AddCommentFragment> {
        }
    }
}
