/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.info.punchingapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.info.punchingapp.permission.C2D_MESSAGE";
    }
}
