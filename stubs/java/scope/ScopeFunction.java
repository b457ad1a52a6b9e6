/*
 * Stand-in for an internal interface of Google's measurement library (not on the class path):
 * a script-engine function that binds a value into a new child scope.
 */
package scope;

import scope.Scope;

public interface ScopeFunction {

    Scope bindInChildScope(ScopeValue value);
}
