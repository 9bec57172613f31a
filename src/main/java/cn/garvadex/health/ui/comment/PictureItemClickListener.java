/*
 * Click handler for the comment picture adapter; it receives the tapped view and the adapter
 * position. A tap on the disease-type view opens a DiseaseListFragment dialog with the current
 * crop id and chosen disease id. The add-picture item asks for storage and camera permissions and
 * then opens the multi-image picker, whose result comes back through the fragment's
 * onActivityResult. On a picture item, the close icon removes the picture, and any other tap opens
 * all adapter pictures full screen.
 */
package cn.garvadex.health.ui.comment;

import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.Disease;
import cn.garvadex.health.repository.model.ItemAddPicture;
import cn.garvadex.health.repository.model.ItemPicture;
import cn.garvadex.health.ui.choose.disease.DiseaseListFragment;
import cn.garvadex.health.ui.picture.PictureActivity;

import com.alvatec.imagepicker.ImagePickerLauncher;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class PictureItemClickListener extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    final CommentPictureAdapter adapter;
    final AddCommentFragment fragment;

    PictureItemClickListener(CommentPictureAdapter adapter, AddCommentFragment fragment) {
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, Integer position) {
        invoke(view, position.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull View v, int position) {
        int id = v.getId();
        AddCommentFragment addCommentFragment;
        if (id == R.id.tv_disease_type) {
            int cropId = AddCommentFragment.getViewModelFor(this.fragment).getCropId();
            Disease disease = AddCommentFragment.getViewModelFor(this.fragment).getDisease();
            // Passes 0 as the selected id when no disease has been chosen yet; the dialog is shown
            // through the child fragment manager under a fixed tag.
            DiseaseListFragment.Companion.newInstance(cropId, (disease != null) ? disease.getDiss_id() : 0).show(
                    this.fragment.getChildFragmentManager(), "选择病害");
        }
        Object item = this.adapter.getItem(position);
        if (item instanceof ItemAddPicture) {
            // The permission result is observed with the fragment as owner, and only an exact true
            // opens the picker; null or false does nothing.
            this.fragment.requestPermission(R.string.write_permission_tips,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"}).observe(this.fragment, new Observer<Boolean>() {
                @Override
                public final void onChanged(@Nullable Boolean granted) {
                    if (Intrinsics.areEqual(granted, true)) {
                        // request code 1027; at most 9 pictures minus the ones already added
                        ImagePickerLauncher.startMultiFromFragment((Fragment) PictureItemClickListener.this.fragment, 1027,
                                9 - ((PictureItemClickListener.this.adapter.getItemCount() - 1 - PictureItemClickListener.this.adapter.getHeadCount()) -
                                        PictureItemClickListener.this.adapter.getFootCount()));
                    }
                }
            });
            return;
        }
        if (item instanceof ItemPicture) {
            // The close icon removes this path from the view model, whose pictures observer then
            // refreshes the adapter.
            if (v.getId() == R.id.iv_close) {
                AddCommentFragment.getViewModelFor(this.fragment).removePicture(((ItemPicture) item).getUrl());
            } else {
                addCommentFragment = this.fragment;
                ArrayList<String> pics = new ArrayList<>();
                Iterable<String> paths = this.adapter.getPictures();
                Collection<String> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                Iterator<String> iterator = paths.iterator();
                while (iterator.hasNext()) {
                    String str = iterator.next();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("file://");
                    stringBuilder.append(str);
                    uris.add(stringBuilder.toString());
                }
                pics.addAll(new ArrayList<>(uris));
                // The adapter position minus the head count gives the index of the tapped picture;
                // for example, position 3 with one head row opens picture 2.
                PictureActivity.Companion.start(addCommentFragment.getContext(), pics, position - this.adapter.getHeadCount());
            }
        }
    }
}
