package cn.melsalin.adapter

/**
 * A list row that names its own layout and binds itself to a holder. In a grid it takes
 * [spanSize] columns; in a staggered grid it fills the row when [isFullSpan].
 */
interface Item {
    val layoutRes: Int

    fun convert(holder: BindingViewHolder)

    val isFullSpan: Boolean
        get() = false

    val spanSize: Int
        get() = 1
}
