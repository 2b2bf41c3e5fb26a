/*
 * One turntable cell: either a prize with an id and a name, or the draw button.
 */
package com.dranovia.live.bean;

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
