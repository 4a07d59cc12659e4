/*
 * Shows one favourite training entry as a title and a remotely loaded icon, in a row three
 * quarters of the screen wide, and forwards row taps, row long presses and remove-button taps to a
 * single listener together with the adapter position. Each bind clears and reloads the icon, so a
 * recycled row keeps nothing from its previous item.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTraining.stuff;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.FavouritesTrainingTitle;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class TitleTrainingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public TitleTrainingViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Uses the same 75% width rule as the other title rows, so a 720 px wide display gives
        // 540.
        itemView.getLayoutParams().width = (int) ((double) screenWidth*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        this.customRecyclerClickListener = customRecyclerClickListener;
        ImageButton imageButton = itemView.findViewById(R.id.imageButtonRemove);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        imageButton.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position, ArrayList<? extends ItemType> items){
        // The item at this position must be a FavouritesTrainingTitle, otherwise the cast throws
        // ClassCastException.
        FavouritesTrainingTitle favouritesTrainingTitle = (FavouritesTrainingTitle) items.get(position);
        String titleStr = favouritesTrainingTitle.getTitle();
        title.setText(titleStr);
        String iconURL = favouritesTrainingTitle.getIconURL();
        Glide.with(itemView).clear(icon);
        // An empty path leaves the cleared icon empty, and a null path throws.
        if (!iconURL.equals("")) {
            // The neutral color shows while the image loads, and the accent color replaces it if
            // the load fails.
            Glide.with(itemView)
                    .load("https://www.road-quiz.example/" + iconURL)
                    .placeholder(R.color.gray_white)
                    .error(R.color.colorAccent)
                    .into(icon);
        }
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION while an adapter change is
        // pending, and the value is passed on unchecked.
        customRecyclerClickListener.onClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        customRecyclerClickListener.onLongClick(v, getAdapterPosition());
        return true;
    }
}
