package cn.garvadex.health.ui.choose.crop

import cn.garvadex.health.util.SelectableListAdapter

/**
 * The crop grid: Crop items with one selected position, as in the classify screen.
 */
class CropListAdapter : SelectableListAdapter()
