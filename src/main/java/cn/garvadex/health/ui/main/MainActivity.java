/*
 * Runs the main screen: a three-tab bottom bar whose selections go to the injected
 * MainNavigationController, a floating button that leads through a permission check and a guest
 * check into an image picker, and handling of the picked images. viewModelFactory, navController
 * and androidInjector must be set before onCreate runs, or their getters throw; the view model is
 * built lazily from the factory on first access. A single picked image opens ClassifyActivity,
 * while a list of paths is uploaded through MainViewModel and reported by StatusObserver. It also
 * watches a shared UpdateVersion LiveData in LiveDataRegistry and resets that entry once the
 * update is consumed.
 */
package cn.garvadex.health.ui.main;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.button.MaterialButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.UpdateVersion;
import cn.garvadex.health.repository.model.UploadPicture;
import cn.garvadex.health.ui.classify.ClassifyActivity;
import cn.garvadex.health.ui.login.LoginActivity;
import cn.garvadex.health.util.CommonUtilKt;
import cn.garvadex.health.util.StatusObserver;
import cn.melsalin.statusbar.StatusBarUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.alvatec.imagepicker.ImagePickerLauncher;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MainActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Holds one KProperty describing viewModel, read at index 0 by getViewModel.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "viewModel",
            "getViewModel()Lcn/garvadex/health/ui/main/MainViewModel;"))};

    public static final Companion Companion = new Companion();

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press only warns.
     */
    private long lastBackPressTime;

    /**
     * Filled by MainActivityMembersInjector; getFactory throws while it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * onCreate registers this controller as the tab listener, and onSaveInstanceState reads its
     * current position.
     */
    public MainNavigationController navController;

    /**
     * Returned by supportFragmentInjector to inject the fragments hosted here.
     */
    public DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * Built on the first getViewModel call, so the factory must already be injected by then; later
     * calls return the same instance.
     */
    private final Lazy viewModel$delegate =
            LazyKt.lazy(new ViewModelCreator());

    /**
     * Asks ViewModelProviders for the MainViewModel scoped to this activity, so a configuration
     * change gets the existing instance back instead of a new one.
     */
    private class ViewModelCreator extends Lambda<MainViewModel> implements Function0<MainViewModel> {
        ViewModelCreator() {
            super(0);
        }

        @Override
        public MainViewModel invoke() {
            return ViewModelProviders.of(MainActivity.this,
                    getFactory()).get(MainViewModel.class);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not happened yet, rather than
     * returning null.
     */
    public DispatchingAndroidInjector<Fragment> getDispatchAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.androidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchAndroidInjector");
        }
        return injector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getDispatchAndroidInjector();
    }

    private final MainViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MainViewModel) lazy.getValue();
    }


    /**
     * Same guard as the other injected getters; the exception names the property factory.
     */
    public final ViewModelProvider.Factory getFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        return factory;
    }

    /**
     * Order matters: the layout must be set before any view lookup, items are added before
     * initialise, and the listener is attached before the first tab is selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Hands the saved bundle to the base class's fragment helper before any tab is selected;
        // the bundle is null on a fresh start.
        this.getFragmentation().restoreState(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);

        ((BottomNavigationBar) this._$_findCachedViewById(R.id.nav))
                .addItem(new BottomNavigationItem(R.drawable.ic_home, R.string.nav_home)
                        .setActiveColorResource(R.color.nav_activate)
                        .setInActiveColorResource(R.color.nav_inactivate))
                .addItem(new BottomNavigationItem(R.drawable.ic_book, R.string.nav_book)
                        .setActiveColorResource(R.color.nav_activate)
                        .setInActiveColorResource(R.color.nav_inactivate))
                .addItem(new BottomNavigationItem(R.drawable.ic_mine, R.string.nav_mine)
                        .setActiveColorResource(R.color.nav_activate)
                        .setInActiveColorResource(R.color.nav_inactivate))
                .initialise();

        // selectTab below passes true so that it notifies the listener, which is why the
        // controller has to be attached first.
        BottomNavigationBar navigationBar = (BottomNavigationBar) this._$_findCachedViewById(R.id.nav);
        MainNavigationController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navigationBar.setTabSelectedListener((BottomNavigationBar.OnTabSelectedListener) controller);

        // Reads back the tab written under POSITION_STATE by onSaveInstanceState; a fresh start or
        // a missing key gives 0, the home tab.
        int currentIndex = 0;
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("POSITION_STATE", 0);
        }
        ((BottomNavigationBar) this._$_findCachedViewById(R.id.nav)).selectTab(currentIndex, true);

        controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }

        // Passes the start index to the controller's page listener when one is present.
        Function1<Integer, Unit> pageListener = controller.getPageListener();
        if (pageListener != null) {
            pageListener.invoke(currentIndex);
        }

        // Each click first requests storage-write and camera permission; only a granted result
        // goes on to the guest check and the picker.
        MaterialButton fab = (MaterialButton) this._$_findCachedViewById(R.id.fab);
        fab.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        LiveData permissionResult = MainActivity.this.requestPermission(R.string.write_permission_tips,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
                        permissionResult.observe(MainActivity.this, new Observer() {
                            public final void handleResult(Boolean granted) {
                                // areEqual treats a null result the same as false, so nothing
                                // happens unless permission was granted.
                                if (Intrinsics.areEqual(granted, true)) {
                                    MainActivity.launchImagePicker(MainActivity.this);
                                }
                            }

                            @Override
                            public void onChanged(Object value) {
                                this.handleResult((Boolean) value);
                            }
                        });
                    }
                });


        // Skips null values, including the null this observer writes back below. A non-null update
        // resets the repository through the view model.
        Observer updateObserver = new Observer() {
            @Override
            public void onChanged(Object value) {
                if (value != null) {
                    UpdateVersion version = (UpdateVersion) value;
                    MainActivity.getViewModelOf(MainActivity.this).resetRepository();
                    LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
                    // Clear the consumed update so it is not delivered again
                    if (registry.getLiveDataMap().containsKey(UpdateVersion.class)) {
                        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(UpdateVersion.class);
                        if (liveData != null) {
                            // postValue delivers on the main thread after this callback returns,
                            // so the null reaches this observer later and is ignored.
                            liveData.postValue(null);
                        }
                    } else {
                        // No entry exists yet, so a LiveData holding null is stored for later
                        // lookups to find.
                        MutableLiveData liveData = new MutableLiveData<>();
                        liveData.setValue(null);
                        registry.getLiveDataMap().put(UpdateVersion.class, liveData);
                    }
                }
            }
        };

        // Observes the shared UpdateVersion LiveData, creating and registering it first if absent.
        // Binding to this activity removes the observer when the activity is destroyed.
        LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
        if (registry.getLiveDataMap().containsKey(UpdateVersion.class)) {
            MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(UpdateVersion.class);
            if (liveData != null) {
                liveData.observe(this, updateObserver);
            }
        } else {
            MutableLiveData liveData = new MutableLiveData<>();
            liveData.observe(this, updateObserver);
            registry.getLiveDataMap().put(UpdateVersion.class, liveData);
        }
    }

    /**
     * Two presses within 2000 ms close the activity. Example: a press at t=10000 warns and records
     * 10000; a press at 11500 finishes (1500 ≤ 2000), while one at 12500 warns again and records
     * 12500.
     */
    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        if (now - this.lastBackPressTime > 2000L) {
            CommonUtilKt.showToast(R.string.exit_app_tips);
            this.lastBackPressTime = now;
        } else {
            this.finish();
        }

    }

    /**
     * Request 8913 is the single-image pick started by checkLoginAndPickImage, and request 12306
     * carries a list of paths. resultCode -1 is Activity.RESULT_OK; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8913 && resultCode == -1) {
            // A missing intent or extra leaves path null, which shows an error toast instead of
            // opening the classifier.
            String path = data != null ? data.getStringExtra("NORMAL_RESULT") : null;
            CommonUtilKt.logDebug(String.valueOf(path));
            if (path != null) {
                this.openClassifyActivity(path);
            } else {
                CommonUtilKt.showToast(R.string.error_image);
            }
        } else {
            if (requestCode == 12306 && resultCode == -1) {
                // A missing intent or extra yields null, and handleSelectedPictures then does
                // nothing.
                ArrayList<String> pictures = data != null
                        ? data.getStringArrayListExtra("MORE_RESULT")
                        : null;
                handleSelectedPictures(pictures);
            }
        }

    }

    /**
     * Maps each path to a File, then chooses by count. Exactly one file calls uploadPicture with
     * the first path; any other count, zero included, calls uploadPictures with the whole list.
     * The chosen LiveData is then observed through a StatusObserver built from the matching
     * handlers.
     */
    private final void handleSelectedPictures(ArrayList<String> pictures) {
        StatusObserver observer;
        LiveData data;
        if (pictures != null) {
            Iterable<String> paths = pictures;
            // Presizes the list to the input size; 10 is only the fallback for inputs that are not
            // a Collection, which an ArrayList always is.
            Collection<File> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
            for (String path : paths) {
                destination.add(new File(path));
            }

            List<File> files = (List<File>) destination;

            // StatusObserver takes the loading, success and failure callbacks
            if (files.size() == 1) {
                MainViewModel viewModel = this.getViewModel();
                String first = pictures.get(0);
                // Throws IllegalStateException naming pictures[0] if the first entry is null.
                Intrinsics.checkExpressionValueIsNotNull(first, "pictures[0]");
                // The single upload takes the path string, and the view model wraps it in a File.
                data = viewModel.uploadPicture(first);

                final class SingleLoadingHandler extends Lambda implements Function1 {
                    SingleLoadingHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((UploadPicture) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(UploadPicture picture) {
                        // Passes mask 3, so under Kotlin's default-argument convention both flags
                        // take their defaults. The success handlers pass 2, which sends an
                        // explicit false as the first flag.
                        BaseActivity.loading$default(MainActivity.this, false, false, 3, null);
                    }
                }

                final class SingleSuccessHandler extends Lambda implements Function1 {
                    SingleSuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((UploadPicture) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(UploadPicture picture) {
                        BaseActivity.loading$default(MainActivity.this, false, false, 2, null);
                        // URL and MD5 are joined by a comma; a null picture logs the text null for
                        // both.
                        CommonUtilKt.logDebug("上传成功："
                                + (picture != null ? picture.getPicurl() : null) + ','
                                + (picture != null ? picture.getPicmd5() : null));
                    }
                }

                // Loading, success and failure handlers are given in that order; the failure
                // handler is the shared stateless UploadFailureHandler.INSTANCE.
                observer = new StatusObserver<>(new SingleLoadingHandler(),
                        new SingleSuccessHandler(),
                        UploadFailureHandler.INSTANCE);

            } else {
                // The whole File list goes to the batch call, even when it holds no files.
                data = this.getViewModel().uploadPictures(files);

                final class BatchLoadingHandler extends Lambda implements Function1 {
                    BatchLoadingHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((List) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(List<UploadPicture> uploaded) {
                        BaseActivity.loading$default(MainActivity.this, false, false, 3, null);
                    }
                }

                final class BatchSuccessHandler extends Lambda implements Function1 {
                    BatchSuccessHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        invoke((List) value);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(List<UploadPicture> uploaded) {
                        BaseActivity.loading$default(MainActivity.this, false, false, 2, null);
                        // A null list logs nothing; otherwise each picture's URL and MD5 are
                        // logged on a line of their own.
                        if (uploaded != null) {
                            for (UploadPicture picture : uploaded) {
                                CommonUtilKt.logDebug("上传成功：" + picture.getPicurl()
                                        + "," + picture.getPicmd5());
                            }
                        }
                    }
                }

                observer = new StatusObserver<>(new BatchLoadingHandler(),
                        new BatchSuccessHandler(),
                        BatchUploadFailureHandler.INSTANCE);
            }

            // Observation is tied to this activity's lifecycle, so the handlers stop running once
            // it is destroyed.
            data.observe(this, (Observer) observer);
        }
    }

    private final void openClassifyActivity(String path) {
        Bundle bundle = new Bundle();
        // The picked path travels to ClassifyActivity under the key IMAGE_KEY.
        bundle.putString("IMAGE_KEY", path);
        this.startActivityWithArgs(ClassifyActivity.class, bundle);
    }

    /**
     * A signed-in user, or a guest under the limit, gets the single-image picker with request code
     * 8913, which onActivityResult handles. Otherwise a toast is shown and LoginActivity starts
     * with FRAGMENT_KEY set to FRAGMENT_KEY_LOGIN.
     */
    private final void checkLoginAndPickImage() {
        this.getViewModel()
                .checkGuestQuota()
                .observe(this, new Observer() {
                    public final void handleResult(Boolean allowed) {
                        // A null answer is treated like false and leads to the login screen.
                        if (Intrinsics.areEqual(allowed, true)) {
                            ImagePickerLauncher.startSingleFromActivity((AppCompatActivity) MainActivity.this,
                                    8913);
                        } else {
                            CommonUtilKt.showToast(R.string.guest_tips);
                            MainActivity.this.startActivityWithArgs(LoginActivity.class,
                                    CommonUtilKt.bundleOf(new Pair[]{TuplesKt.to("FRAGMENT_KEY", "FRAGMENT_KEY_LOGIN")}));
                        }
                    }

                    @Override
                    public void onChanged(Object o) {
                        this.handleResult((Boolean) o);
                    }
                });
    }

    /**
     * Saves fragment state, then the current tab under POSITION_STATE for onCreate to read back,
     * and calls super last.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.getFragmentation().saveState(outState);
        if (outState != null) {
            MainNavigationController controller = this.navController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
            }

            outState.putInt("POSITION_STATE", controller.getCurrentPosition());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Maps view ids to views so repeated lookups skip findViewById; the map is created on first
     * use.
     */
    private HashMap _$_findViewCache;

    @Override
    @SuppressWarnings("unchecked")
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null from findViewById is stored too, but reads back as null, so that id is looked up
        // again on the next call.
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            _$_findViewCache.put(i, view);
        }

        return view;
    }

    /**
     * Static bridge that lets the observer in onCreate reach the private checkLoginAndPickImage.
     */
    public static final void launchImagePicker(MainActivity activity) {
        activity.checkLoginAndPickImage();
    }

    /**
     * Static bridge that lets the update observer reach the private getViewModel.
     */
    public static final MainViewModel getViewModelOf(MainActivity activity) {
        return activity.getViewModel();
    }

    public static final class Companion {
        /**
         * Starts MainActivity as the root of a new task: CLEAR_TASK with NEW_TASK removes the
         * activities already in that task. A null context does nothing.
         */
        public final void start(Context context) {
            if (context != null) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }

        private Companion() {
        }
    }

}
