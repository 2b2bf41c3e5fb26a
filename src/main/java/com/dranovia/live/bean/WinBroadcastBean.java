/*
 * A win announcement: the winner's nickname and the prize name.
 */
package com.dranovia.live.bean;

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
