/*
 * Shows the signed-in user's profile tab, filling the bound layout from the shared user-info live
 * data and wiring each row to the screen it opens. initView attaches every click handler through
 * the throttled setOnClick extension below and subscribes to DataBus user info, so setData redraws
 * whenever that value changes. onResume asks LoginManager for a refresh on every return to the
 * tab, while the redraw itself still comes only through the observer. The customer-service row
 * logs in to ChatClient first when there is no earlier session. Instances come from the companion
 * factories, which put the tab key into the arguments.
 */
package com.hl.bulutu.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseVbFragment
import com.hl.bulutu.databinding.FragmentMineBinding
import com.hl.bulutu.databus.DataBus
import com.hl.bulutu.ui.kefu.CustomerServerChatActivity
import com.hl.bulutu.ui.login.entity.UserInfoEntity
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.pay.RechargeActivity
import com.hl.bulutu.ui.setting.AuthActivity
import com.hl.bulutu.ui.setting.SettingActivity
import com.hl.bulutu.ui.user.EditUserInfoActivity
import com.hl.bulutu.ui.user.fans.FansListActivity
import com.hl.bulutu.ui.user.info.UserInfoActivity
import com.hl.bulutu.ui.user.visitor.VisitorLogActivity
import com.hl.bulutu.ui.web.WebActivity
import com.hl.bulutu.ui.mine.teenager.YouthModelActivity
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.luck.picture.lib.thread.PictureThreadUtils
import com.ning.libnet.net2.PLog

class MineFragment : BaseVbFragment<FragmentMineBinding>() {
    /**
     * Read on first access; falls back to "home" when arguments are null, as with the no-argument
     * getInstance, or when they have no "Key".
     */
    private val mParams: String by lazy {
        arguments?.getString("Key") ?: "home"
    }

    override fun providerViewBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        val binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding?.let {
            // The follow and fans rows open the same list screen; the fans row passes 1 and the
            // follow row uses the start default.
            it.followLayout.setOnClick {
                FansListActivity.start(requireContext())
            }
            it.fansLayout.setOnClick {
                FansListActivity.start(requireContext(), 1)
            }
            // The greeting row passes 1 to the visitor log, while visitLayout below uses the
            // default.
            it.layoutAccost.setOnClick {
                VisitorLogActivity.start(requireContext(), 1)
            }
            it.visitLayout.setOnClick {
                VisitorLogActivity.start(requireContext())
            }
            it.tvEditUInfo.setOnClick {
                startActivity(Intent(requireActivity(), EditUserInfoActivity::class.java))
            }
            it.rlSetting.setOnClick {
                startActivity(Intent(requireActivity(), SettingActivity::class.java))
            }
            it.rlFeedback.setOnClick {
                startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
            }
            // Opens the current user's own profile by numeric uid; the gift row at the end passes
            // the uid from getUid instead.
            it.ivAvatar.setOnClick {
                UserInfoActivity.start(requireContext(), DataBus.instance().getUidNum())
            }
            it.rlHelp.setOnClick {
                WebActivity.start(
                    requireContext(),
                    "https://h5.app.example/app/helpCenter",
                    "帮助中心",
                    false
                )
            }
            it.rlVipLayout.setOnClick {
                WebActivity.start(
                    requireContext(),
                    "https://h5.app.example/app/vip",
                    "",
                    false
                )
            }
            it.rlProtect.setOnClick {
                YouthModelActivity.start(requireContext())
            }
            it.ivAuth.setOnClick {
                // Only status 0 or 3 opens verification; any other value, and also a null
                // user-info value (both comparisons are then false), shows the "already verified"
                // toast.
                if (DataBus.instance().getUserInfo().value?.auth_status == 0 ||
                    DataBus.instance().getUserInfo().value?.auth_status == 3
                ) {
                    startActivity(Intent(requireContext(), AuthActivity::class.java))
                } else {
                    ToastUtils.show(requireContext(), "您已完成真人认证")
                }
            }
            it.rlAuth.setOnClick {
                // Unlike ivAuth, this row opens verification without checking the status.
                startActivity(Intent(requireContext(), AuthActivity::class.java))
            }
            it.rlCustomerService.setOnClick {
                val loginStatus = ChatClient.getInstance().isLoggedInBefore
                PLog.e("CEC", "loginStatus: $loginStatus")
                // A login is attempted only when ChatClient reports no earlier session; otherwise
                // the chat opens at once.
                if (!loginStatus) {
                    showLoading()
                    // The uid and the stored mobile number are used as the login credentials, and
                    // the loading view shown above must be dismissed in both outcomes.
                    ChatClient.getInstance().login(DataBus.instance().getUid(), DataBus.instance().getMobile(), object : Callback{
                        override fun onSuccess() {
                            // The loading view is dismissed through the UI thread so that the view
                            // is only touched on the main thread, whichever thread runs this
                            // callback.
                            PictureThreadUtils.runOnUiThread {
                                dismissLoading()
                            }
                            PLog.e("CEC", "loginStatus: success" )
                            CustomerServerChatActivity.jump(context)
                        }

                        // On failure the code only logs and dismisses the loading view, so the
                        // chat does not open and no message is shown.
                        override fun onError(code: Int, error: String) {
                            PictureThreadUtils.runOnUiThread {
                                dismissLoading()
                            }
                            PLog.e("CEC", "登录失败" + code + "   " + error)
                        }

                        override fun onProgress(progress: Int, status: String) {
                            PLog.e("CEC", "onProgress" + progress + status)
                        }

                    })
                } else {
                    CustomerServerChatActivity.jump(context)
                }
            }
            // rlGold and rlMyGold both lead to the same recharge screen.
            it.rlGold.setOnClick {
                startActivity(Intent(requireActivity(), RechargeActivity::class.java))
            }
            it.rlMyGold.setOnClick {
                startActivity(Intent(requireActivity(), RechargeActivity::class.java))
            }
            it.rlMall.setOnClick {
                WebActivity.start(
                    requireContext(),
                    "https://h5.app.example/app/shop"
                )
            }
            it.rlGift.setOnClick {
                MyGiftsActivity.start(requireContext(), DataBus.instance().getUid())
            }
        }
        // The fragment is the lifecycle owner, so setData runs on each user-info change while it
        // is at least started, including once for the current value.
        DataBus.instance().getUserInfo().observe(this) {
            setData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh is requested on every resume, so figures changed in the screens opened above
        // can be fetched again.
        LoginManager.instance().refreshUserInfo(null)
    }

