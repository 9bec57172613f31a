/*
 * Handles a click on a row of the crop adapter. It looks up the item at the clicked position and,
 * when that item is a Crop, publishes it through the shared LiveDataRegistry map under the
 * Crop.class key, so observers of that key receive the chosen crop.
 */
package cn.garvadex.health.ui.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.Crop;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;

final class CropItemClickListener extends Lambda implements kotlin.jvm.functions.Function2 {
    final ItemAdapter $this_apply;

    CropItemClickListener(ItemAdapter adapter) {
        super(2);
        $this_apply = adapter;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The generic entry point unboxes the position and always returns Unit, matching the
        // two-argument function the adapter expects.
        invoke((View) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        Item item = (Item) $this_apply.getItem(position);
        // A clicked crop is published to the shared registry
        if (item instanceof Crop) {
            LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
            // When a LiveData already exists for Crop.class, the crop is posted to it and reaches
            // observers later on the main thread. If the map holds null under that key, the click
            // is dropped.
            if (registry.getLiveDataMap().containsKey(Crop.class)) {
                MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(Crop.class);
                if (liveData != null) {
                    liveData.postValue(item);
                    return;
                }
            } else {
                // Otherwise a new LiveData is created with the crop already set and then
                // registered, so an observer that attaches later still receives the crop as the
                // current value.
                MutableLiveData liveData = new MutableLiveData<>();
                liveData.setValue(item);
                registry.getLiveDataMap().put(Crop.class, liveData);
            }
        }
    }
}
