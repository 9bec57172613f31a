/*
 * Declares an injector for DiseaseFragment, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.diagnosis.disease.DiseaseFragment;

import dagger.android.AndroidInjector;

public abstract class DiseaseFragmentModule {

    public interface Subcomponent extends AndroidInjector<DiseaseFragment> {
        abstract class Builder extends AndroidInjector.Builder<DiseaseFragment> {
        }
    }
}
