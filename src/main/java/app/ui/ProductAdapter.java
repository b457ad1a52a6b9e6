/*
 * RecyclerView adapter for product rows. onCreateViewHolder inflates the product_itme_list layout
 * into a ProductViewHolder, and onBindViewHolder fills its text views from a ProductDataListM and
 * loads the product image with Glide. It has no constructor, so callers must assign context and
 * items before the list is attached; ProductViewHolder and VolleyErrorListener also reach context
 * through the holder's adapter field.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.weltatia.app.bulksms.R;
import in.weltatia.app.bulksms.modal.ProductDataListM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ProductAdapter extends Adapter<ViewHolder> {
    public Context context;
    /**
     * Raw list; every element must be a ProductDataListM.
     */
    public List items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ProductViewHolder viewHolder2 = (ProductViewHolder) viewHolder;
        ProductDataListM dataListM = (ProductDataListM) this.items.get(i);
        // Both formats use the default locale. The stored time is read with HH, the 24-hour field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Display pattern with a 12-hour clock and an AM/PM marker, e.g. a stored time of 14:05:00
        // shows as 02:05 PM after the date.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MMM-yyyy, hh:mm a");
        String format = "";
        try {
            format = simpleDateFormat2.format(simpleDateFormat.parse(dataListM.getProTimeLog()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        viewHolder2.timeView.setText("📅  " + format);
        viewHolder2.nameView.setText("Name: " + dataListM.getProductName());
        viewHolder2.codeView.setText("Code: " + dataListM.getProductCode());
        viewHolder2.priceView.setText("Price: " + dataListM.getProductPrice());
        viewHolder2.sizeView.setText("Size: " + dataListM.getProductSize());
        // Backslash-n pairs in the description become real line breaks.
        viewHolder2.descView.setText("Others Details: " + dataListM.getProDesc().replace("\\n", System.getProperty("line.separator")));
        // centerCrop fills the image view, and dontAnimate shows the image without a fade.
        Glide.with(this.context)
                .load("https://portal.example/api/v1/" + dataListM.getProductImg()).centerCrop().dontAnimate()
                .into(viewHolder2.productImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.product_itme_list, viewGroup, false);
        return new ProductViewHolder(this, inflate);
    }
}
