/*
 * Single-method callback contract that hands back an untyped Object result.
 */
package com.app.adapter;

public interface LACallback {
    void laCallback(Object object);
}
