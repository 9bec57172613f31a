/*
 * Declares an injector for BasisActivity, along with the abstract builder type used to create that
 * injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.BasisActivity;

import dagger.android.AndroidInjector;

public abstract class BasisActivityModule {

    public interface Subcomponent extends AndroidInjector<BasisActivity> {
        abstract class Builder extends AndroidInjector.Builder<BasisActivity> {
        }
    }
}
