/*
 * Stateless, shared observer that writes each crop-list Resource to the debug log; SplashViewModel
 * attaches it to the startup crop load.
 */
package cn.garvadex.health.ui.splash;

import android.arch.lifecycle.Observer;

import cn.garvadex.health.repository.model.Crop;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.resource.Resource;

import java.util.List;

final class CropListObserver implements Observer<Resource<List<Crop>>> {

    public static final CropListObserver INSTANCE = new CropListObserver();

    @Override
    public final void onChanged(Resource<List<Crop>> crops) {
        // String.valueOf logs a null emission as "null" instead of throwing.
        CommonUtilKt.logDebug(String.valueOf(crops));
    }

    CropListObserver() {
    }
}
