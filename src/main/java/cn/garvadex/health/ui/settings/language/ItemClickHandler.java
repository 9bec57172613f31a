/*
 * Handles a click on a language row: it marks the clicked position as selected in the adapter,
 * then copies the matching entries from the fragment's two string arrays into the view model so
 * that a later save sends them.
 */
package cn.garvadex.health.ui.settings.language;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickHandler extends Lambda implements Function2 {

    ItemClickHandler(LanguageAdapter adapter, LanguageFragment fragment) {
        // The 2 is the arity of the Function2 contract: a view and a position.
        super(2);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view, Object position) {
        // The adapter passes boxed arguments, so the position is unboxed here and Unit is returned
        // to satisfy Function2.
        this.invoke((View)view, ((Number)position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
        this.adapter.setSelectedPosition(position);
        // Both arrays are read at the same index as the adapter row, so they need to be at least
        // as long as the adapter's list. The language field takes the language_value entry and the
        // value field takes the display name.
        LanguageFragment.access$viewModelOf(this.fragment).setLanguage(LanguageFragment.access$getLanguageValues$p(this.fragment)[position]);
        LanguageFragment.access$viewModelOf(this.fragment).setValue(LanguageFragment.access$getLanguages$p(this.fragment)[position]);
    }

    final LanguageFragment fragment;
    final LanguageAdapter adapter;
}
