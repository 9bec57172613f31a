package cn.garvadex.health.ui.home;

import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;

/**
 * View model of the Home tab. The tab only hosts the Plaza and History pages, which load their own
 * lists, so it holds the repository and nothing else.
 */
public final class HomeViewModel extends ViewModel {
    private final HealthRepository2 repository;

    public HomeViewModel(HealthRepository2 repository) {
        this.repository = repository;
    }
}
