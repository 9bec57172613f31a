package cn.garvadex.health.di;

import cn.garvadex.health.ui.details.condition.DetailsConditionFragment;

import dagger.android.AndroidInjector;

public abstract class DetailsConditionFragmentModuleB {

    /**
     * A second DetailsConditionFragment injector, with a builder separate from
     * DetailsConditionFragmentModule's own.
     */
    public interface Builder extends AndroidInjector<DetailsConditionFragment> {
        abstract class BuilderBase extends AndroidInjector.Builder<DetailsConditionFragment> {
        }
    }
}
