/*
 * Receives callbacks from the igexin push SDK and mostly logs them. Pass-through payloads are
 * turned into text and logged, and alias bind and unbind results are logged by their action code.
 * A tapped notification's URL is rebroadcast inside the app under the action "com.hl.bulutu" for a
 * receiver elsewhere to handle. Client id, service pid and arrival notices are only logged, and
 * online-state changes are ignored.
 */
package com.hl.bulutu.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.ning.libnet.net2.PLog;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class BLTIntentService extends GTIntentService {

    private String TAG = BLTIntentService.class.getSimpleName();

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        PLog.e(TAG, "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 透传消息的处理
        byte[] payload = msg.getPayload();
        // The bytes are decoded with Android's default charset, UTF-8, so a payload in another
        // encoding logs as garbled text.
        String data = new String(payload);

        PLog.d(TAG, "receiver payload = " + data);

        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PLog.e(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        PLog.e(TAG, "onReceiveCommandResult -> cmdMessage = " + cmdMessage.toString());

        int action = cmdMessage.getAction();

        // 10010: 绑定别名结果, 10011: 解绑别名结果
        if (action == 10010) {
            // The cast relies on the SDK sending a BindAliasCmdMessage for this action; any other
            // subtype would throw ClassCastException.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            String sn = bindAliasCmdMessage.getSn();
            String code = bindAliasCmdMessage.getCode();
            Log.d(TAG, "绑定 alias result sn = " + sn + ", code = " + code);
        } else if (action == 10011) {
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            String sn = unBindAliasCmdMessage.getSn();
            String code = unBindAliasCmdMessage.getCode();
            Log.d(TAG, "解绑 alias result sn = " + sn + ", code = " + code);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        PLog.e(TAG, "onNotificationMessageArrived -> msg = " + msg.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        PLog.e(TAG, "onNotificationMessageClicked -> url = " + msg.getUrl());

        Intent intent = new Intent("com.hl.bulutu");
        // The URL travels under the extra key "msg", and the broadcast is sent even when that URL
        // is null.
        intent.putExtra("msg", msg.getUrl());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

}
