/*
 * Hosts the Home tab. The view is inflated through data binding, and the binding is kept in an
 * auto-cleared delegate. Once the activity exists, the fragment resolves its view model, styles
 * the toolbar and wires a two-page pager to the tab layout. The view model factory arrives by
 * injection and is read lazily through getViewModelFactory, so injection must happen before
 * onActivityCreated. The pager adapter builds the pages on demand, with titles taken from string
 * resources.
 */
package cn.garvadex.health.ui.home;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.MainBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.ui.home.history.HistoryFragment;
import cn.garvadex.health.ui.home.plaza.PlazaFragment;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * The Home tab: a toolbar, tabs and a pager holding two pages, Plaza (0) and History (1).
 */
public final class HomeFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Index 0 describes viewModel and index 1 describes binding. The binding accessors hand entry
     * 1 to the delegate as its property, so the order of this array must match them.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeFragment.class), "viewModel", "getViewModel()Lcn/garvadex/health/ui/home/HomeViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(HomeFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/MainBinding;"))};

    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Built on first access, so viewModelFactory must be injected before getViewModel() is called.
     */
    private final Lazy<HomeViewModel> viewModelLazy = LazyKt.lazy(() -> ViewModelProviders.of((Fragment) this, getViewModelFactory()).get(HomeViewModel.class));
    private final BindingProperty bindingDelegate = BindingDelegates.autoCleared(this);

    public final HomeViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        // A missing injection fails at once with an exception that names the field, instead of
        // passing null on to ViewModelProviders.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    public final MainBinding getBinding() {
        return (MainBinding) this.bindingDelegate.getValue((Fragment) this, propertyDelegates[1]);
    }

    public final void setBinding(MainBinding binding) {
        this.bindingDelegate.setValue((Fragment) this, propertyDelegates[1], binding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called only for its side effect. It forces the lazy lookup, so the view model exists and
        // injection is checked before the pages are built.
        getViewModel();
        MainBinding binding = getBinding();
        binding.toolbar.setTitleTextAppearance(getContext(), R.style.MaterialTitle);
        binding.toolbar.setTitle(R.string.nav_home);
        // These strings serve both as tab titles and as arguments to the page factories, and their
        // order puts Plaza at 0 and History at 1.
        final String[] titles = {getString(R.string.home_tab_plaza), getString(R.string.home_tab_history)};
        // The child fragment manager keeps both pages across a recreated view; the pager asks for
        // a new page only when the manager holds none under the page's tag.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return PlazaFragment.companion.newInstance(titles[0]);
                }
                // Any position other than 0 yields History. getCount returns 2, which keeps
                // positions to 0 and 1.
                return HistoryFragment.Companion.newInstance(titles[1]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // This must come after setAdapter, because the tabs are built from the adapter's count and
        // page titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
