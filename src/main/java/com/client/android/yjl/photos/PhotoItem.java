/*
 * Serializable holder pairing a cached user with a text string; PhotoListFragment fills lists with
 * empty instances, and PhotoListAdapter does not read either field.
 */
package com.client.android.yjl.photos;

import com.client.android.yjl.myhome.UserCache;

import java.io.Serializable;

public class PhotoItem implements Serializable {

    private static final long serialVersionUID = 1345L;

    private UserCache user;
    private String text;

    public UserCache getUser() {
        return user;
    }

    public void setUser(UserCache user) {
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
