/*
 * An empty ViewModel that FeedbackFragment obtains, scoped to itself, through ViewModelProviders.
 */
package cn.garvadex.health.ui.settings.feedback;

import android.arch.lifecycle.ViewModel;

public final class FeedbackViewModel extends ViewModel {
}
