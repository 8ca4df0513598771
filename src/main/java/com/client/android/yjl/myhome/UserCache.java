/*
 * A serializable member profile that also serves as the on-disk login cache. saveToCache writes a
 * whole instance to one fixed file in the app's cache directory with Java serialization.
 * loadFromCache reads it back or returns null, and clearCache deletes it. getCachedUserId loads
 * the cache and sets the static loggedIn flag. That flag is shared by all instances, is not
 * serialized, and only changes through getCachedUserId or setLoggedIn. Most fields are plain
 * properties.
 */
package com.client.android.yjl.myhome;

import android.content.Context;

import com.client.android.yjl.model.IMemberProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UserCache implements IMemberProfile, Serializable {
  /**
   * Changing this value or the serialized fields can make a file written earlier fail to read. The
   * InvalidClassException is an IOException, so loadFromCache then returns null.
   */
  private static final long serialVersionUID = 12345L;
  /**
   * Resolved inside context.getCacheDir(). Android may delete cache files, after which loading
   * simply finds no file and returns null.
   */
  private static String CACHE_FILE_NAME = "user_1.dat";
  /**
   * Static, so it is process-wide and not written with the object. It is false in a fresh process
   * until getCachedUserId or setLoggedIn runs.
   */
  private static boolean loggedIn;
  private String userId;
  private String nickname;
  private String avatarUrl;
  private int level;
  private int followCount;
  private int fansCount;
  /**
   * Starts at -1, so a profile whose gender was never set does not read as 0.
   */
  private int gender = -1;
  private int province;
  private String district;
  private int height;
  private int age;
  private String city;
  private int points;
  private int orderCount;
  private int couponCount;
  private int praiseCount;
  private String phone;
  private String email;
  private boolean verifiedPhone;
  private boolean verifiedEmail;
  /**
   * Serialized with each instance and separate from the static loggedIn flag; neither one updates
   * the other.
   */
  private boolean loginFlag;
  private int followState;
  private String birthday;
  private boolean sinaBound;
  private boolean wechatBound;
  private int loginType;
  private String regTime;
  private String loginTime;
  private int memberType;

  
  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public int getProvince() {
    return province;
  }

  public void setProvince(int province) {
    this.province = province;
  }

  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public int getPoints() {
    return points;
  }

  public void setPoints(int points) {
    this.points = points;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public int getFansCount() {
    return fansCount;
  }

  public void setFansCount(int fansCount) {
    this.fansCount = fansCount;
  }

  public int getFollowCount() {
    return followCount;
  }

  public void setFollowCount(int followCount) {
    this.followCount = followCount;
  }

  public int getGender() {
    return gender;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public int getOrderCount() {
    return orderCount;
  }

  public void setOrderCount(int orderCount) {
    this.orderCount = orderCount;
  }

  public int getCouponCount() {
    return couponCount;
  }

  public void setCouponCount(int couponCount) {
    this.couponCount = couponCount;
  }

  public int getPraiseCount() {
    return praiseCount;
  }

  public void setPraiseCount(int praiseCount) {
    this.praiseCount = praiseCount;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public boolean isVerifiedPhone() {
    return verifiedPhone;
  }

  public void setVerifiedPhone(boolean verifiedPhone) {
    this.verifiedPhone = verifiedPhone;
  }

  public boolean isVerifiedEmail() {
    return verifiedEmail;
  }

  public void setVerifiedEmail(boolean verifiedEmail) {
    this.verifiedEmail = verifiedEmail;
  }

  public int getFollowState() {
    return followState;
  }

  public void setFollowState(int followState) {
    this.followState = followState;
  }

  public String getBirthday() {
    return birthday;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public boolean isSinaBound() {
    return sinaBound;
  }

  public void setSinaBound(boolean sinaBound) {
    this.sinaBound = sinaBound;
  }

  public boolean isWechatBound() {
    return wechatBound;
  }

  public void setWechatBound(boolean wechatBound) {
    this.wechatBound = wechatBound;
  }

  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  public void setRegTime(String regTime) {
    this.regTime = regTime;
  }

  public void setLoginTime(String loginTime) {
    this.loginTime = loginTime;
  }

  public void setMemberType(int memberType) {
    this.memberType = memberType;
  }
  
  // also records whether a cached user was found
  public static String getCachedUserId(Context context) {
    // Returned as is when no cached profile can be loaded, and loggedIn is set to false.
    String userId = "";
    UserCache user = loadFromCache(context);
    if (user != null) {
      userId = user.getUserId();
      // A loaded profile counts as logged in even if its userId is null; that null is then
      // returned.
      loggedIn = true;
    } else {
      loggedIn = false;
    }

    return userId;
  }

  public static void saveToCache(Context context, UserCache user) {
    // A null user writes nothing and leaves any existing file as it was.
    if (user != null) {
      File file = new File(context.getCacheDir().getAbsoluteFile() + File.separator + CACHE_FILE_NAME);
      ObjectOutputStream oos;
      try {
        // FileOutputStream truncates the file, so each save replaces the previous profile
        // completely.
        oos = new ObjectOutputStream(new FileOutputStream(file));
        oos.writeObject(user);
        oos.flush();
        oos.close();
        System.out.println("write object success!");
      } catch (IOException e) {
        // Write errors are only printed; the caller gets no signal that saving failed.
        System.out.println("write object failed");
        e.printStackTrace();
      }
    }
  }

  public static UserCache loadFromCache(Context context) {
    File file = new File(context.getCacheDir().getAbsoluteFile() + File.separator + CACHE_FILE_NAME);
    UserCache user = null;
    // A missing file, or a directory with that name, skips reading and returns null without an
    // exception.
    if (file.isFile()) {
      // try-with-resources closes both streams on success and on every caught failure.
      try (FileInputStream in = new FileInputStream(file);
          ObjectInputStream ois = new ObjectInputStream(in)) {
        user = (UserCache)ois.readObject();
        System.out.println("read object success!");
      } catch (IOException e) {
        System.out.println("read object failed");
        e.printStackTrace();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
    return user;
  }

  public static void clearCache(Context context) {
    File file = new File(context.getCacheDir().getAbsoluteFile() + File.separator + CACHE_FILE_NAME);
    // The result of delete() is ignored, and the static loggedIn flag is not touched here.
    if (file.isFile()) {
      file.delete();
    }
  }

  /**
   * Reports the value last set by getCachedUserId or setLoggedIn, not whether the cache file
   * exists now.
   */
  public static boolean isLoggedIn() {
    return loggedIn;
  }
  
  public static void setLoggedIn(boolean flag) {
    loggedIn = flag;
  }

  @Override
  public boolean isLoginFlag() {
    return loginFlag;
  }

  @Override
  public void setLoginFlag(boolean loginFlag) {
    this.loginFlag = loginFlag;
  }

}
