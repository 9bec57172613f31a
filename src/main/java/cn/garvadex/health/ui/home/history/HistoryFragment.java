/*
 * Shows the paged history of distinguish records in a RecyclerView with swipe-to-refresh. The
 * constructor builds a HistoryAdapter whose item clicks go to ItemClickHandler and whose load-more
 * calls the view model's nextPage. onActivityCreated attaches the adapter and observes
 * historyList, replacing the adapter data on page 1 and appending on later pages. Each value from
 * the user LiveData refreshes to page 1, and this starts the first load. Static accessors let
 * ItemClickHandler and DeleteClickListener reach the private view model, the cached popup menu and
 * the navigation methods.
 */
package cn.garvadex.health.ui.home.history;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.FragmentHistoryBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.repository.model.Distinguish;
import cn.garvadex.health.ui.BasisActivity;
import cn.garvadex.health.ui.details.DetailsActivity;
import cn.garvadex.health.ui.diagnosis.DiagnosisActivity;
import cn.garvadex.health.util.BindingDelegates;
import cn.garvadex.health.util.BindingProperty;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class HistoryFragment extends BaseFragment implements SubcomponentMarker {
    /**
     * Property descriptors used as keys by the delegates; index 1 identifies binding in getBinding
     * and setBinding.
     */
    static final KProperty[] DELEGATED_PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(HistoryFragment.class),
                    "viewModel", "getViewModel()Lcn/garvadex/health/ui/home/history/HistoryViewModel;")),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(HistoryFragment.class),
                    "binding", "getBinding()Lcn/garvadex/health/databinding/FragmentHistoryBinding;"))};
    public static final Companion Companion = new Companion();
    /**
     * Must be assigned before the view model is first read, because the lazy initializer passes it
     * to ViewModelProviders.
     */
    public ViewModelProvider.Factory factory;
    /**
     * menuView and menuPopup cache the row popup menu built by ItemClickHandler, so it is inflated
     * once and reused for every later more-icon click.
     */
    private View menuView;
    private PopupWindow menuPopup;
    private HashMap viewCache;
    private final Lazy<HistoryViewModel> viewModel;
    private final BindingProperty bindingProperty;
    private final HistoryAdapter adapter;

    public HistoryFragment() {
        // Lazy, so the provider lookup waits until first use, when factory is set and the fragment
        // is attached; scoping to this fragment keeps one view model across configuration changes.
        viewModel = LazyKt.lazy(() -> ViewModelProviders.of(this, getFactory()).get(HistoryViewModel.class));
        bindingProperty = BindingDelegates.autoCleared(this);
        HistoryAdapter historyAdapter = new HistoryAdapter();
        // The handler needs the adapter to map a clicked position back to its Distinguish item.
        historyAdapter.setOnItemClickAction(new ItemClickHandler(historyAdapter, this));
        // Load-more only bumps the page number; the new page arrives through the historyList
        // observer and is appended there.
        historyAdapter.setOnLoadMoreAction(() -> {
            getViewModel().nextPage();
            return Unit.INSTANCE;
        });
        adapter = historyAdapter;
    }

    public static HistoryViewModel viewModelOf(HistoryFragment fragment) {
        return fragment.getViewModel();
    }

    public static void setMenuView(HistoryFragment fragment, View view) {
        fragment.menuView = view;
    }

    public static void setMenuPopup(HistoryFragment fragment, PopupWindow popup) {
        fragment.menuPopup = popup;
    }

    public static View menuViewOf(HistoryFragment fragment) {
        return fragment.menuView;
    }

    public static PopupWindow menuPopupOf(HistoryFragment fragment) {
        return fragment.menuPopup;
    }

    public static void showDeleteDialog(HistoryFragment fragment, Distinguish item) {
        fragment.showDeleteDialog(item);
    }

    public static void openOnline(HistoryFragment fragment, Distinguish item) {
        fragment.openOnline(item);
    }

    public static void openRecord(HistoryFragment fragment, Distinguish item) {
        fragment.openRecord(item);
    }

    private HistoryViewModel getViewModel() {
        return viewModel.getValue();
    }

    public ViewModelProvider.Factory getFactory() {
        return factory;
    }

    public FragmentHistoryBinding getBinding() {
        // The delegate returns an untyped value, so the cast relies on setBinding having stored a
        // FragmentHistoryBinding in onCreateView.
        return (FragmentHistoryBinding) bindingProperty.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    public void setBinding(FragmentHistoryBinding binding) {
        bindingProperty.setValue(this, DELEGATED_PROPERTIES[1], binding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        FragmentHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container,
                false);
        // Storing the binding here is required before onActivityCreated, which reads it through
        // getBinding.
        setBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentHistoryBinding binding = getBinding();
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvHistory.setAdapter(adapter);
        CommonUtilKt.disableChangeAnimations(binding.rvHistory);
        // Pull-to-refresh passes true, which the view model forwards to the repository as its
        // refresh flag.
        binding.srlHistory.setOnRefreshListener(() -> getViewModel().refresh(true));
        getViewModel().getHistoryList().observe(getViewLifecycleOwner(), (android.arch.lifecycle.Observer) new StatusObserver<List<Distinguish>>(
                (List<Distinguish> list) -> {
                    // Only the first page drives the swipe indicator; later pages leave it
                    // untouched.
                    if (getViewModel().isFirstPage()) {
                        getBinding().srlHistory.setRefreshing(true);
                    }
                    return Unit.INSTANCE;
                },
                (List<Distinguish> list) -> {
                    // A page with fewer than 10 items means there is nothing more to load
                    if (getViewModel().isFirstPage()) {
                        getBinding().srlHistory.setRefreshing(false);
                        // Page 1 replaces the adapter contents, so a refresh discards any
                        // previously appended pages.
                        adapter.setData(list);
                        // With 10 or more items the method returns and load-more stays active; for
                        // example 7 items, or a null list, falls through to loadCompleted.
                        if (list != null && list.size() >= 10) {
                            return Unit.INSTANCE;
                        }
                    } else if (list != null) {
                        // Later pages append; a null list on a later page appends nothing and also
                        // reaches loadCompleted.
                        adapter.addAllData(list);
                        if (list.size() >= 10) {
                            return Unit.INSTANCE;
                        }
                    }
                    // Marks the end of the list so the adapter stops requesting further pages.
                    adapter.loadCompleted();
                    return Unit.INSTANCE;
                },
                (String message) -> {
                    CommonUtilKt.showToast(message);
                    // A failed first page leaves nothing to show, so the empty state replaces the
                    // list; a failed later page keeps loaded items and calls loadFailed instead.
                    if (getViewModel().isFirstPage()) {
                        getBinding().srlHistory.setRefreshing(false);
                        adapter.showEmptyState();
                        return Unit.INSTANCE;
                    }
                    adapter.loadFailed();
                    return Unit.INSTANCE;
                }));

        // LiveData redelivers its latest user to a new observer, so every recreated view triggers
        // a non-forced reload of page 1.
        getViewModel().getUser().observe(getViewLifecycleOwner(), user -> HistoryViewModel.refresh$default(getViewModel(), false, 1, null));
    }

    private void showDeleteDialog(Distinguish item) {
        FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is detached; the dialog is then not shown.
        if (activity != null) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.delete_tips)
                    .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                    .setPositiveButton(R.string.ok, new DeleteClickListener(this, item))
                    .create();
            CommonUtilKt.showDialog(dialog, activity);
        }
    }

    private void openRecord(Distinguish item) {
        if (item == null) {
            return;
        }
        Class<? extends Activity> cls;
        Bundle args;
        // Only states 11 and 12 open DetailsActivity with the details fragment key, and 3 and 13
        // open DiagnosisActivity without one; any other state does nothing.
        switch (item.getState()) {
            case 11:
            case 12:
                cls = DetailsActivity.class;
                args = new Bundle();
                args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_DETAILS_CONDITION");
                break;
            case 3:
            case 13:
                cls = DiagnosisActivity.class;
                args = new Bundle();
                break;
            default:
                return;
        }
        // Both targets receive the record through the distinguish_id extra.
        args.putInt("distinguish_id", item.getDistinguish_id());
        startActivityWithArgs(cls, args);
    }

    private void openOnline(Distinguish item) {
        // There is no null check here; the only caller, the popup menu in ItemClickHandler,
        // reaches it only with a non-null item.
        Bundle args = new Bundle();
        args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_ONLINE");
        args.putInt("distinguish_id", item.getDistinguish_id());
        args.putInt("CROP_ID", item.getCrop_id());
        args.putString("IMAGE_KEY", item.getYourpics());
        startActivityWithArgs(BasisActivity.class, args);
    }

    @Override
    public void clearCache() {
        // viewCache may never have been created, so it is checked before clearing.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so cached views are dropped together with the destroyed
        // view hierarchy.
        clearCache();
    }

    public static final class Companion {
        private Companion() {}

        public HistoryFragment newInstance(String title) {
            // Passes the title through the arguments Bundle, which the framework restores when it
            // recreates the fragment.
            HistoryFragment fragment = new HistoryFragment();
            Bundle args = new Bundle();
            args.putString("TITLE", title);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
