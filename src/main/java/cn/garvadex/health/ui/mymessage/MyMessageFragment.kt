/*
 * Shows the user's messages as two pages in a ViewPager backed by the child fragment manager:
 * notifications at 0 and the timeline at 1. The two handlers in the binding jump the pager
 * straight to page 0 or page 1. No view model or injection is involved, so the fragment only
 * inflates its layout and wires the pager once the activity exists.
 */
package cn.garvadex.health.ui.mymessage

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garvadex.health.BaseFragment
import cn.garvadex.health.R
import cn.garvadex.health.databinding.ContainerBinding
import cn.garvadex.health.ui.mymessage.notification.NotificationFragment
import cn.garvadex.health.ui.mymessage.timeline.TimeLineFragment
import cn.garvadex.health.util.ActionCallback

/**
 * My messages: the notifications and the timeline, one page each; the labels switch the pages.
 */
class MyMessageFragment : BaseFragment() {

    lateinit var binding: ContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_message, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Any position other than 0 gets the timeline, and getCount of 2 keeps positions to 0
            // and 1. A page is created only when the child manager holds none for that slot.
            override fun getItem(position: Int): Fragment =
                    if (position == 0) NotificationFragment() else TimeLineFragment()

            override fun getCount(): Int = 2
        }
        binding.setFirstHandler(ActionCallback { binding.viewPager.currentItem = 0 })
        binding.setSecondHandler(ActionCallback { binding.viewPager.currentItem = 1 })
    }
}
