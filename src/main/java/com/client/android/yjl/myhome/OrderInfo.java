package com.client.android.yjl.myhome;

import java.util.ArrayList;

/**
 * Order model. Status is compared against the STATUS_ constants. Items, and the String fields,
 * stay null until their setters are called.
 */
public class OrderInfo {

    /**
     * These are plain codes, not combinable flags: COMPLETED (5) equals PAID|CANCELLED (1|4), so
     * test with ==, never with bitwise masks.
     */
    public static final int STATUS_UNPAID = 0x00000000;
    public static final int STATUS_PAID = 0x00000001;
    public static final int STATUS_SHIPPED = 0x00000002;
    public static final int STATUS_CANCELLED = 0x00000004;
    public static final int STATUS_COMPLETED = 0x00000005;
    private String title;
    private String subtitle;
    private double amount;

    private String createTime;
    private int status;
    private String orderNo;
    private String address;

    private int quantity;
    private ArrayList<OrderItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }
}
