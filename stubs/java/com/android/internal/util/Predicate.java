// Plain stand-in for the hidden Android platform interface com.android.internal.util.Predicate.
// Fresco 0.14.1 calls it, but the test host's android-all jar does not contain it.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
