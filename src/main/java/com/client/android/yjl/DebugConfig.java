/*
 * Holds one compile-time constant debug switch, set to false.
 */
package com.client.android.yjl;

public final class DebugConfig {

    public static final boolean DEBUG_ENABLED = false;


}
