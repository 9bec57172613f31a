/*
 * Declares the SignatureFragment subcomponent and its builder, through which Dagger's
 * AndroidInjector injects each such fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.signature.SignatureFragment;

import dagger.android.AndroidInjector;

public abstract class SignatureFragmentModule {

    public interface Subcomponent extends AndroidInjector<SignatureFragment> {
        abstract class Builder extends AndroidInjector.Builder<SignatureFragment> {

        }
    }

}
