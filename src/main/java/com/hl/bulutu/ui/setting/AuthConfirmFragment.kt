/*
 * Shows an image from the fragment's "url" argument and asks the user to confirm it or go back.
 * Confirming sends the same URL to SettingVM.userAuth and shows a loading dialog. The observer on
 * userAuthResult closes the dialog and shows a toast. When the code is 200, it also finishes the
 * host activity and refreshes user info. Both buttons share a 500 ms debounce whose last accepted
 * click time is stored in a view tag.
 */
package com.hl.bulutu.ui.setting

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.hl.bulutu.R
import com.hl.bulutu.base.fragment.BaseStatusFragment
import com.hl.bulutu.base.fragment.IStatusView
import com.hl.bulutu.ui.login.manager.LoginManager
import com.hl.bulutu.ui.setting.vm.SettingVM
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.utils.ToastUtils
import com.hl.bulutu.widget.CommonStatusView
import com.makeramen.roundedimageview.RoundedImageView

class AuthConfirmFragment : BaseStatusFragment() {

    /**
     * Read lazily on first use. If there is no argument, it becomes an empty string, which is then
     * passed to both the image loader and userAuth.
     */
    private val mUrl: String by lazy {
        arguments?.getString("url") ?: ""
    }
    private val viewModel: SettingVM by viewModels()

    override fun createStatusView(): IStatusView {
        return CommonStatusView(requireContext())
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_auth_confirm
    }

    override fun initViews(rootView: View) {

        val ivAvatar = rootView.findViewById<RoundedImageView>(R.id.ivAvatar)
        val tvBack = rootView.findViewById<TextView>(R.id.tvBack)
        val llBack = rootView.findViewById<LinearLayout>(R.id.llBack)
        val tvConfrim = rootView.findViewById<TextView>(R.id.tvConfrim)

        tvBack.text = Html.fromHtml("<u>点击重拍</u>")//为文字加下划线

        ImageLoader.getInstance(this).display(ivAvatar!!, mUrl)
        llBack!!.setOnClickListener {
            // The tag is absent on the first click, so it reads as 0 and the click passes. Clicks
            // at 1000 and 1300 ms differ by 300, so the second is ignored. Only accepted clicks
            // update the tag.
            var lastClickTime = llBack.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            var thisClickTime = System.currentTimeMillis()
            if (thisClickTime - lastClickTime > 500) {
                llBack.setTag(R.id.view_click_timestamp, thisClickTime)
                requireActivity().onBackPressed()
            }
        }
        tvConfrim!!.setOnClickListener {
            var lastClickTime = tvConfrim.getTag(R.id.view_click_timestamp) as Long? ?: 0L
            var thisClickTime = System.currentTimeMillis()
            if (thisClickTime - lastClickTime > 500) {
                tvConfrim.setTag(R.id.view_click_timestamp, thisClickTime)
                viewModel.userAuth(mUrl)
                // Any result dismisses this loading dialog in the observer below, whatever the
                // code.
                showDialogLoading()
            }
        }

        viewModel.userAuthResult.observe(this, Observer {
            if (it.code == 200) {
                requireActivity().finish()
                LoginManager.instance().refreshUserInfo(null)
            }
            // Runs for every result, not just success, and falls back to the fixed text when msg
            // is null.
            ToastUtils.show(requireContext(), it.msg ?: "完成")
            dismissDialogLoading()
        })

    }

    override fun initdata() {

    }

    override fun onErrorViewClicked() {

    }


}
