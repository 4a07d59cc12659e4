/*
 * Binds one ticket-statistics title card in a RecyclerView: the card is sized to 75% of the screen
 * width, its title comes from the item, and its icon is fetched by Glide from a base URL joined
 * with the item's image category. Clicks on its remove button are reported, with the holder's
 * adapter position, to the CustomRecyclerClickListener given at construction.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.stuff;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.StatTicketsSignsTitle;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class StatTicketsSignsTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public StatTicketsSignsTitleViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Example: a 1440 px wide screen gives a 1080 px card. The int cast drops any fraction,
        // and layout params must already exist on itemView.
        itemView.getLayoutParams().width = (int)(width*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        ImageButton imageButtonRemove = itemView.findViewById(R.id.imageButtonRemove);
        this.customRecyclerClickListener=customRecyclerClickListener;
        // The listener is set on the remove button, not on the card itself.
        imageButtonRemove.setOnClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list) {
        // The item at this position must be a StatTicketsSignsTitle, or the cast throws.
        StatTicketsSignsTitle data = (StatTicketsSignsTitle)list.get(position);
        title.setText(data.getTitle());
        String imagePath =  data.getImageCategory();
        // Clearing first stops a pending load for the previously bound item from finishing into
        // this recycled view.
        Glide.with(itemView).clear(icon);
        // A null image path throws; an empty one leaves the cleared view empty.
        if(!imagePath.equals("")) {
            Glide.with(itemView).load("https://www.content-site.example/" + imagePath).placeholder(R.color.gray_white).error(R.color.colorAccent).into(icon);
        }
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns NO_POSITION (-1) when the item has been removed but the
        // layout has not yet updated.
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        return true;
    }
}
