/*
 * Factory helpers that create an auto-clearing value holder tied to the lifecycle of either an
 * activity or a fragment. The two overloads differ only in which holder type they build.
 */
package cn.garvadex.health.util;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public final class BindingDelegates {
    public static final <T> ActivityBindingProperty<T> autoCleared(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "receiver$0");
        return new ActivityBindingProperty<>(activity);
    }

    public static final <T> BindingProperty<T> autoCleared(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "receiver$0");
        return new BindingProperty<>(fragment);
    }

}
