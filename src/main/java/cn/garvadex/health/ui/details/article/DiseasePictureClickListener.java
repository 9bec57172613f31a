/*
 * Opens the full-screen picture viewer when a page of the article's picture pager is tapped. It
 * passes all of the pager's data so the user can swipe through every picture, starting at the
 * tapped position.
 */
package cn.garvadex.health.ui.details.article;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import cn.garvadex.health.ui.details.disease.DetailsDiseasePagerAdapter;
import cn.garvadex.health.ui.picture.PictureActivity;

import java.util.ArrayList;
import java.util.Collection;

final class DiseasePictureClickListener extends Lambda implements Function2 {
  final DetailsDiseasePagerAdapter adapter;
  final DetailsArticleFragment fragment;

  @Override
  public Object invoke(Object url, Object position) {
    this.invoke((String) url, ((Number) position).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(String url, int position) {
    // The new ArrayList copies the adapter's current data, so the viewer gets a list that later
    // changes to the pager's data do not touch.
    PictureActivity.Companion.start(this.fragment.getContext(),
        new ArrayList<String>((Collection) this.adapter.getData()), position);
  }

  DiseasePictureClickListener(DetailsDiseasePagerAdapter adapter, DetailsArticleFragment fragment) {
    super(2);
    this.adapter = adapter;
    this.fragment = fragment;
  }
}
