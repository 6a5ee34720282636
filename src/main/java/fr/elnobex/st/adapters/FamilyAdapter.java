/*
 * Adapts a list of plain strings to rows of the spinner_row layout, one row per entry. Each
 * getView call inflates a new row and writes the string into its text view, bolding only the first
 * entry.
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

import java.util.ArrayList;

public class FamilyAdapter extends BaseAdapter {
    private ArrayList<String> productTypeList;
    private LayoutInflater inflater;
    private Context context;
    public FamilyAdapter(Context context, ArrayList<String> productTypeList) {
        // The list is kept by reference, so later changes to it appear only after the adapter is
        // told its data changed.
        this.productTypeList = productTypeList;
        this.context=context;
        inflater = ( LayoutInflater )this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        // The id is the position itself, so an item's id changes if the list is reordered.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row=null;
        ViewHolder holder = null;
        row = inflater.inflate(R.layout.spinner_row, null);
        holder = new ViewHolder();
        holder.posTV = (TextView) row.findViewById(R.id.spinnerText);
        // Position 0 is wrapped in bold tags and parsed by Html.fromHtml, so any markup in that
        // string is interpreted; other rows are set as literal text.
        if(position == 0){
            holder.posTV.setText(Html.fromHtml(
                    "<b>" + productTypeList.get(position)+ "</b>"));
        } else {
            holder.posTV.setText(productTypeList.get(position));
        }
        // A TextView must be in the selected state before a marquee ellipsis in its layout will
        // scroll.
        holder.posTV.setSelected(true);
        return row;

    }

    public class ViewHolder {
        TextView posTV;

    }
}
