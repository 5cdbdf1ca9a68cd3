/*
 * Holds the package's custom permission name as a string constant.
 */
package com.privilia.la_familia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.privilia.la_familia.permission.C2D_MESSAGE";
    }
}
