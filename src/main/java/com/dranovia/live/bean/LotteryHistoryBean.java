package com.dranovia.live.bean;

/**
 * 一条中奖记录：奖品和时间
 */
public class LotteryHistoryBean {

    public String giftname;
    public String addtime;
}
