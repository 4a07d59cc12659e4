/*
 * Shows one favourite sign as a title and a remotely loaded icon in a row three quarters of the
 * screen wide, and reports row taps, row long presses and remove-button taps to one shared
 * listener with the row's adapter position. The holder keeps no per-item state, so each bindView
 * call fully resets both views.
 */
package com.brivazo.otrafficrules.ui.botNavView.favouritesSigns.stuff;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.FavouritesSignsTitle;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class TitleSignsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public TitleSignsViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        // Truncated to an int: a 1080 px wide display gives 810. The item view must already have
        // layout params, as it does when inflated against a parent.
        itemView.getLayoutParams().width = (int) ((double) screenWidth*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        this.customRecyclerClickListener = customRecyclerClickListener;
        ImageButton imageButton = itemView.findViewById(R.id.imageButtonRemove);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        // The row and the remove button share this handler, so the listener tells them apart by
        // the view passed in.
        imageButton.setOnClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position, ArrayList<? extends ItemType> items){
        FavouritesSignsTitle favouritesSignsTitle = (FavouritesSignsTitle) items.get(position);
        String titleStr = favouritesSignsTitle.getTitle();
        title.setText(titleStr);
        String iconURL = favouritesSignsTitle.getIconURL();
        // Clearing first cancels any request left over from the item this recycled holder showed
        // before, so that item's icon cannot appear in this row.
        Glide.with(itemView).clear(icon);
        // An empty icon path skips the load and leaves the cleared view empty. A null path throws
        // here.
        if (!iconURL.equals("")) {
            Glide.with(itemView)
                    .load("https://www.road-quiz.example/" + iconURL)
                    .placeholder(R.color.gray_white)
                    .error(R.color.colorAccent)
                    .into(icon);
        }
    }

    @Override
    public void onClick(View v) {
        customRecyclerClickListener.onClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        customRecyclerClickListener.onLongClick(v, getAdapterPosition());
        return true;
    }
}
