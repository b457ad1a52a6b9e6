/*
 * Provider that returns the object given at construction on every get call.
 */
package app.inject;

public final class InstanceFactory implements InstanceProvider {
    public final Object instance;
    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
