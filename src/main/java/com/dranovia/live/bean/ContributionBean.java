/*
 * Row data for the contribution and fan lists: a nickname and a total as text.
 */
package com.dranovia.live.bean;

public class ContributionBean {

    public String user_nicename;
    public String total;
}
