/*
 * Binds one road-signs test entry in a RecyclerView. It shows the item's title and loads its image
 * through Glide from a base URL plus the item's image name. Clicks and long clicks anywhere on the
 * row are forwarded to the shared CustomRecyclerClickListener with the holder's adapter position.
 */
package com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.stuff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.TestsRoadSigns;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class TestsRoadSignsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final TextView title;
    private final ImageView titleImage;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public TestsRoadSignsViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        this.customRecyclerClickListener=customRecyclerClickListener;
        title = itemView.findViewById(R.id.titleView);
        titleImage = itemView.findViewById(R.id.iconView);
        // The whole row is the touch target, for both short and long presses.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list){
        // Throws ClassCastException if the entry at this position is not a TestsRoadSigns.
        TestsRoadSigns data = (TestsRoadSigns) list.get(position);
        title.setText((data.getTitle()));
        String imgRek = data.getImgRek();
        // A request still pending from the holder's previous entry is cancelled here, so its image
        // cannot replace this entry's.
        Glide.with(itemView).clear(titleImage);
        // A null image name throws; empty skips the load and the cleared image stays empty.
        if (!imgRek.equals("")) {
            Glide.with(itemView).load("https://www.content-site.example/"+imgRek).placeholder(R.color.gray_white).error(R.color.colorAccent).into(titleImage);
        }
    }

    @Override
    public void onClick(View view) {
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        // Returning true consumes the long press, so no plain click follows it.
        return true;
    }
}
