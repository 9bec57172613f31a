/*
 * Writes the view model factory into a LanguageFragment; this must happen before the fragment
 * first reads its view model.
 */
package cn.garvadex.health.ui.settings.language;

import android.arch.lifecycle.ViewModelProvider;

public final class LanguageFragmentInjector {

    public static void injectFactory(LanguageFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
