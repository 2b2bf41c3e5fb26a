/*
 * One win record: the prize name and the time, both as text.
 */
package com.dranovia.live.bean;

public class LotteryHistoryBean {

    public String giftname;
    public String addtime;
}
