/*
 * Plain holder for one line of an order: ticket code, status, title, price and code message, each
 * with an unchecked getter and setter. OrderButtonListener reads the status: 0 sends a refund
 * request and 2 only shows a toast.
 */
package com.client.android.yjl.myhome;

public class OrderItem {

  private String ticketCode;
  /**
   * Defaults to 0 until set, the value OrderButtonListener answers with a refund request.
   */
  private int status;
  private String title;
  private double price;
  private String codeMessage;
  
  
  public String getCodeMessage() {
    return codeMessage;
  }

  public void setCodeMessage(String codeMessage) {
    this.codeMessage = codeMessage;
  }

  public String getTicketCode() {
    return ticketCode;
  }

  public void setTicketCode(String ticketCode) {
    this.ticketCode = ticketCode;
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
