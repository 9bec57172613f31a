/*
 * Switches Fragments inside one container of a BaseActivity, keeping earlier Fragments hidden
 * rather than destroyed so that returning to one shows it instead of recreating it. tagStack
 * records Fragment tags, with the most recently shown tag at its head. showFragment pushes a new
 * tag or moves an existing one to the head, addFragment swaps out the current top, and
 * canHandleBack removes the top and shows the one beneath it. Each navigation first asks the
 * registered interceptors, and any interceptor returning true cancels it. After a change, the
 * listener receives the tag now shown. saveState and restoreState carry tagStack across
 * recreation.
 */
package cn.garvadex.health.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import cn.garvadex.health.BaseActivity
import java.lang.ref.WeakReference
import java.util.ArrayDeque

/**
 * 在同一个页面中切换Fragment，不必把切换回来的Fragment重新再创建一次，
 * 而是通过show代替create。
 *
 * @property fragmentManager FragmentManager
 * @property tagStack ArrayDeque<String>
 */
class FragmentRouter(activity: BaseActivity,
                     @IdRes private val containerId: Int) :
        HealthNavigator {

    companion object {
        /** 栈状态  */
        private const val STACK_STATE = "STACK_STATE"
    }

    private var listener: ((String) -> Unit)? = null

    private val interceptors = mutableListOf<ActivityStringChecker>()

    /**
     * Held weakly so the router does not keep a finished Activity alive; once the Activity is
     * gone, interceptors are skipped and startActivity does nothing.
     */
    private val activityRef: WeakReference<BaseActivity> = WeakReference(activity)

    private val fragmentManager = activity.supportFragmentManager
    /**
     * ArrayDeque's push, pop and first all work at the head, so first is the tag of the Fragment
     * most recently shown.
     */
    private val tagStack = ArrayDeque<String>()

    /**
     * 把除了指定Fragment之外的其它Fragment给hide，
     * 并返回transaction
     * @return FragmentTransaction
     */
    private fun hideAllExcept(tag: String): FragmentTransaction {

        // The transaction is returned uncommitted; callers add their own show, add or remove steps
        // and commit it once.
        val transaction = fragmentManager.beginTransaction()

        tagStack.filter {
            it != tag
        }.map {
                    fragmentManager.findFragmentByTag(it)
                }.forEach {
                    if (it != null) {
                        transaction.hide(it)
                    }
                }

        return transaction
    }


    override fun setOnResultListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun saveState(bundle: Bundle?) {
        bundle?.let {
            // Writes the tags from top to bottom. addAll in restoreState appends each at the tail, so
            // an empty stack gets back the same order.
            it.putStringArray(STACK_STATE, tagStack.toList().toTypedArray())
        }
    }

    override fun setInterceptor(interceptor: ActivityStringChecker) {
        // Interceptors run in the order they were added, and the first one returning true ends the
        // navigation.
        interceptors.add(interceptor)
    }

    override fun startActivity(clazz: Class<out Activity>, args: Bundle) {
        activityRef.get()?.let { activity ->
            val fragmentKey = args.getString("FRAGMENT_KEY")

            // Interceptors are consulted only when args carries FRAGMENT_KEY; otherwise the
            // Activity starts without any check.
            fragmentKey?.let {
                interceptors.forEach {
                    if (it.check(activity, fragmentKey)) {
                        return
                    }
                }
            }

        }
        activityRef.get()?.run {
            Intent(this, clazz).apply {
                putExtra("ARGS_DATA", args)
            }.run {
                startActivity(this)
            }
        }
    }

    override fun showFragment(clazz: Class<out Fragment>, tag: String, bundle: Bundle?) {

        activityRef.get()?.let { activity->
            interceptors.forEach {
                if(it.check(activity, tag)) {
                    return
                }

            }
        }

        val transaction = hideAllExcept(tag)

        // An existing tag is reused only if its Fragment is still in the FragmentManager;
        // otherwise control falls through and a new Fragment is created.
        if (tagStack.contains(tag)) {
            fragmentManager.findFragmentByTag(tag)?.let { fg ->
                bundle?.run {
                    fg.arguments = this
                }

                // commitNow applies the change before tagStack is updated, and AllowingStateLoss
                // lets it run even after onSaveInstanceState.
                transaction.show(fg).commitNowAllowingStateLoss()

                // Removing and then pushing moves the tag to the head without a duplicate; for
                // example, [B, A] becomes [A, B] when A is shown.
                tagStack.remove(tag)
                tagStack.push(tag)

                listener?.invoke(tag)

                return
            }
        }

        // newInstance needs a public no-argument constructor on clazz.
        clazz.newInstance().let { fg ->

            bundle?.run {
                fg.arguments = this
            }

            transaction.add(containerId, fg, tag).commitNowAllowingStateLoss()

            tagStack.push(tag)

            listener?.invoke(tag)
        }

    }

    override fun canHandleBack(): Boolean {

        // The last remaining Fragment is never removed; returning false lets the caller handle
        // back itself.
        if (tagStack.size <= 1) {
            return false
        }

        /** 出栈 */
        val current = tagStack.pop()
        /** 获取栈顶Fragment */
        val first = tagStack.first

        val fg = fragmentManager.findFragmentByTag(current)
        val firstFg = fragmentManager.findFragmentByTag(first)

        fg?.run {
            firstFg ?: return false

            // The popped Fragment is removed rather than hidden, so a later visit creates it
            // again.
            this@FragmentRouter.fragmentManager.beginTransaction()
                    .remove(fg)
                    .show(firstFg)
                    .commitNowAllowingStateLoss()

            listener?.invoke(first)

            return true
        }

        return false
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // addAll appends without clearing, so this has to run before anything is pushed.
            val state = bundle.getStringArray(STACK_STATE)
            state?.run {
                tagStack.addAll(state)
            }
        }
    }

    /**
     * @Param clazz Class<out Fragment>
     * @Param tag String
     * @Param bundle Bundle?
     */
    override fun addFragment(clazz: Class<out Fragment>, tag: String, bundle: Bundle?) {

        /** 拦截器检查 */
        activityRef.get()?.let { activity ->
            interceptors.forEach {
                if (it.check(activity, tag)) {
                    return
                }
            }

        }


        // With nothing stacked there is no top to replace, so this behaves as showFragment, which
        // runs the interceptors again.
        if (tagStack.size < 1) {
            // 直接导航
            logDebug("堆栈小于1，直接导航，而不替换")
            showFragment(clazz, tag, bundle)
            return
        }

        if (tagStack.first == tag) {
            logDebug("栈顶就是目标Fragment，不作处理")
            return
        }

        // Hides every stacked Fragment except the target, including the top one that is about to
        // be removed.
        val transaction = hideAllExcept(tag)

        if (tagStack.contains(tag)) {
            fragmentManager.findFragmentByTag(tag)?.let { fg ->
                bundle?.run {
                    fg.arguments = this
                }

                /** 先出栈，firstFg才对准 */
                val current = tagStack.pop()
                val firstFg = fragmentManager.findFragmentByTag(current)

                // The elvis branch is a lambda that is invoked at once, so both sides yield a
                // FragmentTransaction.
                val transactionOp = firstFg?.let {
                    logDebug("firstFg != null")
                    transaction.remove(it).show(fg)
                } ?: {
                    logDebug("firstFg == null")
                    transaction.show(fg)
                }()

                transactionOp.commitNowAllowingStateLoss()

                // For example, stack [C, B, A] with addFragment(A) pops C, removes its Fragment,
                // shows A and then moves A up, leaving [A, B].
                tagStack.remove(tag)
                tagStack.push(tag)
                listener?.invoke(tag)
                return
            }
        }


        logDebug("fg == null")

        clazz.newInstance().let { fg ->
            bundle?.run {
                fg.arguments = this
            }

            /** 出栈 */
            val current = tagStack.pop()
            val firstFg = fragmentManager.findFragmentByTag(current)

            // For example, [B, A] with addFragment(C) removes B's Fragment and adds C, leaving [C,
            // A].
            val transactionOp = firstFg?.let {
                transaction.remove(firstFg).add(containerId, fg, tag)
            } ?: transaction.add(containerId, fg, tag)

            transactionOp.commitNowAllowingStateLoss()

            tagStack.push(tag)
            listener?.invoke(tag)
        }
    }
}
