package cn.melsalin.adapter

/**
 * The name the plaza's diff callback gives [Item].
 */
typealias MultiItem = Item
