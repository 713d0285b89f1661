/*
 * Holds the values describing one list entry: an item type, goods and shop details, money amounts
 * and several boolean states, all exposed through getter and setter pairs with no logic. The three
 * constants give names to itemType values, but nothing here enforces them; the class only stores
 * the int, so deciding how each type is handled belongs to the code that reads it. Serializable
 * lets an entry, together with its BaseBean state, travel as one object.
 */
package com.bribetro.smm.liferange.bean.carbean;

import com.bribetro.smm.liferange.bean.BaseBean;

import java.io.Serializable;

public class DemoItemBean extends BaseBean implements Serializable {
    
    /**
     * setItemType accepts any int, so a value like 5 is stored even though no constant names it.
     */
    public final static int TYPE_GROUP = 1;
    public final static int TYPE_CHILD = 2;
    public final static int TYPE_NORMAL = 0;
    private int itemId;
    private String title;
    /**
     * itemType defaults to 0, which equals TYPE_NORMAL, so an entry whose type is never set reads
     * as the normal kind.
     */
    private int itemType;
    private int shopId;
    /**
     * Money amounts here and in money are floats with about seven significant digits, so an amount
     * like 123456.78 cannot be held exactly and comes back slightly off.
     */
    private float totlarMoney;

    private int goodId, goodCarId, goodsNumber;
    private String shopNumberOrder;
    /**
     * These three booleans start false, and their setters are named setChecked, setVisibleType and
     * setSpilt rather than repeating the is prefix of the fields.
     */
    private boolean isChecked, isVisibleType, isSpilt;
    /**
     * firstPosition and groupPosition are plain ints defaulting to 0; nothing here keeps them
     * consistent with each other or with itemType.
     */
    private int firstPosition;
    private int groupPosition;
    private String laType, headerImage, peopleType, shopName, beiZhu, payWay;
    private String orderStatus;
    public String getBeiZhu() {
        return beiZhu;
    }

    public void setBeiZhu(String beiZhu) {
        this.beiZhu = beiZhu;
    }
    public float getTotlarMoney() {
        return totlarMoney;
    }

    public void setTotlarMoney(float totlarMoney) {
        this.totlarMoney = totlarMoney;
    }



    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }



    public String getIsevaluate() {
        return isevaluate;
    }

    public void setIsevaluate(String isevaluate) {
        this.isevaluate = isevaluate;
    }

    /**
     * isevaluate is declared after its accessors; a Java field is visible across the whole class
     * body, so this order has no effect.
     */
    private String isevaluate;
    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public String getShopNumberOrder() {
        return shopNumberOrder;
    }

    public void setShopNumberOrder(String shopNumberOrder) {
        this.shopNumberOrder = shopNumberOrder;
    }

    public boolean isSpilt() {
        return isSpilt;
    }

    public void setSpilt(boolean spilt) {
        isSpilt = spilt;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getGoodCarId() {
        return goodCarId;
    }

    public void setGoodCarId(int goodCarId) {
        this.goodCarId = goodCarId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public void setGoodImage(String goodImage) {
        this.goodImage = goodImage;
    }




    /**
     * goodName, money and goodImage likewise start as null, 0.0 and null until their setters run.
     */
    private String goodName;
    private float money;
    private String goodImage;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getPeopleType() {
        return peopleType;
    }

    public void setPeopleType(String peopleType) {
        this.peopleType = peopleType;
    }

    public String getLaType() {
        return laType;
    }

    public void setLaType(String laType) {
        this.laType = laType;
    }

    public boolean isVisibleType() {
        return isVisibleType;
    }

    public void setVisibleType(boolean visibleType) {
        isVisibleType = visibleType;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
