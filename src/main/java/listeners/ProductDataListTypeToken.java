/*
 * Gson reads the element type from this subclass's generic superclass, which a plain List class
 * would lose; ProductCallback parses with it.
 */
package listeners;

import com.google.gson.reflect.TypeToken;

import in.weltatia.app.bulksms.modal.ProductDataListM;

import java.util.List;

/**
 * Captures List<ProductDataListM> so Gson can rebuild the generic list.
 */
class ProductDataListTypeToken extends TypeToken<List<ProductDataListM>> {
    public ProductDataListTypeToken() {
    }
}
