/*
 * LiveData seeded once, at construction, with a fixed value that observers receive after postValue
 * dispatches it.
 */
package cn.garvadex.health.util;

import android.arch.lifecycle.LiveData;

public final class ConstantLiveData<T> extends LiveData<T> {
    private T value;

    public ConstantLiveData(T value) {

        super();
        this.value = value;
        this.postValue(this.value);
        this.value = null;
    }
}
