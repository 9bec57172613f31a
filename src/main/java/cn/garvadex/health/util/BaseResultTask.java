/*
 * Background step that runs after a successful BaseResult response. It calls the owner's
 * onFetchStart on the executor thread, then posts a callback to the main thread that publishes
 * success(true) through updateResult. invoke is the Function0 entry point that AsyncExecutor
 * calls.
 */
package cn.garvadex.health.util;

import cn.melsalin.thread.AsyncExecutor;
import cn.melsalin.resource.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BaseResultTask extends Lambda implements Function0 {
    final BaseResultObserver observer;

    BaseResultTask(BaseResultObserver observer) {
        super(0);
        this.observer = observer;
    }

    public final void runBody() {
        observer.owner.onFetchStart();

        final class PostSuccess extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                this.runBody();
                return Unit.INSTANCE;
            }

            public final void runBody() {
                BaseResultResource.updateResult(observer.owner, Resource.Companion.success(true));
            }

            PostSuccess() {
                super(0);
            }
        }

        // setValue on the result must happen on the main thread, so the update is posted there
        // instead of being made on this worker thread.
        PostSuccess callback = new PostSuccess();
        AsyncExecutor.INSTANCE.mainThread(callback);
    }

    @Override
    public Object invoke() {
        this.runBody();
        return Unit.INSTANCE;
    }
}
