/*
 * Stand-in for an internal value type of Google's measurement library's script engine (not on
 * the class path); the code only passes it on.
 */
package com.google.android.gms.internal.measurement;

public interface n_2 {
}
