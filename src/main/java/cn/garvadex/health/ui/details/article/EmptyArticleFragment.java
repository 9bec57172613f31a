package cn.garvadex.health.ui.details.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garvadex.health.BaseFragment;
import cn.garvadex.health.R;

/**
 * The "article deleted" page, shown by CommonActivity (FRAGMENT_KEY_EMPTY_ARTICLE) in place of an
 * article the server answers with code 11.
 */
public final class EmptyArticleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty_article, container, false);
    }
}
