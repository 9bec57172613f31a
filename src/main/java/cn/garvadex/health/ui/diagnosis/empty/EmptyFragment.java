package cn.garvadex.health.ui.diagnosis.empty;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;
import cn.garvadex.health.databinding.SubmitCardBinding;
import cn.garvadex.health.di.SubcomponentMarker;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.ChooseDisease;
import cn.garvadex.health.ui.BasisActivity;

/**
 * The page of a record the app can't diagnose (state 3): the user may contribute pictures of the
 * disease, or pick the disease from the crop's list (ChooseDisease; the diagnosis screen opens the
 * picker).
 */
public final class EmptyFragment extends BaseFragment implements SubcomponentMarker {

    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SubmitCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_empty, container, false);
        binding.submitButton.setOnClickListener(view -> {
            Bundle args = new Bundle();
            args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_CONTRIBUTION");
            startActivityWithArgs(BasisActivity.class, args);
        });
        binding.otherButton.setOnClickListener(view -> {
            // Posts to the shared LiveData of ChooseDisease, creating it on first use.
            if (LiveDataRegistry.INSTANCE.getLiveDataMap().containsKey(ChooseDisease.class)) {
                MutableLiveData liveData = LiveDataRegistry.INSTANCE.getLiveDataMap().get(ChooseDisease.class);
                if (liveData != null) {
                    liveData.postValue(new ChooseDisease());
                }
            } else {
                MutableLiveData<Object> liveData = new MutableLiveData<>();
                liveData.setValue(new ChooseDisease());
                LiveDataRegistry.INSTANCE.getLiveDataMap().put(ChooseDisease.class, liveData);
            }
        });
        return binding.getRoot();
    }
}
