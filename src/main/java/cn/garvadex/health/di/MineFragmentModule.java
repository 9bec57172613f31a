/*
 * Declares the MineFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects the fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.mine.MineFragment;

import dagger.android.AndroidInjector;

public abstract class MineFragmentModule {

    public interface Subcomponent extends AndroidInjector<MineFragment> {

        abstract class Builder extends AndroidInjector.Builder<MineFragment> {

        }
    }

}
