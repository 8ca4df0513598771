package com.client.android.yjl.myhome;

/**
 * One line of an order; the status drives which action its button takes in OrderButtonListener.
 */
public class OrderItem {

  private String orderId;
  /**
   * 0 allows a refund request and 2 means a refund was already submitted.
   */
  private int status;
  private String title;
  private double price;
  private String tradeNo;
  
  
  public String getTradeNo() {
    return tradeNo;
  }

  public void setTradeNo(String tradeNo) {
    this.tradeNo = tradeNo;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  
}
