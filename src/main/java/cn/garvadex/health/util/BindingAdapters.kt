/*
 * Data-binding adapters that map layout attributes onto view state. They fill a ChipGroup from a
 * list of strings, switch password visibility, tint or enable views, and resize or place views
 * relative to the screen width. Most adapters do nothing for a null value, while the visibility,
 * tint and password adapters treat null as false.
 */
package cn.garvadex.health.util

import android.databinding.BindingAdapter
import android.support.design.chip.Chip
import android.support.design.chip.ChipGroup
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ImageViewCompat
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import cn.garvadex.health.R

/**
 * Leaves the group as it is when data is null; an empty list removes every child.
 */
@BindingAdapter("app:chips", "app:chipPressed")
fun bindChipGroup(chipGroup: ChipGroup, data: List<String>?, holder: PressListenerHolder) {
    data?.let {
        // At most 10 chips are shown; existing Chip children are reused
        var children = chipGroup.childCount
        if (children > 10) {
            chipGroup.removeViews(10, children - 10)
            children = 10
        }
        // Example: with 12 children and 3 strings, views 10 and 11 are removed first, then views 3
        // to 9, leaving 3 children to relabel.
        if (children > it.size) {
            chipGroup.removeViews(it.size, children - it.size)
            children = it.size
        }
        for (i in it.indices) {
            if (i >= 10) break
            if (i < children) {
                val child = chipGroup.getChildAt(i)
                // A reused chip keeps its original listener, which reads chip.text when clicked,
                // so the new text is the one dispatched.
                if (child is Chip) {
                    child.text = it[i]
                } else {
                    val chip = LayoutInflater.from(chipGroup.context)
                        .inflate(R.layout.chip_search, chipGroup, false) as Chip
                    chip.setOnClickListener {
                        holder.dispatchPressed(chip.text.toString())
                    }
                    chip.text = it[i]
                    chipGroup.addView(chip)
                }
            } else {
                val chip = LayoutInflater.from(chipGroup.context)
                    .inflate(R.layout.chip_search, chipGroup, false) as Chip
                chip.setOnClickListener {
                    holder.dispatchPressed(chip.text.toString())
                }
                chip.text = it[i]
                chipGroup.addView(chip)
            }
        }
    }
}

/**
 * Works like bindChipGroup but also wires a long-press listener on newly inflated chips.
 */
@BindingAdapter("app:chips", "app:chipPressed", "app:chipLongPressed")
fun bindChipGroupWithLongPress(chipGroup: ChipGroup, data: List<String>?, holder: PressListenerHolder,
                               longPressHolder: PressListenerHolder) {
    data?.let {
        // At most 10 chips are shown; existing Chip children are reused
        var children = chipGroup.childCount
        if (children > 10) {
            chipGroup.removeViews(10, children - 10)
            children = 10
        }
        if (children > it.size) {
            chipGroup.removeViews(it.size, children - it.size)
            children = it.size
        }
        for (i in it.indices) {
            if (i >= 10) break
            if (i < children) {
                val child = chipGroup.getChildAt(i)
                if (child is Chip) {
                    child.text = it[i]
                } else {
                    val chip = LayoutInflater.from(chipGroup.context)
                        .inflate(R.layout.chip_search, chipGroup, false) as Chip
                    chip.setOnClickListener {
                        holder.dispatchPressed(chip.text.toString())
                    }
                    chip.setOnLongClickListener {
                        longPressHolder.dispatchPressed(chip.text.toString())
                        // Returning true consumes the long press, so it is not also delivered as a
                        // click.
                        true
                    }
                    chip.text = it[i]
                    chipGroup.addView(chip)
                }
            } else {
                val chip = LayoutInflater.from(chipGroup.context)
                    .inflate(R.layout.chip_search, chipGroup, false) as Chip
                chip.text = it[i]
                chip.setOnClickListener {
                    holder.dispatchPressed(chip.text.toString())
                }
                chip.setOnLongClickListener {
                    longPressHolder.dispatchPressed(chip.text.toString())
                    true
                }
                chipGroup.addView(chip)
            }
        }
    }
}

@BindingAdapter("app:passwordVisible")
fun setPasswordVisible(editText: AppCompatEditText, visible: Boolean?) {
    // A null value is treated as hidden.
    editText.inputType = when(visible == true) {
        true -> EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        false -> EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
    }
    // Puts the cursor back at the end of the text after the input type is replaced.
    editText.setSelection(editText.text.toString().length)
}

@BindingAdapter("app:enabledTint")
fun setTintByEnabled(imageView: AppCompatImageView, enable: Boolean?) {
    // A null value gives the disabled color.
    ImageViewCompat.setImageTintList(imageView,
        ContextCompat.getColorStateList(imageView.context, if (enable == true) R.color.accent else R.color.button_disable_color))
}

@BindingAdapter("app:selected")
fun bindSelected(view: View, selected: Boolean?) {
    selected?.let {
        view.isSelected = selected
    }
}

@BindingAdapter("app:heightDp")
fun setHeightDp(view: View, heightDp: Int?) {
    heightDp?.let {
        // The value is in dp and is converted to pixels before it is set as the layout height.
        view.layoutParams.height = view.context.dpToPx(it)
    }
}

/**
 * The side length is the screen width minus widthDp converted to pixels, divided by ratio. For
 * example, a 1080 px screen with 90 px of margin and ratio 3 gives 330. A ratio of 0 throws
 * ArithmeticException.
 */
@BindingAdapter("app:squareWidth", "app:ratio")
fun setSquareWidth(view: View, widthDp: Int?, ratio: Int) {
    val width = widthDp ?: 0
    logDebug("当前宽度:${view.width}")
    val screenWidth = view.context.getScreenWidth()
    val targetWidth = (screenWidth - view.context.dpToPx(width)) / ratio
    logDebug("修改后的边长:$targetWidth")
    setViewSize(view, targetWidth, targetWidth)
}

@BindingAdapter("app:rightMarginToCenter")
fun setRightMarginToCenter(view: View, centerInParent: Boolean) {
    if (centerInParent) {
        view.layoutParams.also {
            if (it is ViewGroup.MarginLayoutParams) {
                // Uses the width from the layout params, not the measured width, so it should be a
                // fixed pixel size. For example, 1080 and 400 give a right margin of 340.
                val width = it.width
                val screenWidth = view.context.getScreenWidth()
                val right = (screenWidth - width) / 2
                logDebug("宽度：$width, 屏幕大小：$screenWidth, right:$right")
                it.rightMargin = right
                view.layoutParams = it
            }
        }
    }
}

@BindingAdapter("app:enableState")
fun setEnabledState(view: View, enable: Boolean?) {
    enable?.let {
        view.isEnabled = it
    }
}

@BindingAdapter("app:goneIfTrue")
fun setGoneIfTrue(view: View, flag: Boolean?) {
    // Null is treated as false, so the view stays visible.
    view.visibility = if (flag == true) View.GONE else View.VISIBLE
}

@BindingAdapter("app:visibleIfTrue")
fun setVisibleIfTrue(view: View, flag: Boolean?) {
    // Null is treated as false, so the view is gone.
    view.visibility = if (flag == true) View.VISIBLE else View.GONE
}

/**
 * Top-level form of ImageLoadUtils.setViewSize for Kotlin callers.
 */
fun setViewSize(view: View, width: Int, height: Int) = ImageLoadUtils.setViewSize(view, width, height)
