/*
 * Adapts MCU entries to rows of the spinner_row layout by showing each entry's reference name.
 * Unlike the other spinner adapters, it has no bold first row: every position is rendered the same
 * way, in a freshly inflated row.
 */
package fr.elnobex.st.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.elnobex.st.R;
import fr.elnobex.st.bean.MCU;

import java.util.ArrayList;

public class Type1Adapter extends BaseAdapter {
    private ArrayList<MCU> productTypeList;
    private LayoutInflater inflater;
    private Context context;

    public Type1Adapter(Context context, ArrayList<MCU> productTypeList) {
        // The list is kept by reference, so changes show once the adapter is notified.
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
        // The id is the position itself, not anything from the MCU.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        ViewHolder holder = null;
        row = inflater.inflate(R.layout.spinner_row, null);
        holder = new ViewHolder();
        holder.posTV = (TextView) row.findViewById(R.id.spinnerText);
        // getRefname is shown as plain text for every position, including position 0.
        holder.posTV.setText(productTypeList.get(position).getRefname());
        // Selection lets a marquee ellipsis in the row layout scroll long names.
        holder.posTV.setSelected(true);
        return row;

    }

    public class ViewHolder {
        TextView posTV;

    }
}
