/*
 * Declares the RebindFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects that fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.rebind.RebindFragment;

import dagger.android.AndroidInjector;

public abstract class RebindFragmentModule {

    public interface Subcomponent extends AndroidInjector<RebindFragment> {
        abstract class Builder extends AndroidInjector.Builder<RebindFragment> {

        }
    }

}
