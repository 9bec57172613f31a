/*
 * Declares an injector for DetailsConditionFragment, along with the abstract builder type used to
 * create that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.condition.DetailsConditionFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsConditionFragmentModule {

    public interface Subcomponent extends AndroidInjector<DetailsConditionFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsConditionFragment> {
        }
    }
}
