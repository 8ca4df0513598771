/*
 * Fieldless event; subscribers react to its type alone.
 */
package com.client.android.yjl.event;

public class LoginEvent implements Event {

}
