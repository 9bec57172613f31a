/*
 * Declares the HistoryFragment subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.home.history.HistoryFragment;

import dagger.android.AndroidInjector;

public abstract class HistoryFragmentModule {

    public interface Subcomponent extends AndroidInjector<HistoryFragment> {
        abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {

        }
    }

}
