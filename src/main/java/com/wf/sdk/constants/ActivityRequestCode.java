/*
 * Holds two distinct integer request-code constants, 5000 and 5001, for callers to compare
 * against.
 */
package com.wf.sdk.constants;

public class ActivityRequestCode {

    public static final int PERMISSION = 5000;

    public static final int CAMERA = 5001;


}
