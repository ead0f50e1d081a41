/*
 * Shows each JnRecord of a list as one row of the item_tab1 layout, with the record's translation
 * set in a font loaded from the app's assets. onCreateViewHolder inflates a row and wraps it in a
 * holder that looks up its three views once. onBindViewHolder fills them for the record at each
 * position. The number area is shown only when the record's numeral is not null.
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
 * TabTwoAdapter lists the translation of each record, with its number when one is present.
 */
public final class TabTwoAdapter extends RecyclerView.Adapter {
    Activity activity;
    private List<JnRecord> items;

    public TabTwoAdapter(Activity act, List<JnRecord> res) {
        this.activity = act;
        this.items = res;
    }

    @Override
    public int getItemCount() {
        // Bounds the positions given to onBindViewHolder, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_tab1, viewGroup, false);
        return new TabTwoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates TabTwoViewHolder.
        TabTwoViewHolder tab1viewHolder = (TabTwoViewHolder) viewHolder;
        JnRecord record = items.get(i);

        // The font file is opened from the assets again on every bind.
        Typeface NotoSanDv = Typeface.createFromAsset(activity.getAssets(), "fonts/lohith.ttf");

        tab1viewHolder.nameView.setText(record.translation);
        tab1viewHolder.nameView.setTypeface(NotoSanDv);
        // Visibility is reset on each bind because holders are reused across records.
        tab1viewHolder.numberLayout.setVisibility(
                record.numeral != null ? View.VISIBLE : View.GONE
        );
        tab1viewHolder.numberView.setText(record.numeral);
    }

    public final class TabTwoViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public RelativeLayout numberLayout;

        public TabTwoViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name);
            numberView = v.findViewById(R.id.tv_num);
            numberLayout = v.findViewById(R.id.rel_num);
        }
    }
}
