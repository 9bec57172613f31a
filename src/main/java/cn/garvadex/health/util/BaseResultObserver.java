/*
 * Handles the one response of a BaseResultResource call. It detaches the source and normalises the
 * response through the owner's processResult. On success it hands off to a BaseResultTask on the
 * background executor; otherwise it calls onFetchDone and publishes an error Resource whose data
 * is false.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import cn.garvadex.health.repository.model.BaseResult;
import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;

final class BaseResultObserver implements Observer<ApiResponse<BaseResult>> {
    final BaseResultResource owner;
    final LiveData source;

    BaseResultObserver(BaseResultResource owner, LiveData source) {
        this.owner = owner;
        this.source = source;
    }

    public final void onResponse(ApiResponse<BaseResult> response) {
        // Removing the source first makes this a one-shot handler, so any later emission of the
        // same call is ignored.
        owner.getResult().removeSource(source);

        if (response == null) {
            return;
        }

        CommonUtilKt.logDebug("转换成目标Bean");
        BaseResultResource o = owner;
        ApiResponse<BaseResult> processResult = o.processResult(response);
        if (processResult.isSuccessful()) {
            AsyncExecutor.execute(new BaseResultTask(this));
        } else {
            owner.onFetchDone();
            BaseResultResource.updateResult(owner, Resource.Companion.error(processResult.getErrorMessage(), false));
        }
    }

    @Override
    public void onChanged(ApiResponse<BaseResult> data) {
        onResponse(data);
    }
}
