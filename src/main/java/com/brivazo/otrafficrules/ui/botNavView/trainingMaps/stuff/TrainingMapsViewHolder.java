/*
 * Binds one training-map row in a RecyclerView: the item's title goes into a TextView and its
 * image name, appended to a base URL, is loaded by Glide into an ImageView. The row itself
 * receives clicks and long clicks, each forwarded to the shared CustomRecyclerClickListener with
 * the holder's adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.trainingMaps.stuff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.TrainingMaps;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class TrainingMapsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final TextView title;
    private final ImageView titleImage;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public TrainingMapsViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        this.customRecyclerClickListener=customRecyclerClickListener;
        title = itemView.findViewById(R.id.titleView);
        titleImage = itemView.findViewById(R.id.iconView);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list){
        // Only TrainingMaps entries may reach this holder; anything else fails the cast.
        TrainingMaps data = (TrainingMaps) list.get(position);
        title.setText((data.getTitle()));
        String imgRek = data.getImgRek();
        // Cancels the previous binding's load, so a recycled row never shows another map's image.
        Glide.with(itemView).clear(titleImage);
        // Empty name skips loading, leaving the cleared image empty; null throws.
        if (!imgRek.equals("")) {
            Glide.with(itemView).load("https://www.content-site.example/"+imgRek).placeholder(R.color.gray_white).error(R.color.colorAccent).into(titleImage);
        }
    }

    @Override
    public void onClick(View view) {
        // The position may be NO_POSITION (-1) if the row is being removed when tapped.
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        // True marks the long press as handled, so the row does not also report a click.
        return true;
    }
}
