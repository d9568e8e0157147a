/*
 * Shared string keys for events passed between screens: a sender and its listeners meet only when
 * they use the same string value. Interface fields are implicitly public static final compile-time
 * constants, so their values are copied into every class that uses them, and changing a value
 * means rebuilding those classes too.
 */
package com.hl.bulutu.databus;

public interface LiveEventBusConstants {
    String EVENT_KEY_REFRESH_USER_INFO = "refresh_user_info";
    String EVENT_KEY_NEED_LOCAL = "need_local";
    /**
     * A separate key from refresh_user_info, so a post on one never reaches listeners of the
     * other.
     */
    String EVENT_KEY_REFRESH_USER_INFO_ACTIVITY = "refresh_user_info_activity";
    String EVENT_KEY_HOME_TITLE_BG = "home_title_bg";

    String EVENT_KEY_CLOSE_TIME_SELECT = "close_time_select";
    //时间筛选提交
    String EVENT_KEY_TIME_SELECT_SUBMIT = "time_select_submit";
    //黑名单标题
    String EVENT_KEY_BLACK_LIST_TITLE = "black_list_title";

    //保存用户喜欢
    String EVENT_KEY_SAVE_USER_LIKE = "save_user_like";
    /**
     * Has no save_ prefix and is a different channel from save_user_like above.
     */
    String EVENT_KEY_USER_LIKE_NUM = "user_like_num";
    //保存用户兴趣
    String EVENT_KEY_SAVE_USER_HOBBY = "save_user_hobby";
    //保存用户风格
    String EVENT_KEY_SAVE_USER_STYLE = "save_user_style";
    //保存用户喜欢的特质
    String EVENT_KEY_SAVE_LIKE_TRAIT = "save_user_like_trait";

    String EVENT_KEY_BOTTLE_RECORD_VOICE_DONE = "bottle_record_voice_done";

    //上传视频进度
    String EVENT_KEY_UPLOAD_VIDEO_PROGRESS = "upload_video_progress";
    //上传结果
    String EVENT_KEY_UPLOAD_VIDEO_STATUS = "upload_video_status";

    //提现状态消息
    String EVENT_KEY_WITHDRAW_MSG = "withdraw_msg";

    String EVENT_KEY_QUIETLY_LOOK = "quietly_look";

    String EVENT_KEY_CHAT_LIST_TO_CALL = "chat_list_to_call";

    String EVENT_KEY_TOKEN_ERROR = "agora_token_error";

    //聊天页面，发送礼物
    String EVENT_KEY_CHAT_SEND_GIFT = "chat_send_gift";

    //悬浮窗等待接听
    String EVENT_KEY_FLOAT_WINDOW_WAIT_MSG = "float_window_wait_msg";

    //刷新私信列表
    String EVENT_KEY_REFRESH_CHAT_ACCOST = "refresh_chat_accost";

    String EVENT_KEY_GET_LOCAL_SUC = "get_local_suc";

    String EVENT_KEY_REFRESH_HOME_LIST = "refresh_home_list";

    //snapchat
    String EVENT_KEY_REFRESH_SNAPCHAT_NUM = "refresh_snapchat_num";

    String EVENT_KEY_GLOBAL_TOAST = "global_toast";

    /**
     * Keys are case-sensitive, so listeners must match this mixed-case value exactly.
     */
    String EVENT_KEY_REFRESH_CONCERN_LIST_TAB = "refresh_Concern_List_Tab";

}
