/*
 * Stateless, shared observer that writes each Resource<Boolean> it receives to the debug log;
 * SplashViewModel attaches it to the token check.
 */
package cn.garvadex.health.ui.splash;

import android.arch.lifecycle.Observer;

import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.resource.Resource;

final class BooleanLogObserver implements Observer<Resource<Boolean>> {

    public static final BooleanLogObserver INSTANCE = new BooleanLogObserver();

    @Override
    public final void onChanged(Resource<Boolean> it) {
        // String.valueOf writes "null" for a null resource instead of throwing.
        CommonUtilKt.logDebug(String.valueOf(it));
    }

    BooleanLogObserver() {
    }
}
