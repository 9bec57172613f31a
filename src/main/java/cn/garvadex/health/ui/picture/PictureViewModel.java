/*
 * An empty ViewModel for the picture screen; it holds no state.
 */
package cn.garvadex.health.ui.picture;

import android.arch.lifecycle.ViewModel;

public final class PictureViewModel extends ViewModel {
}
