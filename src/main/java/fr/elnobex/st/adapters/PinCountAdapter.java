/*
 * Adapts PinCount key/value entries to rows of the spinner_row layout, inflating a fresh row on
 * each getView call. The first two positions show only the value, the first in bold; every later
 * row shows the key and the value.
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
import fr.elnobex.st.bean.PinCount;

import java.util.ArrayList;

public class PinCountAdapter extends BaseAdapter {
    private ArrayList<PinCount> productTypeList;
    private LayoutInflater inflater;
    private Context context;

    public PinCountAdapter(Context context, ArrayList<PinCount> productTypeList) {
        // The list is kept by reference; positions 0 and 1 are read as value-only rows, so the
        // data must be ordered that way.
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
        // The id is the position itself.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        ViewHolder holder = null;
        row = inflater.inflate(R.layout.spinner_row, null);
        holder = new ViewHolder();
        holder.posTV = (TextView) row.findViewById(R.id.spinnerText);
        // For example, an entry with key A and value B reads "A : B" at position 2 or later, "B"
        // at position 1, and "B" in bold at position 0.
        if (position == 0 || position == 1) {
            if (position == 0){
                // Html.fromHtml parses the value, so markup characters in the first entry are
                // interpreted rather than shown.
                holder.posTV.setText(Html.fromHtml("<b>"
                        + productTypeList.get(position).getValue() + "</b>"));
            } else {
                holder.posTV.setText(productTypeList.get(position).getValue());
            }
        } else {
            holder.posTV.setText(productTypeList.get(position).getKey() + " : " + productTypeList.get(position).getValue());
        }
        return row;

    }

    public class ViewHolder {
        TextView posTV;

    }
}
