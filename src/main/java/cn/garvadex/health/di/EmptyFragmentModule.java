/*
 * Declares an injector for EmptyFragment, along with the abstract builder type used to create that
 * injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.diagnosis.empty.EmptyFragment;

import dagger.android.AndroidInjector;

public abstract class EmptyFragmentModule {

    public interface Subcomponent extends AndroidInjector<EmptyFragment> {
        abstract class Builder extends AndroidInjector.Builder<EmptyFragment> {
        }
    }
}
