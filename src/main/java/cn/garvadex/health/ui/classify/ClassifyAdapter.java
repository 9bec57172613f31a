/*
 * Adds nothing; all behavior, including the selection calls ClassifyActivity uses, is inherited.
 */
package cn.garvadex.health.ui.classify;

import cn.garvadex.health.util.SelectableListAdapter;

public final class ClassifyAdapter extends SelectableListAdapter {
}
