/*
 * Declares the NicknameFragment subcomponent and its builder, through which Dagger's
 * AndroidInjector injects each such fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.nickname.NicknameFragment;

import dagger.android.AndroidInjector;

public abstract class NicknameFragmentModule {

    public interface Subcomponent extends AndroidInjector<NicknameFragment> {
        abstract class Builder extends AndroidInjector.Builder<NicknameFragment> {

        }
    }

}
