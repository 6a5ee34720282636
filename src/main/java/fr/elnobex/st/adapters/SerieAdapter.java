/*
 * Adapts Serie entries to rows of the spinner_row layout, showing each entry's value. Each getView
 * call inflates a new row; position 0 is bolded and each row's text view is marked selected.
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
import fr.elnobex.st.bean.Serie;

import java.util.ArrayList;

public class SerieAdapter extends BaseAdapter {
    private ArrayList<Serie> productTypeList;
    private LayoutInflater inflater;
    private Context context;

    public SerieAdapter(Context context, ArrayList<Serie> productTypeList) {
        // The list is kept by reference, so edits appear after the adapter is notified of a data
        // change.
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

        // Position 0 is wrapped in bold tags and parsed as HTML, so markup in that value is
        // interpreted; later rows set their value as literal text.
        if (position == 0) {
            holder.posTV.setText(Html.fromHtml(
                    "<b>" + productTypeList.get(position).getValue() + "</b>"));
        } else {
            holder.posTV.setText(productTypeList.get(position).getValue());
        }
        // A marquee ellipsis in the row layout scrolls only while the text view is selected.
        holder.posTV.setSelected(true);
        return row;

    }

    public class ViewHolder {
        TextView posTV;

    }
}
