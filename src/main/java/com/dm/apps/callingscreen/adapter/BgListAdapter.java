/*
 * Binds an array of drawable resource ids to a grid of image tiles and keeps the picked index in
 * SelectThemeActivity's static selected_bg, which every bind reads and every tap writes. Tile size
 * comes from SelectThemeActivity's static display dimensions, so those must be set before the
 * first view holder is created.
 */
package com.dm.apps.callingscreen.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dm.apps.callingscreen.R;
import com.dm.apps.callingscreen.SelectThemeActivity;

/**
 * One grid item per background, shaped like the screen and half its width. The item at
 * SelectThemeActivity.selected_bg is framed; a tap selects that item instead.
 */
public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.BgViewHolder> {
    Activity mActivity;
    int[] bg_list;

    public BgListAdapter(Activity activity, int[] bg_list) {
        this.mActivity = activity;
        this.bg_list = bg_list;
    }

    static class BgViewHolder extends RecyclerView.ViewHolder {
        ImageView img_bg;

        BgViewHolder(View itemView) {
            super(itemView);
            img_bg = itemView.findViewById(R.id.bg_item_image);
        }
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_bg_list, parent, false);
        // The width is half the screen minus 30 px, and the height keeps the screen's aspect
        // ratio. For a 1080x1920 display, width = 540 - 30 = 510 and height = 510 * 1920 / 1080 =
        // 906 after integer division. display_width must be non-zero.
        int width = SelectThemeActivity.display_width / 2 - 30;
        view.setLayoutParams(new RecyclerView.LayoutParams(width,
                width * SelectThemeActivity.display_height / SelectThemeActivity.display_width));
        return new BgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BgViewHolder holder, int position) {
        holder.img_bg.setImageResource(bg_list[position]);
        boolean selected = position == SelectThemeActivity.selected_bg;
        holder.itemView.setBackgroundColor(selected ? Color.BLACK : Color.TRANSPARENT);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured from the bind, because the
                // holder may since have been rebound to another item. notifyDataSetChanged then
                // rebinds every item, so the old frame is cleared and the new one is drawn.
                SelectThemeActivity.selected_bg = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bg_list.length;
    }
}
