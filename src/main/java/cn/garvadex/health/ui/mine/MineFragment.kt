package cn.garvadex.health.ui.mine

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.garvadex.health.BaseFragment
import cn.garvadex.health.R
import cn.garvadex.health.databinding.UserInfoBinding
import cn.garvadex.health.di.SubcomponentMarker
import cn.garvadex.health.livedata.LiveDataRegistry
import cn.garvadex.health.ui.BasisActivity
import cn.garvadex.health.ui.CommonActivity
import cn.garvadex.health.ui.myprofile.MyProfileActivity
import cn.garvadex.health.util.ActionCallback
import cn.garvadex.health.util.StatusObserver
import cn.garvadex.health.util.bundleOf
import cn.garvadex.health.util.showToast
import cn.garvadex.health.wxapi.ShareResult
import javax.inject.Inject

/**
 * The Mine tab: the profile summary (or "log in" for a guest), my contributions, my messages with
 * the unread badge, sharing the app to WeChat and the settings.
 */
class MineFragment : BaseFragment(), SubcomponentMarker {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first use, after viewModelFactory is injected.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(MineViewModel::class.java) }

    lateinit var binding: UserInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.run {
            // avatar, nickname and signature: my profile (the login screen for a guest)
            setOnMessageClick(ActionCallback {
                startActivityWithArgs(MyProfileActivity::class.java, bundleOf("FRAGMENT_KEY" to "FRAGMENT_KEY_MY_PROFILE"))
            })
            setOnFollowClick(ActionCallback {
                startActivityWithArgs(CommonActivity::class.java, bundleOf("FRAGMENT_KEY" to "FRAGMENT_KEY_MY_CONTRIBUTION"))
            })
            setOnAvatarClick(ActionCallback {
                startActivityWithArgs(BasisActivity::class.java, bundleOf("FRAGMENT_KEY" to "FRAGMENT_KEY_MY_MESSAGE"))
            })
            setOnLogoutClick(ActionCallback {
                this@MineFragment.viewModel.share()
            })
            setOnSettingsClick(ActionCallback {
                startActivityWithArgs(BasisActivity::class.java, bundleOf(
                        "FRAGMENT_KEY" to "FRAGMENT_KEY_SETTINGS",
                        "NICKNAME" to (this@MineFragment.viewModel.user.value?.nickname ?: "")
                ))
            })
            setLifecycleOwner(this@MineFragment)
        }
        viewModel.user.observe(viewLifecycleOwner, Observer {
            binding.setUser(it)
        })
        // The badge values are LiveData while the binding takes plain values. Observing badgeText
        // is also what makes its mediator count the messages.
        viewModel.badgeText.observe(viewLifecycleOwner, Observer {
            binding.setBio(it)
        })
        viewModel.badgeVisible.observe(viewLifecycleOwner, Observer {
            binding.setFollowed(it)
        })
        viewModel.shareResult.observe(viewLifecycleOwner, StatusObserver<Boolean>(
                { },
                {
                    showToast(R.string.share_success)
                    clearShareResult()
                },
                {
                    showToast(it)
                    clearShareResult()
                }
        ))
    }

    /**
     * A shown share answer is consumed, so it is not shown again when the view is recreated.
     */
    @Suppress("UNCHECKED_CAST")
    private fun clearShareResult() {
        (LiveDataRegistry.liveDataMap[ShareResult::class.java] as MutableLiveData<Any?>?)?.value = null
    }
}
