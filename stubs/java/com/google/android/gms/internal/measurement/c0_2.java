/*
 * Stand-in for an internal interface of Google's measurement library (not on the class path):
 * a script-engine function that binds a value into a new child scope.
 */
package com.google.android.gms.internal.measurement;

import scope.Scope;

public interface c0_2 {

    Scope d(n_2 value);
}
