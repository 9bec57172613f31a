/*
 * Declares the DiagnosisActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.diagnosis.DiagnosisActivity;

import dagger.android.AndroidInjector;

public abstract class DiagnosisActivityModule {

    public interface Subcomponent extends AndroidInjector<DiagnosisActivity> {
        abstract class Builder extends AndroidInjector.Builder<DiagnosisActivity> {

        }
    }

}
