/*
 * Backs a search-suggestion list of Programa items. The full list passed in is only read, while a
 * second list holds the current matches, and getCount, getItem and getView all read that second
 * list. The Filter from getFilter builds a new match list by case-insensitive substring search on
 * each name. publishResults then swaps that list in and notifies the view, and until a result is
 * published the adapter shows zero rows.
 */
package com.renlelix.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renlelix.entity.Programa;
import com.renlelix.latina.R;

import java.util.ArrayList;
import java.util.List;

public class BusquedaAdapter extends ArrayAdapter<Programa> implements Filterable {

    Context context;
    /**
     * programas is the source the filter searches; filteredList is what the list displays and
     * starts empty, so getCount returns 0 before the first filter run.
     */
    List<Programa> programas, filteredList;
    LayoutInflater mInflater;
    Typeface font ;

    public BusquedaAdapter(Context _context, int textViewResourceId, List<Programa> objects) {
        super(_context, textViewResourceId, objects);
        context = _context;
        programas = objects;
        filteredList = new ArrayList<Programa>();
        mInflater = LayoutInflater.from(context);

        font = Typeface.createFromAsset(context.getAssets(), "fonts/lubalin.ttf");
    }

    @Override
    public Programa getItem(int position) {
        // Positions index filteredList, not the list given to the super constructor, so they stay
        // in step with getCount.
        return filteredList.get(position);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        View rowView = convertview;

        ViewHolder viewHolder;
        if (rowView == null) {
            // The parent supplies layout params, but attachToRoot is false because the list view
            // attaches the row itself.
            rowView = mInflater.inflate(R.layout.item_buscar, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_busqueda = (TextView) rowView.findViewById(R.id.tv_busqueda);
            // Cache the viewHolder object inside the fresh view
            rowView.setTag(viewHolder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            viewHolder = (ViewHolder) rowView.getTag();
        }

        Programa programa = getItem(position);

        viewHolder.tv_busqueda.setText(programa.getNombre());

        return rowView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The reference is replaced wholesale by the list built in performFiltering, so
                // earlier matches are never merged in.
                filteredList = (List<Programa>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Log.d("Filter", "Perform Filter: " + constraint);
                FilterResults results = new FilterResults();
                ArrayList<Programa> filteredProgramas = new ArrayList<Programa>();

                // When the constraint equals "", the loop is skipped and an empty result is
                // published, so an empty query shows no rows rather than every program.
                if (!constraint.equals("")) {
                    // Both the query and each name are lowercased, so a query "NOV" matches a name
                    // containing "nov".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < programas.size(); i++) {
                        String name = programas.get(i).getNombre();
                        if (name.toLowerCase().contains(constraint.toString())) {
                            filteredProgramas.add(programas.get(i));
                        }
                    }
                }

                // count mirrors the list size; publishResults only reads values.
                results.count = filteredProgramas.size();
                results.values = filteredProgramas;
                return results;
            }
        };
        return filter;
    }

    // View lookup cache
    static class ViewHolder {
        TextView tv_busqueda;
    }

}
