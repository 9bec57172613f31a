/*
 * Gives MainActivity LiveData results backed by HealthRepository2: whether the user may pick an
 * image, single and batch picture uploads, and a repository version reset. Uploads pass straight
 * through to the repository, while the guest check either answers at once or reads the cache on a
 * background thread.
 */
package cn.garvadex.health.ui.main;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.UploadPicture;
import cn.garvadex.health.util.ConstantLiveData;
import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.resource.Resource;

import java.io.File;
import java.util.List;

public final class MainViewModel extends ViewModel {

    private final HealthRepository2 repository;

    public MainViewModel(HealthRepository2 repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    /**
     * A non-zero user id yields an immediate true. With id 0, the count is read off the main
     * thread and posted later, so observers first see no value. Example: a count of 2 posts true,
     * and 3 posts false.
     */
    public final LiveData<Boolean> checkGuestQuota() {
        LiveData result;

        // Posts whether the guest has used fewer than three attempts
        class GuestCountTask extends Lambda<Unit> implements Function0<Unit> {
            private final MutableLiveData result;

            GuestCountTask(MutableLiveData result) {
                super(0);
                this.result = result;
            }

            @Override
            public Unit invoke() {
                this.invokeGuestCount();
                return Unit.INSTANCE;
            }

            public final void invokeGuestCount() {
                int guestCount =
                        MainViewModel.access$getRepository$p(MainViewModel.this)
                                .getCacheUserId();
                // postValue is needed because this runs on the executor's thread, not the main
                // thread.
                this.result.postValue(guestCount < 3);
            }
        }

        if (repository.getUserId() != 0) {
            result = new ConstantLiveData<>(true);
        } else {
            MutableLiveData guestResult = new MutableLiveData<>();
            result = guestResult;
            GuestCountTask task = new GuestCountTask(guestResult);
            AsyncExecutor.execute(task);
        }


        return result;
    }

    public final LiveData<Resource<UploadPicture>> uploadPicture(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // Wraps the path in a File without checking that it exists.
        return this.repository.cookFile(new File(path));
    }

    public final LiveData<Resource<List<UploadPicture>>> uploadPictures(List<? extends File> files) {
        Intrinsics.checkParameterIsNotNull(files, "files");
        return this.repository.compressAndUploadPictures(files);
    }

    public final void resetRepository() {
        this.repository.updateVersion();
    }

    /**
     * Static accessor that lets GuestCountTask read the private repository.
     */
    public static final HealthRepository2 access$getRepository$p(MainViewModel model) {
        return model.repository;
    }
}
