/*
 * Immutable name/value pair for the Apache HTTP API. The constructor takes the value first and the
 * name second.
 */
package com.client.john.http;

import org.apache.http.NameValuePair;

class SimpleNameValue implements NameValuePair {
    private final String value;
    private final String name;

    SimpleNameValue(String value, String name) {
        this.value = value;
        this.name = name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }
}
