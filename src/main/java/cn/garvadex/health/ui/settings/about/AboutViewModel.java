/*
 * An empty ViewModel that AboutFragment obtains, scoped to itself, through ViewModelProviders.
 */
package cn.garvadex.health.ui.settings.about;

import android.arch.lifecycle.ViewModel;

public final class AboutViewModel extends ViewModel {
}
