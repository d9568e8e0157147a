/*
 * Shows an in-app banner for a push message over the current top activity, built on the main
 * thread. The banner is skipped when the top activity's simple class name matches one of the
 * listed chat, game and call screens. Otherwise a DefNotification is filled with the sender
 * avatar, name and message text. Tapping it opens the message scheme as an ACTION_VIEW intent.
 */
package com.hl.bulutu.push

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.TextView
import com.hl.bulutu.DirectApp
import com.hl.bulutu.R
import com.hl.bulutu.entity.PushMessage
import com.hl.bulutu.utils.ExtUtils
import com.hl.bulutu.utils.ImageLoader
import com.hl.bulutu.widget.DefNotification
import com.hl.bulutu.widget.emoji.util.EmojiUtils
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.android.schedulers.AndroidSchedulers

object NotificationUtils {

    /***
     * 应用内通知栏显示
     */
    @JvmStatic
    fun showNotification(pushMessage: PushMessage) {
        val scheduler = AndroidSchedulers.mainThread()
        // Posted to the Android main thread because the banner's views are created and changed
        // here, whatever thread the push arrives on.
        scheduler.scheduleDirect {
            val topAliveActivity = DirectApp.instance.topAliveActivity
            //当前界面不为空
            if (topAliveActivity != null) {
                //在聊天、游戏及通话页面屏蔽
                if (topAliveActivity?.javaClass?.simpleName != "ChatActivity"
                        && topAliveActivity?.javaClass?.simpleName != "GameActivity"
                        && topAliveActivity?.javaClass?.simpleName != "GameMatchActivity"
                        && topAliveActivity?.javaClass?.simpleName != "VoiceSendActivity"
                        && topAliveActivity?.javaClass?.simpleName != "VideoCallSendActivity"
                        && topAliveActivity?.javaClass?.simpleName != "VoiceReceiveActivity"
                        && topAliveActivity?.javaClass?.simpleName != "VideoCallReceiveActivity") {
                    val notification = DefNotification(topAliveActivity)
                            .setContentView(R.layout.layout_notification)
                            .setDuration(3000)
                            .setOnClickListener(View.OnClickListener { view2 ->
                                //消息跳转
                                val scheme = pushMessage.scheme
                                // Passes the tap to whichever activity handles the scheme, such as
                                // the deep-link routing that calls JPushSchemeUtil.
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.toUri(Intent.URI_INTENT_SCHEME)
                                topAliveActivity.startActivity(intent)
                            })
                    val vAvatar = notification.findViewById<RoundedImageView>(R.id.iv_photo)
                    // The default header image is passed for both fallback arguments when the
                    // avatar cannot be shown.
                    ImageLoader.getInstance(vAvatar).display(vAvatar,
                            pushMessage.avatar, R.mipmap.ic_default_header, R.mipmap.ic_default_header)
                    val vTitle = notification.findViewById<TextView>(R.id.title)
                    vTitle.text = pushMessage.name
                    val vContent = notification.findViewById<TextView>(R.id.content)
                    // The title is shown as parsed HTML when ExtUtils detects markup; otherwise
                    // emoji codes are expanded with a trailing space added.
                    if (ExtUtils.isHtml(pushMessage.title)) {
                        vContent.text = Html.fromHtml(pushMessage.title)
                    } else {
                        vContent.text = EmojiUtils.getExpressionString(topAliveActivity, pushMessage.title + " ", 16)
                    }
                    notification.show()
                }
            }
        }
    }

}
