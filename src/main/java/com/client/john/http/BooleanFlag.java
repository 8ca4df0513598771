/*
 * Mutable enabled flag backing Toggleable; it starts false until setEnabled is called.
 */
package com.client.john.http;

public class BooleanFlag implements Toggleable {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