    /**
     * Does nothing when the binding is null; numeric counts are shown as plain text and the
     * balance gets a label prefix.
     */
    private fun setData(it: UserInfoEntity) {
        mBinding?.run {
            tvName.text = it.nickname
            tvName.setVipType(it.vip_type)
            ivAvatar.setAvatarFrame(it.avatar_frame)
            ivAvatar.loadAvatar(it.avatar)
            tvFollow.text = it.concern_num.toString()  //关注
            tvFans.text = it.fans_num.toString()  //粉丝
            tvSayHi.text = it.seen_num.toString()  //招呼
            tvVisitor.text = it.visitor_num.toString()  //访客
            tvMoney.text = "布豆: ${it.balance}"  //钱包
            ivAuth.setImageResource(
                when (it.auth_status) {
                    // Only status 2 shows the verified icon; for example, 0, 1 or 3 all show the
                    // unverified one.
                    2 -> R.mipmap.ic_auth_suc_small
                    else -> R.mipmap.ic_no_auth_small
                }
            )
            // The tag is hidden with GONE for non-VIP users, but the vip_icon image is still
            // loaded into it.
            ivVipTag.visibility = if (it.isIs_vip) View.VISIBLE else View.GONE
            ImageLoader.getInstance(ivVipTag).display(ivVipTag, it.vip_icon)
        }
    }

    companion object {
        /**
         * Stores the tab in the "Key" argument that mParams reads.
         */
        fun getInstance(tab: String): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            bundle.putString("Key", tab)
            fragment.arguments = bundle
            return fragment
        }

        fun getInstance(): MineFragment {
            val fragment = MineFragment()
            return fragment
        }
    }
}

// Runs the action only if more than [interval] ms have passed since the last accepted click
private inline fun View.setOnClick(interval: Long = 500L, crossinline action: () -> Unit) {
    // The last accepted time is kept in a view tag, so each view throttles on its own; with the
    // 500 ms default, clicks at 1000, 1300 and 1600 ms run, are skipped, and run, because a
    // skipped click leaves the stored time unchanged and the check is strictly greater-than.
    setOnClickListener {
        val lastClick = getTag(R.id.view_click_timestamp) as Long? ?: 0L
        val now = System.currentTimeMillis()
        if (now - lastClick > interval) {
            setTag(R.id.view_click_timestamp, now)
            action()
        }
    }
}
