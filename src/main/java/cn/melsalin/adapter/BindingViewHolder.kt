/*
 * RecyclerView holder that wraps an optional data binding and offers chainable helpers addressed
 * by child view id. Lookups go through findView, which caches found views by id. Each setter
 * returns the holder so calls can be chained. Item click and long-click listeners are attached to
 * itemView once, guarded by atomic flags. The shared listener objects read the current callback
 * and adapterPosition when an event happens. The companion exposes static forms of the
 * default-argument setters.
 */
package cn.melsalin.adapter

import android.databinding.ViewDataBinding
import android.support.annotation.IdRes
import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ViewHolder that can hold a data binding.
 * Views found with [findView] are cached by their id, and the setters
 * address child views by their id.
 */
class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set only by the binding constructor. For holders built from a plain View it stays null, and
     * setVariable then does nothing.
     */
    var binding: ViewDataBinding? = null
        private set
    /**
     * Must be set through setOnItemClickListener before any click reaches clickListener, or
     * reading this lateinit field throws.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var onItemLongClickListener: OnItemLongClickListener
    var onItemCheckedChangeListener: OnChildCheckListener? = null
    /**
     * Id-to-view cache filled by findView.
     */
    private val views:HashMap<Int, View> = hashMapOf()
    constructor(binding: ViewDataBinding) : this(binding.root) {
        this.binding = binding
    }

    fun setVariable(variableId: Int, value: Any?): BindingViewHolder = this.apply {
        binding?.setVariable(variableId, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun < T : View> findView(@IdRes id: Int) : T? {
        // On a miss it searches itemView and caches only non-null results, so an absent id is
        // searched again on every call.
        if (views.containsKey(id)) return views[id] as T
        return itemView.findViewById<T?>(id)?.let {
            views[id] = it
            it
        }
    }

    fun setTextRes(@IdRes id: Int, @StringRes strRes:Int): BindingViewHolder  = setText(id, itemView.resources.getString(strRes))

    /**
     * Runs the callback with the found view as receiver and skips it when the id is not found.
     */
    fun <T : View> applyTo(@IdRes id: Int, callback: T.() -> Unit)  = this.apply {
        findView<T>(id)?.apply(callback)
    }



    fun setText(@IdRes id: Int, text: String): BindingViewHolder = this.apply {
        findTextView(id)?.apply { setText(text) }
    }

    /**
     * With true, attaches the shared clickListener, which reports the child view and its position.
     * With false, it removes any click listener.
     */
    fun setClickable(@IdRes id: Int, clickable:Boolean = true): BindingViewHolder = this.apply {
        findView<View>(id)?.apply {
            setOnClickListener(if (clickable) clickListener else null)
        }

    }

    fun findTextView(@IdRes id: Int):TextView? = findView(id)

    fun setVisibility(@IdRes id: Int, visibility: Int = View.VISIBLE) = this.apply {
        findView<View>(id)?.apply { setVisibility(visibility) }
    }

    /**
     * Ensures itemView gets its listener once. Later calls only replace the callback, which the
     * shared listener reads at click time.
     */
    private var clickBound = AtomicBoolean(false)
    private val clickListener = View.OnClickListener {
        // adapterPosition is read when the click happens, so it follows the holder's current
        // position.
        onItemClickListener.onItemClick(it, adapterPosition)
    }

    private var longClickBound = AtomicBoolean(false)

    private val longClickListener = View.OnLongClickListener { view ->
        onItemLongClickListener.onItemLongClick(view, adapterPosition)
    }

    private val checkedClickListener = View.OnClickListener {
        // Views that are not Checkable are ignored.
        if (it is Checkable) onItemCheckedChangeListener?.onChildCheck(it, it.isChecked, adapterPosition)
    }

    @JvmName("setOnItemClickListener\$adapter_kotlin_release")
    internal fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
        if (clickBound.compareAndSet(false, true)) {
            itemView.setOnClickListener(clickListener)
        }
    }

    @JvmName("setOnItemLongClickListener\$adapter_kotlin_release")
    internal fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener
        if (longClickBound.compareAndSet(false, true)) {
            itemView.setOnLongClickListener(longClickListener)
        }
    }

    /**
     * Java callers' forms of the calls with default arguments: mask bit 2 takes the default.
     */
    companion object {
        /**
         * For example, mask 2 calls setClickable(id) and attaches the listener whatever clickable
         * says, while mask 0 uses the passed flag. The marker is ignored.
         */
        @JvmStatic
        @JvmName("setClickable\$default")
        fun setClickableDefault(holder: BindingViewHolder, @IdRes id: Int, clickable: Boolean, mask: Int, marker: Void?): BindingViewHolder =
            if (mask and 2 != 0) holder.setClickable(id) else holder.setClickable(id, clickable)

        /**
         * Mask 2 gives View.VISIBLE regardless of the visibility passed.
         */
        @JvmStatic
        @JvmName("setVisibility\$default")
        fun setVisibilityDefault(holder: BindingViewHolder, @IdRes id: Int, visibility: Int, mask: Int, marker: Void?): BindingViewHolder =
            if (mask and 2 != 0) holder.setVisibility(id) else holder.setVisibility(id, visibility)
    }
}
