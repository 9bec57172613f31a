package cn.garvadex.health.ui.diagnosis.empty;

import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;

/**
 * The "can't diagnose" page holds no state of its own; the view model is built as the component
 * builds every screen's.
 */
public final class EmptyViewModel extends ViewModel {

    private final HealthRepository2 repository;

    public EmptyViewModel(HealthRepository2 repository) {
        this.repository = repository;
    }
}
