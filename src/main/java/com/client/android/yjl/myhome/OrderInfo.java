/*
 * Holds one order's data: its id, subtitle, amount, mobile number, item count, start and end
 * times, status and list of items. Each field is read and written through a plain getter and
 * setter, with no checks and no defaults beyond Java's zero and null. Nothing keeps totalNumber in
 * step with the size of items. orderStatus accepts any int, whether or not it matches one of the
 * status constants.
 */
package com.client.android.yjl.myhome;

import java.util.ArrayList;

/**
 * Order model. Items, and the String fields, stay null until their setters are called.
 */
public class OrderInfo {

    /**
     * The status constants have the values 0, 1, 2, 4 and 5. A status of 3 matches none of them.
     */
    public static final int STATUS_UNPAID = 0x00000000;
    public static final int STATUS_PAID = 0x00000001;
    public static final int STATUS_SHIPPED = 0x00000002;
    public static final int STATUS_CANCELLED = 0x00000004;
    public static final int STATUS_COMPLETED = 0x00000005;
    private String orderId;
    private String subtitle;
    /**
     * The amount is stored as a double, so sums of prices can carry binary rounding error.
     */
    private double amount;

    private String mobile;
    private int totalNumber;
    private String addTime;
    private String endTime;

    private int orderStatus;
    private ArrayList<OrderItem> items;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The getter returns the same list object the setter stored, so changes made by a caller are
     * changes to this order's items.
     */
    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }
}
