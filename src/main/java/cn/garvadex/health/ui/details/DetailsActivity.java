/*
 * Hosts the details pages. onCreate and onNewIntent both read a bundle and map its FRAGMENT_KEY to
 * a fragment class for showFragment. Fragments reach their injector through
 * supportFragmentInjector. Once created, the activity watches the EmptyArticle entry of the shared
 * registry; on a non-null event it clears the entry, opens CommonActivity with the empty-article
 * key and closes itself.
 */
package cn.garvadex.health.ui.details;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.garvadex.health.BaseActivity;
import cn.garvadex.health.R;
import cn.garvadex.health.livedata.LiveDataRegistry;
import cn.garvadex.health.repository.model.EmptyArticle;
import cn.garvadex.health.ui.CommonActivity;
import cn.garvadex.health.ui.details.article.DetailsArticleFragment;
import cn.garvadex.health.ui.details.condition.DetailsConditionFragment;
import cn.garvadex.health.ui.details.disease.DetailsDiseaseFragment;
import cn.melsalin.statusbar.StatusBarUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Host of the details pages: an article, a confirmed diagnosis or a disease, picked by the
 * FRAGMENT_KEY of its arguments. A deleted article (EmptyArticle on the registry) is replaced by
 * the "article deleted" page.
 */
public final class DetailsActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Public so that DetailsActivityInjector can assign it directly.
     */
    public DispatchingAndroidInjector<Fragment> dispatchAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Returns the field as DetailsActivityInjector assigned it; it is null if injection has
        // not run.
        return this.dispatchAndroidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base);
        StatusBarUtils.setColor(this, -1);
        Bundle args = this.getArgs();
        // With no arguments the screen shows no fragment.
        if (args != null) {
            this.showFragmentFromBundle(args);
        }
        // Registered once per creation, with this activity as lifecycle owner.
        this.observeEmptyArticle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A new intent carries its arguments under ARGS_DATA and swaps in the page it names.
            Bundle args = intent.getBundleExtra("ARGS_DATA");
            if (args != null) {
                this.showFragmentFromBundle(args);
            }
        }
    }

    /**
     * A missing or unknown FRAGMENT_KEY does nothing.
     */
    private void showFragmentFromBundle(Bundle bundle) {
        String key = bundle.getString("FRAGMENT_KEY");
        // Checked first because a Java switch on a null String throws NullPointerException.
        if (key == null) {
            return;
        }
        Class fragmentClass;
        switch (key) {
            case "FRAGMENT_KEY_DETAILS_ARTICLE":
                fragmentClass = DetailsArticleFragment.class;
                break;
            case "FRAGMENT_KEY_DETAILS_CONDITION":
                fragmentClass = DetailsConditionFragment.class;
                break;
            case "FRAGMENT_KEY_DETAILS_DISEASE":
                fragmentClass = DetailsDiseaseFragment.class;
                break;
            default:
                return;
        }
        // The key is passed along with the class and the same bundle the fragment receives.
        showFragment(fragmentClass, key, bundle);
    }

    /**
     * Same get-or-create and reset-to-null pattern as the other registry events: the article was
     * deleted (answer code 11), so the "article deleted" page takes this screen's place.
     */
    private void observeEmptyArticle() {
        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // The null written below also reaches this observer and is ignored.
                if (value != null) {
                    MutableLiveData liveData = (MutableLiveData) LiveDataRegistry.INSTANCE.getLiveDataMap().get(EmptyArticle.class);
                    if (liveData != null) {
                        // Cleared before leaving, since LiveData replays its last value to new
                        // observers and a later screen would otherwise see the same deletion.
                        liveData.setValue(null);
                    }
                    Bundle args = new Bundle();
                    args.putString("FRAGMENT_KEY", "FRAGMENT_KEY_EMPTY_ARTICLE");
                    DetailsActivity.this.startActivityWithArgs(CommonActivity.class, args);
                    // Finishing removes the deleted article's page from the back stack.
                    DetailsActivity.this.finish();
                }
            }
        };
        LiveDataRegistry registry = LiveDataRegistry.INSTANCE;
        MutableLiveData liveData = (MutableLiveData) registry.getLiveDataMap().get(EmptyArticle.class);
        // Created and stored in the shared map when missing, so the page can subscribe before any
        // event has been posted.
        if (liveData == null) {
            liveData = new MutableLiveData();
            registry.getLiveDataMap().put(EmptyArticle.class, liveData);
        }
        liveData.observe(this, observer);
    }
}
