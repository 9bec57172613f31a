/*
 * Drives startup. shouldUpdate is true when the repository has no stored version or it differs
 * from the app's version code. loadStartupState refreshes the base URL, loads crops only after
 * that succeeds, and checks the token; both results are observed forever just to be logged.
 * startupCrops marks that the loads have already been started.
 */
package cn.garvadex.health.ui.splash;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.livedata.EmptyLiveData;
import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.repository.model.Version;
import cn.melsalin.resource.Resource;
import cn.melsalin.resource.ResourceExtKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SplashViewModel extends ViewModel {

    private final HealthRepository2 repository;
    private final LiveData<Boolean> shouldUpdate;
    /**
     * Null until loadStartupState runs; a non-null value makes later calls return at once.
     */
    private LiveData startupCrops;

    public final LiveData<Boolean> getShouldUpdate() {
        return this.shouldUpdate;
    }

    /**
     * The first call registers forever observers, which stay active independent of any lifecycle
     * owner.
     */
    public final void loadStartupState() {
        if (this.startupCrops != null) {
            return;
        }
        // switchMap swaps in a new inner LiveData for each update result and drops the previous
        // one.
        LiveData isUpdated = Transformations.switchMap(this.repository.updateBaseUrl(), (Function)(new Function() {
            public final LiveData<Resource<List<Crop>>> apply(Resource<Boolean> update) {
                // Only a result that isSuccess accepts loads crops. Null or any other state yields
                // an empty LiveData, so nothing is logged for those.
                return update != null && ResourceExtKt.isSuccess((Resource) update) ? SplashViewModel.access$repositoryOf$p(SplashViewModel.this).getCrops(true) : EmptyLiveData.Companion.empty();
            }

            @Override
            public Object apply(Object o) {
                return this.apply((Resource) o);
            }
        }));
        // The switchMap output only subscribes to its sources while it has an active observer, so
        // this forever observer is what starts the update and crop loads.
        isUpdated.observeForever(CropListObserver.INSTANCE);
        this.startupCrops = isUpdated;
        // The token check's result is only logged and is not exposed.
        this.repository.checkToken().observeForever(BooleanLogObserver.INSTANCE);
    }

    public SplashViewModel(HealthRepository2 repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
        // Recomputed on each emission of the stored version.
        LiveData liveData = Transformations.map(this.repository.getVersion(), (Function)(new Function() {
            @Override
            public Object apply(Object o) {
                return Boolean.valueOf(this.apply((Version)o));
            }

            public final boolean apply(Version it) {
                long currentVersion = SplashViewModel.access$repositoryOf$p(SplashViewModel.this).getVersionCode();
                // With version code 12, a stored version of 12 gives false, while a stored 11 or a
                // missing Version gives true.
                return it == null || currentVersion != it.getVersion();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(liveData, "Transformations.map(repo\u2026de() != it?.version\n    }");
        this.shouldUpdate = liveData;
    }

    public static final HealthRepository2 access$repositoryOf$p(SplashViewModel $this) {
        return $this.repository;
    }
}
