/*
 * Holds one product row for ProductAdapter: six text views and an image view that onBindViewHolder
 * fills, plus the adapter reference that lets handlers reach its items and context. The delete
 * button is looked up only to attach a ScreenClickListener with code 16 and this holder.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.ScreenClickListener;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProductViewHolder extends ViewHolder {

    /**
     * DialogClickListener reads this for any kind other than 0, 1 or 2.
     */
    public static final int typeCode = 0;

    public final TextView descView;
    public final TextView timeView;
    public final TextView codeView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView sizeView;
    public final ImageView productImageView;
    /**
     * VolleyErrorListener also takes the context from here for its default kind.
     */
    public final ProductAdapter adapter;

    public ProductViewHolder(ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        MaterialButton deleteProductBtn = (MaterialButton) view.findViewById(R.id.gBtnDel);
        this.descView = (TextView) view.findViewById(R.id.gProDesc);
        this.codeView = (TextView) view.findViewById(R.id.gProCode);
        this.nameView = (TextView) view.findViewById(R.id.gProName);
        this.priceView = (TextView) view.findViewById(R.id.gProPrice);
        this.sizeView = (TextView) view.findViewById(R.id.gProSize);
        this.timeView = (TextView) view.findViewById(R.id.gProTime);
        this.productImageView = (ImageView) view.findViewById(R.id.gProductPic);
        deleteProductBtn.setOnClickListener(new ScreenClickListener(16, this));
    }
}
