/*
 * Shows each JnRecord as one row of the item_tab1 layout, with the record's variant in the main
 * text view and the layout's own font. Rows are inflated in onCreateViewHolder, whose holder finds
 * the three views once, and are refilled by onBindViewHolder for each position of the list given
 * to the constructor.
 */
package com.fenvador.janmangalnamavali.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvador.janmangalnamavali.R;
import com.fenvador.janmangalnamavali.database.JnRecord;

import java.util.List;

/**
 * TabThreeAdapter lists the variant of each record, with its number when one is present.
 */
public final class TabThreeAdapter extends RecyclerView.Adapter {
    Activity activity;
    private List<JnRecord> items;

    public TabThreeAdapter(Activity act, List<JnRecord> res) {
        this.activity = act;
        this.items = res;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The other tabs use the same layout, so the holder finds tv_name, tv_num and rel_num here
        // as well.
        View view = inflater.inflate(R.layout.item_tab1, viewGroup, false);
        return new TabThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TabThreeViewHolder.
        TabThreeViewHolder tab1viewHolder = (TabThreeViewHolder) viewHolder;
        JnRecord record = items.get(i);

        // The variant goes into the view with the tv_name id, and no typeface is set on it.
        tab1viewHolder.nameView.setText(record.variant);
        // Visibility is set on every bind because a reused row may last have shown a record with a
        // numeral.
        tab1viewHolder.numberLayout.setVisibility(
                record.numeral != null ? View.VISIBLE : View.GONE
        );
        tab1viewHolder.numberView.setText(record.numeral);
    }

    public final class TabThreeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public RelativeLayout numberLayout;

        public TabThreeViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name);
            numberView = v.findViewById(R.id.tv_num);
            numberLayout = v.findViewById(R.id.rel_num);
        }
    }
}
