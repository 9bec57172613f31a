/*
 * Worker-thread step for a successful NetworkOnlyResource response. It converts the body with the
 * owner's convertRequest, then posts the converted item to the main thread, where it is published
 * as success through updateResult.
 */
package cn.garvadex.health.util;

import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.livedata.api.ApiResponse;
import cn.melsalin.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResponseTask extends Lambda implements Function0 {
    final ApiResponse response;
    final ResponseObserver observer;

    ResponseTask(ApiResponse response, ResponseObserver observer) {
        super(0);
        this.response = response;
        this.observer = observer;
    }

    public final void runBody() {
        // convertRequest runs on the executor thread, matching its WorkerThread annotation; a null
        // body is passed to it as is.
        Object data = observer.owner.convertRequest(response.getBody());

        final class PostResult extends Lambda implements Function0 {
            final Object item;

            PostResult(Object item) {
                super(0);
                this.item = item;
            }

            @Override
            public Object invoke() {
                this.runBody();
                return Unit.INSTANCE;
            }

            public final void runBody() {
                NetworkOnlyResource.updateResult(observer.owner, Resource.Companion.success(item));
            }
        }

        // The converted value is captured in PostResult, so the main-thread callback publishes
        // exactly this item.
        PostResult runnable = new PostResult(data);
        AsyncExecutor.INSTANCE.mainThread(runnable);
    }

    @Override
    public Object invoke() {
        this.runBody();
        return Unit.INSTANCE;
    }
}
