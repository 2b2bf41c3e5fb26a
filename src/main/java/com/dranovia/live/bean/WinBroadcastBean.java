package com.dranovia.live.bean;

/**
 * 中奖广播：谁获得了哪个礼物
 */
public class WinBroadcastBean {

    public String user_nicename;
    public String giftname;

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getGiftname() {
        return giftname;
    }
}
