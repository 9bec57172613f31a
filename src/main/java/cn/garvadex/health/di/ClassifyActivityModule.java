/*
 * Declares an injector for ClassifyActivity, along with the abstract builder type used to create
 * that injector.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.classify.ClassifyActivity;

import dagger.android.AndroidInjector;

public abstract class ClassifyActivityModule {

    public interface Subcomponent extends AndroidInjector<ClassifyActivity> {
        abstract class Builder extends AndroidInjector.Builder<ClassifyActivity> {
        }
    }
}
