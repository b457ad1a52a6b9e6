/*
 * Stand-in for a component type of an unidentified library, built by a generated Dagger factory
 * (MultiTypeHolder.get): a value resolved at once and a second one resolved lazily.
 */
package core;

import dagger.Lazy;

public final class ProvidedPair {

    public final ProvidedValue value;
    public final Lazy lazy;

    public ProvidedPair(ProvidedValue value, Lazy lazy) {
        this.value = value;
        this.lazy = lazy;
    }
}
