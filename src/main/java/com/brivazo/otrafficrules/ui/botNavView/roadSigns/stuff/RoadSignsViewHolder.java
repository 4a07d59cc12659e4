/*
 * Shows one road sign as a title and a remotely loaded image, keeping the row's inflated size, and
 * sends taps and long presses on the whole row to a shared listener with the adapter position.
 * Unlike the favourites rows, it has no remove button.
 */
package com.brivazo.otrafficrules.ui.botNavView.roadSigns.stuff;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.RoadSigns;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class RoadSignsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final CustomRecyclerClickListener customRecyclerClickListener;
    private final TextView title;
    private final ImageView titleImage;

    public RoadSignsViewHolder(View view, CustomRecyclerClickListener customRecyclerClickListener) {
        super(view);
        this.customRecyclerClickListener = customRecyclerClickListener;
        this.title = view.findViewById(R.id.titleView);
        this.titleImage = view.findViewById(R.id.iconView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position, ArrayList<? extends ItemType> items) {
        RoadSigns roadSigns = (RoadSigns) items.get(position);
        title.setText(roadSigns.getTitle());
        // Cancels any load left over from the sign this holder showed before it was recycled, so a
        // stale image does not appear in the new row.
        Glide.with(itemView).clear(titleImage);
        // getImgRek is read twice; an empty value leaves the image cleared, and a null value
        // throws here.
        if (!roadSigns.getImgRek().equals("")){
            Glide.with(itemView)
                    .load("https://www.road-quiz.example/" + roadSigns.getImgRek())
                    .placeholder(R.color.gray_white)
                    .error(R.color.colorAccent)
                    .into(titleImage);
        }
    }

    @Override
    public void onClick(View v) {
        customRecyclerClickListener.onClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        customRecyclerClickListener.onLongClick(v, getAdapterPosition());
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
