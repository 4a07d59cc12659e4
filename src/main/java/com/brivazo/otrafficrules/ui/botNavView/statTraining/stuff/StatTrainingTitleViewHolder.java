/*
 * Binds one training-statistics title card in a RecyclerView. It widens the card to three quarters
 * of the display, sets the item's title, and loads the item's icon path through Glide against a
 * base URL. The remove button reports clicks to the shared CustomRecyclerClickListener along with
 * the current adapter position. Construction happens once per view; bindView runs again each time
 * the view is reused for another item.
 */
package com.brivazo.otrafficrules.ui.botNavView.statTraining.stuff;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.StatTrainingTitle;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class StatTrainingTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public StatTrainingTitleViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // For a 720 px display the card becomes 540 px wide. Any fraction is truncated by the int
        // cast.
        itemView.getLayoutParams().width = (int)(width*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        ImageButton imageButtonRemove = itemView.findViewById(R.id.imageButtonRemove);
        this.customRecyclerClickListener=customRecyclerClickListener;
        // Clicks are taken only from the remove button; the card body has no listener set here.
        imageButtonRemove.setOnClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list) {
        // The cast requires the adapter to hand this holder only StatTrainingTitle entries.
        StatTrainingTitle data = (StatTrainingTitle)list.get(position);
        String titleTemp = data.getTitle();
        title.setText(titleTemp);
        String iconURL = data.getIconURL();
        // Clearing the icon before a reused view is bound stops the previous item's request from
        // delivering its image late.
        Glide.with(itemView).clear(icon);
        // Unlike its siblings, this check tolerates a null URL; null or empty skips loading and
        // leaves the cleared icon empty.
        if(iconURL != null && !iconURL.equals("")){
            // While loading, the icon shows the gray_white color. If the request fails, it shows
            // colorAccent instead.
            Glide.with(itemView).load("https://www.content-site.example/"+iconURL).placeholder(R.color.gray_white).error(R.color.colorAccent).into(icon);
        }
    }

    @Override
    public void onClick(View view) {
        // The position passed on may be NO_POSITION (-1) during a pending adapter change.
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        return true;
    }
}
