/*
 * Shows one exam result entry as a reformatted category label and an icon whose path comes from a
 * JSON string, in a row three quarters of the screen wide. In the constructor only the remove
 * button gets a click handler, so that button's taps reach the shared listener with the adapter
 * position. Each bind clears the previous icon before choosing whether to load a new one.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExams.stuff;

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
import com.brivazo.otrafficrules.objects.ImageCategory;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.StatExamTitle;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class StatExamTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public StatExamTitleViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        int screenWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        itemView.getLayoutParams().width = (int) ((double) screenWidth*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        ImageButton imageButton = itemView.findViewById(R.id.imageButtonRemove);
        this.customRecyclerClickListener = customRecyclerClickListener;
        imageButton.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bindView(int position, ArrayList<? extends ItemType> items){
        StatExamTitle statExamTitle = (StatExamTitle) items.get(position);
        // Every occurrence of the fixed phrase is replaced with the localized exam label plus a
        // line break, so the rest of the category moves to a second line. A category without that
        // phrase is shown unchanged.
        String titleCategory = statExamTitle.getTitleCategory().replace("\u0422\u0435\u0441\u0442\u044b \u041f\u0414\u0414", title.getContext().getString(R.string.title_exam) + "\n");
        title.setText(titleCategory);
        String imageCategoryStr = statExamTitle.getImageCategory();
        Glide.with(itemView).clear(icon);
        if (!imageCategoryStr.equals("")) {
            // A fresh Gson instance parses the JSON into an ImageCategory; malformed JSON throws,
            // and a null image field throws at the next check.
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
        // The position is passed on as is, and it may be RecyclerView.NO_POSITION while an update
        // is pending.
        customRecyclerClickListener.onClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        customRecyclerClickListener.onLongClick(v, getAdapterPosition());
        return true;
    }
}
