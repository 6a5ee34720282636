/*
 * Adapts ProductType entries to rows of the spinner_row layout, showing each entry's value. Each
 * getView call inflates a new row, and only the entry at position 0 is drawn in bold.
 */
package fr.elnobex.st.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.elnobex.st.R;
import fr.elnobex.st.bean.ProductType;

import java.util.ArrayList;

public class ProductTypeAdapter extends BaseAdapter {
    private ArrayList<ProductType> productTypeList;
    private LayoutInflater inflater;
    private Context context;

    public ProductTypeAdapter(Context context, ArrayList<ProductType> productTypeList) {
        // The list is kept by reference, so the adapter reflects later edits once notified of a
        // data change.
        this.productTypeList = productTypeList;
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return productTypeList.size();
    }

    @Override
    public Object getItem(int position) {
        return productTypeList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The id is the position itself, not anything stored in the ProductType.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        ViewHolder holder = null;
        row = inflater.inflate(R.layout.spinner_row, null);
        holder = new ViewHolder();
        holder.posTV = (TextView) row.findViewById(R.id.spinnerText);
        // The selected state lets a marquee ellipsis in the row layout scroll; here it is set
        // before the text.
        holder.posTV.setSelected(true);
        // Position 0 is wrapped in bold tags and parsed as HTML, so markup in that value is
        // interpreted; other rows show their value literally.
        if (position == 0) {
            holder.posTV.setText(Html.fromHtml(
                    "<b>" + productTypeList.get(position).getValue() + "</b>"));
        } else {
            holder.posTV.setText(productTypeList.get(position).getValue());
        }

        return row;

    }

    public class ViewHolder {
        TextView posTV;

    }
}
