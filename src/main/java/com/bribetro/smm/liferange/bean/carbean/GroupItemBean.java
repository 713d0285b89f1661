/*
 * Extends DemoItemBean with a shop's list of goods rows and its shipping choice and receiver
 * details, all mutable through setters. childs is stored and returned as the same list instance.
 * Adding rows through getChilds therefore changes this bean, and the list stays null until
 * setChilds is called.
 */
package com.bribetro.smm.liferange.bean.carbean;

import java.io.Serializable;
import java.util.List;

/** Shop header row of the cart or order list. */
public class GroupItemBean extends DemoItemBean implements Serializable {
    private List<ChildItemBean> childs;
    private int ship;
    private String shipaddress;
    private String shipName;
    private String shipphone;

    public List<ChildItemBean> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildItemBean> childs) {
        this.childs = childs;
    }

    public int getShip() {
        return ship;
    }

    public void setShip(int ship) {
        this.ship = ship;
    }

    public String getShipaddress() {
        return shipaddress;
    }

    public void setShipaddress(String shipaddress) {
        this.shipaddress = shipaddress;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipphone() {
        return shipphone;
    }

    public void setShipphone(String shipphone) {
        this.shipphone = shipphone;
    }
}
