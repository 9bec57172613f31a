/*
 * Requests runtime permissions and reports the outcome as a LiveData boolean. requestPermission
 * records how many permissions are pending, asks the system with request code 727 and returns a
 * fresh live data. onRequestPermissionsResult counts down the pending permissions and, once none
 * remain, posts true only if no result was a denial. setRetainInstance keeps this same fragment,
 * with its pending count and result, across configuration changes.
 */
package cn.garvadex.health.livedata;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.TargetApi;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

public final class PermissionFragment extends Fragment {
    /**
     * Permissions still awaiting an answer; set from the request length and decremented once for
     * each returned result.
     */
    private int pendingCount;
    private MutableLiveData<Boolean> result;
    private HashMap cache;

    public static final PermissionFragment.Companion companion = new PermissionFragment.Companion();

    public final MutableLiveData<Boolean> getResult() {
        return this.result;
    }

    @TargetApi(23)
    public final MutableLiveData<Boolean> requestPermission(String[] permission) {
        Intrinsics.checkParameterIsNotNull(permission, "permission");
        this.pendingCount = permission.length;
        this.requestPermissions(permission, 727);
        MutableLiveData<Boolean> liveData;
        // Each request replaces result, so observers of an earlier request's live data receive
        // nothing further from this fragment.
        this.result = liveData = new MutableLiveData<Boolean>();
        return liveData;
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MutableLiveData<Boolean> liveData;
        boolean allGranted;
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            // Results for any other request code are ignored.
            case 727:
                allGranted = true;
                int[] results = grantResults;
                int index = 0;
                for(int count = grantResults.length; index < count; ++index) {
                    int element = results[index];
                    --this.pendingCount;
                    // -1 is PackageManager.PERMISSION_DENIED, and one denial makes the whole
                    // outcome false; for example, results [0, -1] with a pending count of 2 leave
                    // the count at 0 and post false.
                    if (element == -1) {
                        allGranted = false;
                    }
                }

                // Posts only once every pending permission has a result. An empty results array
                // decrements nothing, so it posts nothing unless the count was already zero.
                // Surplus results push the count below zero, and it is reset here.
                if (this.pendingCount <= 0) {
                    this.pendingCount = 0;
                    liveData = this.result;
                    if (liveData != null) {
                        liveData.postValue(allGranted);
                    }
                }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
