/*
 * One-shot observer for NetworkOnlyResource's call. On the first emission it detaches the source
 * and runs the owner's processResponse. A successful result queues a ResponseTask on the
 * background executor; otherwise it calls onLoadFinished and publishes an error Resource with the
 * response's message.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;

final class ResponseObserver implements Observer<ApiResponse> {
    final NetworkOnlyResource owner;
    final LiveData source;

    ResponseObserver(NetworkOnlyResource owner, LiveData source) {
        this.owner = owner;
        this.source = source;

    }

    public final void onResponse(ApiResponse response) {
        // Detaching first means later emissions of the same call are ignored, including a null
        // one.
        owner.getResult().removeSource(source);
        if (response == null) {
            return;
        }
        NetworkOnlyResource o = owner;
        ApiResponse processResponse = o.processResponse(response);
        if (processResponse != null) {
            if (processResponse.isSuccessful()) {
                AsyncExecutor.execute(new ResponseTask(processResponse, this));
            } else {
                owner.onLoadFinished();
                NetworkOnlyResource.updateResult(owner, Resource.Companion.error(processResponse.getErrorMessage(), null));
            }
        }
    }

    @Override
    public void onChanged(ApiResponse data) {
        onResponse(data);
    }
}
