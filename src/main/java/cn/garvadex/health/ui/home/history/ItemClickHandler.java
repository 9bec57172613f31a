/*
 * Handles clicks on history rows. A click on the more icon of a row with a record shows a
 * drop-down popup menu whose delete and push entries act on that row's record, and any other click
 * opens the record. The popup and its view are built on first use and cached on the fragment.
 * Later clicks reuse the cached popup and rebind both menu listeners, because the earlier
 * listeners captured the earlier row's record.
 */
package cn.garvadex.health.ui.home.history;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.garvadex.health.R;
import cn.garvadex.health.repository.model.Distinguish;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ItemClickHandler implements Function2<View, Integer, Unit> {
    private final HistoryAdapter adapter;
    private final HistoryFragment fragment;

    ItemClickHandler(HistoryAdapter adapter, HistoryFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(View view, Integer position) {
        // getItem may yield null for the position, so later steps check the item before using it.
        Distinguish distinguish = (Distinguish) adapter.getItem(position.intValue());
        // A more-icon click with no item falls through to openRecord, which returns on null.
        if (view.getId() == R.id.iv_more && distinguish != null) {
            PopupWindow cachedPopup = HistoryFragment.menuPopupOf(fragment);
            final PopupWindow morePopup;
            if (cachedPopup == null) {
                View rootView = HistoryFragment.menuViewOf(fragment);
                if (rootView == null) {
                    // Inflated without a parent, so the popup's WRAP_CONTENT size decides the
                    // menu's layout.
                    rootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_menu_history, null);
                }
                HistoryFragment.setMenuView(fragment, rootView);
                // The popup is focusable, so it takes input focus and a touch outside dismisses
                // it.
                morePopup = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // A background drawable is set so that outside touches can dismiss the popup on
                // older platform versions; transparency keeps the menu layout's own look.
                morePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Each menu action dismisses the popup before acting, so it does not stay open
                // behind the dialog or the next screen.
                rootView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                    morePopup.dismiss();
                    HistoryFragment.showDeleteDialog(fragment, distinguish);
                });
                rootView.findViewById(R.id.tv_push).setOnClickListener(v -> {
                    morePopup.dismiss();
                    HistoryFragment.openOnline(fragment, distinguish);
                });
                HistoryFragment.setMenuPopup(fragment, morePopup);
            } else {
                // Without rebinding, the cached listeners would still delete or push the first row
                // ever clicked.
                morePopup = cachedPopup;
                View rootView = HistoryFragment.menuViewOf(fragment);
                if (rootView != null) {
                    View deleteView = rootView.findViewById(R.id.tv_delete);
                    if (deleteView != null) {
                        deleteView.setOnClickListener(v -> {
                            morePopup.dismiss();
                            HistoryFragment.showDeleteDialog(fragment, distinguish);
                        });
                    }
                }
                View menuView = HistoryFragment.menuViewOf(fragment);
                if (menuView != null) {
                    View pushView = menuView.findViewById(R.id.tv_push);
                    if (pushView != null) {
                        pushView.setOnClickListener(v -> {
                            morePopup.dismiss();
                            HistoryFragment.openOnline(fragment, distinguish);
                        });
                    }
                }
            }
            // Anchors the menu below the clicked icon, aligned to its end edge with no offset.
            PopupWindowCompat.showAsDropDown(morePopup, view, 0, 0, Gravity.END);
            return Unit.INSTANCE;
        }
        // Clicks elsewhere on the row open the record screen chosen by its state.
        HistoryFragment.openRecord(fragment, distinguish);
        return Unit.INSTANCE;
    }
}
