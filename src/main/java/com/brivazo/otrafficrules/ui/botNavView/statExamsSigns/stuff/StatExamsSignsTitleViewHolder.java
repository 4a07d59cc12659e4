/*
 * Binds one exam-statistics title card in a RecyclerView. The card is stretched to three quarters
 * of the screen width and shows a fixed title string. Its icon is loaded by Glide from a base URL
 * plus the item's image category. Taps on its remove button go to the shared
 * CustomRecyclerClickListener with the holder's absolute adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.stuff;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.StatExamSignsTitle;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class StatExamsSignsTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final ImageView icon;
    private final TextView title;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public StatExamsSignsTitleViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        // The cast truncates the pixel width: 1081 px gives 810.75, then 810. This assumes
        // itemView already has layout params, as it does when inflated against its parent.
        int width = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
        itemView.getLayoutParams().width = (int)(width*0.75);
        icon = itemView.findViewById(R.id.iconView);
        title = itemView.findViewById(R.id.title);
        ImageButton imageButtonRemove = itemView.findViewById(R.id.imageButtonRemove);
        this.customRecyclerClickListener=customRecyclerClickListener;
        // Only the remove button is wired to this holder, so a tap anywhere else on the card
        // reaches no listener here.
        imageButtonRemove.setOnClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list) {
        // Throws ClassCastException unless the adapter routes only StatExamSignsTitle items to
        // this holder.
        StatExamSignsTitle statExamsSignsTemp = (StatExamSignsTitle) list.get(position);
        // The title comes from a string resource, so every card shows the same text whatever the
        // item holds.
        title.setText(title.getContext().getString(R.string.title_exams_signs));
        String imageCategory = statExamsSignsTemp.getImageCategory();
        // Cancels any request left from the holder's previous item, so a late image cannot
        // overwrite this one.
        Glide.with(itemView).clear(icon);
        // An empty category skips loading, so the cleared icon stays empty; a null category
        // throws here.
        if(!imageCategory.equals("")) {
            Glide.with(itemView).load("https://www.content-site.example/" + imageCategory).placeholder(R.color.gray_white).error(R.color.colorAccent).into(icon);
        }
    }

    @Override
    public void onClick(View view) {
        // The absolute position counts across any concatenated adapters. It is NO_POSITION (-1)
        // while the item is being removed.
        customRecyclerClickListener.onClick(view, getAbsoluteAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAbsoluteAdapterPosition());
        return true;
    }
}
