/*
 * Keeps the crop list loaded from HealthRepository2 along with a search text, and publishes the
 * crops whose names contain that text. CropFilterLiveData is a MediatorLiveData fed by two
 * sources. Repository results go through applyFilter, which stores the unfiltered list and filters
 * it by the current text. Query changes from setSearchQuery go through setFilter, which filters
 * the stored list again. Both paths share allCrops and filterText, so a query set before any crops
 * arrive is applied once they do.
 */
package cn.garvadex.health.ui.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;

import cn.garvadex.health.repository.HealthRepository2;
import cn.garvadex.health.repository.model.Crop;
import cn.melsalin.resource.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DatabaseViewModel extends ViewModel {
    private final CropFilterLiveData cropResults;
    private final HealthRepository2 repository;
    /**
     * Written by setSearchQuery through setValue, so that method has to be called on the main
     * thread.
     */
    private final MutableLiveData<String> searchQuery;
    /**
     * Starts at -1 and is replaced by whatever state value setSelectedIndex receives.
     */
    private int selectedIndex;

    public final class CropFilterLiveData extends MediatorLiveData<Resource<List<? extends Crop>>> {
        /**
         * The unfiltered data of the last repository result, kept so setFilter can filter again
         * without reloading. It is null until the first result arrives, or when that result
         * carries no data.
         */
        private List<Crop> allCrops;
        /**
         * The last applied search text; null or empty means no filtering.
         */
        private String filterText;

        /**
         * Example with the filter "ri" and the crops Rice, Apricot and rice: the match is
         * case-sensitive, so Apricot and rice are kept and Rice is dropped. Crops with a null name
         * are dropped too. The filtered list is wrapped in a copy of the resource with the same
         * status and message, and a resource with null data keeps null data after the copy.
         */
        public final void applyFilter(Resource<List<Crop>> resource) {
            Intrinsics.checkParameterIsNotNull(resource, "resource");
            CharSequence charSequence = filterText;
            if (charSequence == null || charSequence.length() == 0) {
                // With no filter, the resource is published exactly as received.
                this.allCrops = resource.getData();
            } else {
                this.allCrops = resource.getData();
                List<Crop> list2 = resource.getData();
                List list = null;
                if (list2 != null) {
                    Collection arrayList = new ArrayList();
                    for (Crop crop : list2) {
                        String name = crop.getName();
                        boolean matches;
                        if (name != null) {
                            String str = filterText;
                            if (str == null) {
                                str = "";
                            }
                            matches = StringsKt.contains((CharSequence) name, (CharSequence) str, false);
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            arrayList.add(crop);
                        }
                    }
                    list = (List) arrayList;
                }
                resource = resource.copy(resource.getStatus(), list, resource.getMessage());
            }
            setValue((Resource) resource);
        }

        /**
         * Nothing happens when the text is unchanged. With empty or null text, every stored crop
         * passes, including crops with a null name, because the match flag starts true and
         * contains with an empty string is always true. The result is always published as a
         * success, whatever status the last repository resource had. If no crops are stored yet,
         * only filterText changes, and applyFilter uses it later.
         */
        public final void setFilter(String str) {
            if (!Intrinsics.areEqual((Object) str, (Object) this.filterText)) {
                this.filterText = str;
                List<Crop> list = this.allCrops;
                if (list != null) {
                    Collection arrayList = new ArrayList();
                    for (Crop crop : list) {
                        String name = crop.getName();
                        boolean matches = str == null || str.length() == 0;
                        if (name != null) {
                            CharSequence charSequence = str;
                            if (charSequence == null) {
                                charSequence = "";
                            }
                            matches = StringsKt.contains((CharSequence) name, charSequence, false);
                        }
                        if (matches) {
                            arrayList.add(crop);
                        }
                    }
                    setValue((Resource) Resource.Companion.success((List) arrayList));
                }
            }
        }
    }

    public final CropFilterLiveData getCropResults() {
        return this.cropResults;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setSearchQuery(String str) {
        this.searchQuery.setValue(str);
    }

    /**
     * The sources are added only after cropResults and searchQuery exist. MediatorLiveData listens
     * to both sources only while cropResults itself has active observers.
     */
    public DatabaseViewModel(HealthRepository2 healthRepository2) {
        super();
        Intrinsics.checkParameterIsNotNull(healthRepository2, "repository");
        this.repository = healthRepository2;
        this.selectedIndex = -1;
        this.cropResults = new CropFilterLiveData();
        this.searchQuery = new MutableLiveData<>();
        this.cropResults.addSource(this.repository.getCrops(false), (Observer) new Observer() {
            public final void onCropsLoaded(Resource<List<Crop>> resource) {
                // A null resource is ignored, which leaves the last published list in place.
                if (resource != null) {
                    DatabaseViewModel.this.getCropResults().applyFilter(resource);
                }
            }

            @Override
            public void onChanged(Object o1) {
                onCropsLoaded((Resource) o1);
            }
        });
        this.cropResults.addSource((LiveData) this.searchQuery, (Observer) new Observer() {
            public final void onQueryChanged(String query) {
                // Every query value, null included, goes to setFilter, which drops it when it
                // equals the current text.
                DatabaseViewModel.this.getCropResults().setFilter(query);
            }

            @Override
            public void onChanged(Object o1) {
                onQueryChanged((String) o1);
            }
        });
    }
}
