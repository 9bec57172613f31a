/*
 * Builds the plaza list: a header with a swipeable banner of markets above a load-more list of
 * articles. Markets reach the banner's own pager adapter through setMarkets. When the header row
 * is created, its pager and indicator are captured and wired to that adapter. Both paths end in
 * updateIndicatorVisibility, so the banner is hidden while there are no markets, whichever path
 * runs first.
 */
package cn.garvadex.health.ui.home.plaza;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.util.DiffUtil;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.Article;
import cn.garvadex.health.repository.model.Market;
import cn.garvadex.health.util.CommonUtilKt;
import cn.melsalin.adapter.BindingViewHolder;
import cn.melsalin.adapter.Item;
import cn.melsalin.adapter.ItemAdapter;
import cn.melsalin.adapter.LoadMoreHeaderFooterAdapter;

import com.rd.PageIndicatorView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlazaAdapter extends ItemAdapter {
    /**
     * Created together with the adapter, so markets and the click listener can be set before the
     * header view exists.
     */
    private final PlazaPagerAdapter bannerAdapter = new PlazaPagerAdapter();
    /**
     * Both views are null until the header row has been created, so every use below checks them
     * for null first.
     */
    private ViewPager viewPager;
    private PageIndicatorView pageIndicator;

    private final void updateIndicatorVisibility() {
        // 0 and 8 are View.VISIBLE and View.GONE. With zero markets, both the pager and the
        // indicator leave the layout; otherwise both are shown.
        int state = 0;
        if (this.bannerAdapter.getCount() == 0) {
            state = 8;
        }
        ViewPager target;
        if ((target = this.viewPager) != null) {
            target.setVisibility(state);
        }
        PageIndicatorView indicator;
        if ((indicator = this.pageIndicator) != null) {
            indicator.setVisibility(state);
        }
    }

    /**
     * Passed straight to the banner adapter, which reports the tapped market and its position.
     */
    public final void setOnMarketClickListener(Function2<? super Market, ? super Integer, Unit> listener) {
        this.bannerAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void onItemViewCreated(BindingViewHolder holder, int itemType) {
        // Only the header row, whose item type equals its layout id, gets the banner setup; other
        // rows are left as created.
        if (itemType == R.layout.item_plaza_head) {
            CommonUtilKt.logDebug("设置头部内容");
            this.viewPager = (ViewPager) holder.findView(R.id.viewPager);
            this.pageIndicator = (PageIndicatorView) holder.findView(R.id.pv_head);
            ViewPager target;
            PageIndicatorView indicator;
            if ((target = this.viewPager) != null) {
                target.setAdapter((PagerAdapter) this.bannerAdapter);
                if ((indicator = this.pageIndicator) != null) {
                    CommonUtilKt.logDebug("设置头部指示器");

                    // The indicator's dot count follows the banner's page count, and its selected
                    // dot follows the pager's page, so both stay in step as markets change or the
                    // user swipes.
                    this.bannerAdapter.setOnPageCountListener(count -> {
                        indicator.setCount(count);
                        return Unit.INSTANCE;
                    });

                    target.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            indicator.setSelection(position);
                        }
                    });
                }
            }
            // Covers markets that arrived before the header existed, when the visibility update
            // had no views to act on.
            this.updateIndicatorVisibility();
        }

    }

    public final void setMarkets(List<Market> markets) {
        // Before the header exists, this only stores the data; visibility is applied once the
        // header row is created.
        this.bannerAdapter.setData(markets);
        this.updateIndicatorVisibility();
    }

    public PlazaAdapter() {
        this.setHeaderEnabled(true);
        // the last two layout arguments are left at their default values
        LoadMoreHeaderFooterAdapter.addHeadLayout$default(this, R.layout.item_plaza_head, false, 0, 6, null);
        this.setLoadMoreEnabled(true);
        this.setDiffCallback(new DiffUtil.ItemCallback<Item>() {
            @Override
            public boolean areItemsTheSame(Item oldItem, Item newItem) {
                // Articles match by id. Any other pair of items matches only when the two are
                // equal.
                if (oldItem instanceof Article && newItem instanceof Article) {
                    return ((Article) oldItem).getId() == ((Article) newItem).getId();
                } else {
                    return Intrinsics.areEqual(oldItem, newItem);
                }
            }

            @Override
            public boolean areContentsTheSame(Item oldItem, Item newItem) {
                // An article row is redrawn when any shown field differs: title, nickname,
                // pictures, type, state, tags, reply count or picture proportion.
                if (oldItem instanceof Article && newItem instanceof Article) {
                    Article oldArticle = (Article) oldItem;
                    Article newArticle = (Article) newItem;
                    return Intrinsics.areEqual((Object) oldArticle.getTitle(), (Object) newArticle.getTitle())
                            && Intrinsics.areEqual((Object) oldArticle.getNickname(), (Object) newArticle.getNickname())
                            && Intrinsics.areEqual((Object) oldArticle.getPic(), (Object) newArticle.getPic())
                            && Intrinsics.areEqual((Object) oldArticle.getHead_pic(), (Object) newArticle.getHead_pic())
                            && oldArticle.getType() == newArticle.getType()
                            && oldArticle.getState() == newArticle.getState()
                            && Intrinsics.areEqual(oldArticle.getTags(), newArticle.getTags())
                            && oldArticle.getReplycount() == newArticle.getReplycount()
                            && Intrinsics.areEqual(oldArticle.getPic_proportion(), newArticle.getPic_proportion());
                } else {
                    return Intrinsics.areEqual(oldItem, newItem);
                }
            }
        });
    }
}
