package com.android.internal.util;

/**
 * Stand-in for the Android framework's hidden com.android.internal.util.Predicate, which Fresco
 * 1.3 refers to and SDK 35 no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
