/*
 * Stand-in for two library types that the recovered code names Scope: the script-engine scope
 * of Google's measurement library (internal, not on the class path: createChild, put) and the
 * view/client pair of an unidentified library (MultiTypeHolder kind 24: view, client).
 */
package scope;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import widget.WidgetClient;

public class Scope {

    public final Scope parent;
    public final Map<String, Object> values = new HashMap<>();
    public View view;
    public WidgetClient client;

    public Scope() {
        this(null);
    }

    private Scope(Scope parent) {
        this.parent = parent;
    }

    /** A new scope whose names are looked up here when it lacks them. */
    public Scope createChild() {
        return new Scope(this);
    }

    public void put(String name, Object value) {
        values.put(name, value);
    }
}
