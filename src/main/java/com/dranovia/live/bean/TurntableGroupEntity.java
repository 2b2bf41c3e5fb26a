/*
 * A turntable's contents as parsed: the cell list, the rule image reference and the coin price per
 * draw.
 */
package com.dranovia.live.bean;

import java.util.List;

/**
 * 转盘：奖品、每次抽奖的价格和规则图
 */
public class TurntableGroupEntity {

    public List<TurntableEntity> list;
    public String lotteryRuleImg;
    public String coin;

    public List<TurntableEntity> getList() {
        return list;
    }

    public String getLotteryRuleImg() {
        return lotteryRuleImg;
    }

    public String getCoin() {
        return coin;
    }
}
