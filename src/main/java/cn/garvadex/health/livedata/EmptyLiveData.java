/*
 * A LiveData whose only value is null, posted once at construction, so active observers receive a
 * single null. The static create and the Companion's create and empty all build a new instance in
 * the same way.
 */
package cn.garvadex.health.livedata;

import android.arch.lifecycle.LiveData;

public final class EmptyLiveData<T> extends LiveData<T> {
    private EmptyLiveData() {
        this.postValue((T)null);
    }

    /**
     * companion and Companion refer to the same object; either name gives the same methods.
     */
    public static final EmptyLiveData.Companion companion = new EmptyLiveData.Companion();
    public static final EmptyLiveData.Companion Companion = companion;

    public static final class Companion {
        private Companion() {
        }

        public final <T> LiveData<T> create() {
            LiveData<T> liveData = new EmptyLiveData<>();
            return liveData;
        }

        public final <T> LiveData<T> empty() {
            return create();
        }
    }

    public static <T> LiveData<T> create() {
        return companion.create();
    }

}
