/*
 * Dagger factory for PictureViewModel. getInstance always returns the one shared factory, while
 * get and the static create each build a new view model on every call.
 */
package cn.garvadex.health.ui.picture;

import dagger.internal.Factory;

public final class PictureViewModelFactory implements Factory<PictureViewModel> {

    private static final PictureViewModelFactory INSTANCE = new PictureViewModelFactory();

    @Override
    public PictureViewModel get() {
        return create();
    }

    public static PictureViewModel create() {
        return new PictureViewModel();
    }

    public static PictureViewModelFactory getInstance() {
        return INSTANCE;
    }
}
