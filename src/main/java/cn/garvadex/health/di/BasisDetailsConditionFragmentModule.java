package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.condition.DetailsConditionFragment;

import dagger.android.AndroidInjector;

public abstract class BasisDetailsConditionFragmentModule {

    /**
     * A second DetailsConditionFragment injector, with a builder separate from
     * DetailsConditionFragmentModule's own.
     */
    public interface Subcomponent extends AndroidInjector<DetailsConditionFragment> {
        abstract class Builder extends AndroidInjector.Builder<DetailsConditionFragment> {
        }
    }
}
