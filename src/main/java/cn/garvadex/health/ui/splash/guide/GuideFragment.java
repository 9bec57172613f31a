/*
 * Shows the onboarding pager and, when its start action is clicked, publishes a new UpdateVersion
 * through LiveDataRegistry, opens MainActivity and leaves this screen. The constructor gives the
 * adapter its click listener before any view exists. onCreateView inflates the layout and stores
 * the binding, and onActivityCreated then reads that binding, so onCreateView must run first. The
 * page indicator follows the pager, and a PageChangeListener hides it on one page.
 */
package cn.garvadex.health.ui.splash.guide;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.GuideBinding;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.UpdateVersion;
import cn.garvadex.health.ui.main.MainActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;

import java.util.HashMap;

public final class GuideFragment extends BaseFragment {
    /**
     * The binding goes through a delegate keyed by propertyReferences[0], and setBinding and
     * getBinding both pass that same descriptor.
     */
    private final BindingProperty binding = BindingDelegates.autoCleared(this);
    private final GuideAdapter adapter = new GuideAdapter();

    private HashMap viewCache;

    public static final Companion Companion = new Companion();

    public final void setBinding(GuideBinding guideBinding) {
        this.binding.setValue((Fragment) this, propertyReferences[0], (Object) guideBinding);
    }

    public final GuideBinding getBinding() {
        return (GuideBinding) this.binding.getValue((Fragment) this, propertyReferences[0]);
    }

    /**
     * 在Activity 需要创建的代码放在这里
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        GuideBinding binding = this.getBinding();
        ViewPager viewPager = binding.viewPager;
        // The adapter is built once with the fragment, so each recreated view gets the same
        // instance with its click listener already set.
        viewPager.setAdapter((PagerAdapter) this.adapter);
        binding.pageIndicator.setViewPager(binding.viewPager);
        // The listener is handed the binding so it can hide the indicator on the page at index 2.
        binding.viewPager.addOnPageChangeListener((ViewPager.OnPageChangeListener) (new PageChangeListener(binding)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        GuideBinding guideBinding = (GuideBinding) inflated;
        // Stored before returning because onActivityCreated, which runs after onCreateView, reads
        // the binding.
        this.setBinding(guideBinding);
        return guideBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void clearCache() {
        // The field has no initial value, so it may still be null here.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Holds the one property descriptor that the binding delegate uses as its key.
     */
    static final KProperty[] propertyReferences = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuideFragment.class), "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentGuideBinding;"))};

    public GuideFragment() {
        GuideAdapter guideAdapter = this.adapter;
        View.OnClickListener onStartClick = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UpdateVersion updateVersion = new UpdateVersion();
                LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                // If the registry already has an entry for UpdateVersion, the value is posted,
                // which delivers it later on the main thread; an entry that maps to null gets
                // nothing. Otherwise a new MutableLiveData is created, filled with setValue, and
                // registered under the class key so that later observers receive this value.
                if (registry.getLiveDataMap().containsKey(UpdateVersion.class)) {
                    MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(UpdateVersion.class);
                    if (liveData != null) {
                        liveData.postValue(updateVersion);
                    }
                } else {
                    MutableLiveData liveData = new MutableLiveData();
                    liveData.setValue(updateVersion);
                    registry.getLiveDataMap().put(UpdateVersion.class, liveData);
                }
                // MainActivity receives FRAGMENT_KEY set to FRAGMENT_KEY_MAIN in its arguments,
                // and only after it is started does goBack() remove the guide.
                GuideFragment.this.startActivityWithArgs(MainActivity.class,
                        CommonUtilKt.bundleOf(new Pair[]{TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_MAIN")}));
                GuideFragment.this.goBack();
            }
        };
        guideAdapter.setOnClickListener(onStartClick);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
