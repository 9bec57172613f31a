/*
 * Dagger-style factory that builds a MyProfileViewModel from a repository provider and a WeChat
 * API provider. get and provideInstance both pull fresh values from the providers and construct a
 * new view model on every call.
 */
package cn.garvadex.health.ui.myprofile;

import cn.garvadex.health.repository.HealthRepository2;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class MyProfileViewModelFactory implements dagger.internal.Factory {

    /**
     * Despite its name, this provider supplies the HealthRepository2, not a view model.
     */
    private final javax.inject.Provider<HealthRepository2> viewModelProvider;

    private final javax.inject.Provider<IWXAPI> wxApiProvider;

    public MyProfileViewModelFactory(javax.inject.Provider<HealthRepository2> viewModelProvider2, javax.inject.Provider<IWXAPI> wxApiProvider2) {
        this.viewModelProvider = viewModelProvider2;
        this.wxApiProvider = wxApiProvider2;
    }

    /**
     * Calls each provider once per invocation, so the scoping of the providers decides whether
     * instances are shared.
     */
    public static MyProfileViewModel provideInstance(javax.inject.Provider<HealthRepository2> viewModelProvider2, javax.inject.Provider<IWXAPI> wxApiProvider2) {
        return new MyProfileViewModel(viewModelProvider2.get(), wxApiProvider2.get());
    }

    public static MyProfileViewModelFactory create(javax.inject.Provider<HealthRepository2> viewModelProvider2, javax.inject.Provider<IWXAPI> wxApiProvider2) {
        return new MyProfileViewModelFactory(viewModelProvider2, wxApiProvider2);
    }

    /**
     * Each call returns a new MyProfileViewModel.
     */
    public MyProfileViewModel get() {
        return provideInstance(this.viewModelProvider, this.wxApiProvider);
    }
}
