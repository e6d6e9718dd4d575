package com.ali;

/**
 * Stand-in for the protection runtime (com.ali.fixHelper), which bound the native method bodies
 * at load time. Here the bodies are Java, so there is nothing to bind.
 */
public class fixHelper {

    public static void fixfunc(int[] ids) {
    }
}
