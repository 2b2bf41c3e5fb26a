package com.dranovia.live.bean;

/**
 * 贡献榜或粉丝列表的一行：昵称和贡献总数
 */
public class ContributionBean {

    public String user_nicename;
    public String total;
}
