package com.dranovia.live.bean;

/**
 * 转盘的一格：奖品，或抽奖按钮
 */
public class TurntableEntity {

    public String id;
    public String name;
    public boolean button;

    public String getId() {
        return id;
    }

    public boolean isButton() {
        return button;
    }
}
