/*
 * Holds int fragment identifier constants; blank is defined as 1.
 */
package com.app.fragments;

public class Fragments {

    public static final int blank = 1;


}
