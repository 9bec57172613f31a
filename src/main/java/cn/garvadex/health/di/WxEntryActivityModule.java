/*
 * Declares the WXEntryActivity subcomponent and its builder, through which Dagger's
 * AndroidInjector injects that activity.
 */
package cn.garvadex.health.di;

import cn.garvadex.health.wxapi.WXEntryActivity;

import dagger.android.AndroidInjector;

public abstract class WxEntryActivityModule {

    public interface Subcomponent extends AndroidInjector<WXEntryActivity> {
        abstract class Builder extends AndroidInjector.Builder<WXEntryActivity> {

        }
    }

}
