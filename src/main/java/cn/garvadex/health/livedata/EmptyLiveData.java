package cn.garvadex.health.livedata;

import a.c.b.g;

import android.arch.lifecycle.LiveData;

/**
 * LiveData that holds null from the start, for callers that need a placeholder source.
 */
public final class EmptyLiveData<T> extends LiveData<T> {
    private EmptyLiveData() {
        // Posted, so observers get null once the main thread runs.
        this.postValue((T)null);
    }

    public EmptyLiveData(g marker) {
        this();
    }

    public static final EmptyLiveData.Companion companion = new EmptyLiveData.Companion((g)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        /**
         * Each call returns a new instance.
         */
        public final <T> LiveData<T> create() {
            LiveData<T> liveData = new EmptyLiveData<>((g)null);
            return liveData;
        }
    }

}
