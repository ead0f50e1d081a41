/*
 * Shows each JnRecord of a list as one row of the item_tab1 layout, with the record's name set in
 * a font loaded from the app's assets. onCreateViewHolder inflates a row and wraps it in a holder
 * that looks up its three views once. onBindViewHolder then fills those views for the record at
 * the given position. The list passed to the constructor is kept as given and read on each call.
 */
package com.fenvador.janmangalnamavali.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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
 * TabOneAdapter lists the name of each record, with its number when one is present.
 */
public final class TabOneAdapter extends RecyclerView.Adapter {
    Activity activity;
    private List<JnRecord> items;

    public TabOneAdapter(Activity act, List<JnRecord> res) {
        this.activity = act;
        this.items = res;
    }

    @Override
    public int getItemCount() {
        // Positions passed to onBindViewHolder run from 0 to size minus 1, and an empty list shows
        // no rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tab1, viewGroup, false);
        return new TabOneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TabOneViewHolder.
        TabOneViewHolder tab1viewHolder = (TabOneViewHolder) viewHolder;
        JnRecord record = items.get(i);

        // The typeface is read from the assets again on every bind.
        Typeface NotoSanDv = Typeface.createFromAsset(activity.getAssets(), "fonts/lohit.ttf");

        tab1viewHolder.nameView.setText(record.name);
        tab1viewHolder.nameView.setTypeface(NotoSanDv);
        // Visibility is set in both cases because holders are reused: a row bound to a record with
        // a numeral, then rebound to one without, would otherwise keep showing its number area.
        tab1viewHolder.numberLayout.setVisibility(
                record.numeral != null ? View.VISIBLE : View.GONE
        );
        tab1viewHolder.numberView.setText(record.numeral);
    }

    public final class TabOneViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public RelativeLayout numberLayout;

        public TabOneViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name);
            numberView = v.findViewById(R.id.tv_num);
            numberLayout = v.findViewById(R.id.rel_num);
        }
    }
}
