/*
 * Shows one favourite ticket as a two-line label and an icon whose path is packed inside a JSON
 * string, in a row three quarters of the screen wide. Row taps, row long presses and remove-button
 * taps all go to one shared listener with the adapter position. Each bindView call clears the old
 * icon before deciding whether to load a new one.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.stuff;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.FavouritesTicketsTitle;
import com.brivazo.otrafficrules.objects.ImageCategory;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class TitleTicketsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public TitleTicketsViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        itemView.getLayoutParams().width = (int) ((double) screenWidth*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        ImageButton imageButton = itemView.findViewById(R.id.imageButtonRemove);
        this.customRecyclerClickListener = customRecyclerClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        imageButton.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position, ArrayList<? extends ItemType> items){
        FavouritesTicketsTitle favouritesTicketsTitle = (FavouritesTicketsTitle) items.get(position);
        // The first line is the localized ticket word, a space and the title, and the category
        // follows on a second line, so title "5" and category "Signs" give "<ticket word>
        // 5\nSigns".
        String titleCategory = title.getContext().getString(R.string.title_ticket) + " " + favouritesTicketsTitle.getTitle() + "\n" + favouritesTicketsTitle.getTitleCategory();
        title.setText(titleCategory);
        String imageCategoryStr = favouritesTicketsTitle.getImageCategory();
        Glide.with(itemView).clear(icon);
        // An empty JSON string leaves the icon blank without parsing; any other value must parse
        // as an ImageCategory object, whose image field is then checked the same way.
        if (!imageCategoryStr.equals("")) {
            ImageCategory imageCategory = new GsonBuilder().create().fromJson(imageCategoryStr, ImageCategory.class);
            String iconURL = imageCategory.image;
            if (!iconURL.equals("")) {
                Glide.with(itemView)
                        .load("https://www.road-quiz.example/" + iconURL)
                        .placeholder(R.color.gray_white)
                        .error(R.color.colorAccent)
                        .into(icon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        customRecyclerClickListener.onClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        customRecyclerClickListener.onLongClick(v, getAdapterPosition());
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
