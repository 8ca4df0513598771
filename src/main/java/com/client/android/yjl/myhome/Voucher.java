package com.client.android.yjl.myhome;

import java.io.Serializable;

/**
 * A serializable value object for one voucher: code, deadline, status text, used flag, type,
 * amount and a selected flag, each with an unchecked getter and setter. Deadline and status are
 * kept as strings, exactly as given.
 */
public class Voucher implements Serializable {
  private static final long serialVersionUID = 19L;
  private String code;
  private String deadline;
  private String status;
  private boolean used;
  private int type;
  private double amount;
  /**
   * Serialized along with the other fields. Nothing in this class ties it to used or status.
   */
  private boolean selected;
  public boolean isSelected() {
    return selected;
  }
  public void setSelected(boolean selected) {
    this.selected = selected;
  }
  public double getAmount() {
    return amount;
  }
  public void setAmount(double amount) {
    this.amount = amount;
  }
  public String getCode() {
    return code;
  }
  public void setCode(String code) {
    this.code = code;
  }
  public String getDeadline() {
    return deadline;
  }
  public void setDeadline(String deadline) {
    this.deadline = deadline;
  }
  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  public boolean isUsed() {
    return used;
  }
  public void setUsed(boolean used) {
    this.used = used;
  }
  public int getType() {
    return type;
  }
  public void setType(int type) {
    this.type = type;
  }
  
  
}
