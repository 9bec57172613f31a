/*
 * Declares an injector for ContributionFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.contribution.ContributionFragment;

import dagger.android.AndroidInjector;

public abstract class ContributionFragmentModule {

    public interface Subcomponent extends AndroidInjector<ContributionFragment> {
        abstract class Builder extends AndroidInjector.Builder<ContributionFragment> {
        }
    }
}
