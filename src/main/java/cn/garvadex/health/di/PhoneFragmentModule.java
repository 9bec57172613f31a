/*
 * Declares the PhoneFragment subcomponent and its builder, through which Dagger's AndroidInjector
 * injects that fragment.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.ui.myprofile.phone.PhoneFragment;

import dagger.android.AndroidInjector;

public abstract class PhoneFragmentModule {

    public interface Subcomponent extends AndroidInjector<PhoneFragment> {
        abstract class Builder extends AndroidInjector.Builder<PhoneFragment> {

        }
    }

}
