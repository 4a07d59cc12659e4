/*
 * Binds one country row in a bottom-sheet RecyclerView. The row shows the country title and a
 * flag-style image loaded by Glide from a base URL plus the item's image name. Its image and card
 * backgrounds are tinted with the "yes" color when the country's parentId matches the one in
 * ConfigurationApp's current country, and with the "not" color otherwise. Clicks and long clicks
 * on the whole row go to the shared CustomRecyclerClickListener with the adapter position.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.countries.stuff;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.Country;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity;
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class CountriesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final TextView title;
    private final ImageView titleImage;
    private final CustomRecyclerClickListener customRecyclerClickListener;
    /**
     * Container whose background, together with the image's, marks whether this row's country is
     * the current one.
     */
    private final LinearLayout card_countryll;

    public CountriesViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);
        this.customRecyclerClickListener=customRecyclerClickListener;
        title = itemView.findViewById(R.id.titleView);
        titleImage = itemView.findViewById(R.id.iconView);
        card_countryll = itemView.findViewById(R.id.card_countryll);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public void bindView(int position, ArrayList<? extends ItemType> list){
        // The adapter must supply only Country items here, or the cast throws.
        Country data = (Country) list.get(position);
        title.setText((data.getTitle()));
        // Highlight the currently selected country
        if(ConfigurationApp.INSTANCE.getCurrentCountry().getParentId()==data.getParentId()){
            // Colors are resolved from resource ids through MainActivity's helper, using the
            // card's context.
            titleImage.setBackgroundColor(MainActivity.Companion.getColorWrapper(card_countryll.getContext(), R.color.blue_card_bg_yes_color));
            card_countryll.setBackgroundColor(MainActivity.Companion.getColorWrapper(card_countryll.getContext(), R.color.blue_card_bg_yes_color));
        }else{
            titleImage.setBackgroundColor(MainActivity.Companion.getColorWrapper(card_countryll.getContext(), R.color.blue_card_bg_not_color));
            card_countryll.setBackgroundColor(MainActivity.Companion.getColorWrapper(card_countryll.getContext(), R.color.blue_card_bg_not_color));
        }
        String imgRek = data.getImgRek();
        if (!imgRek.equals("")) {
            // Starting a new Glide load into the same ImageView replaces the request that was
            // running there. No explicit clear is needed on this path.
            Glide.with(itemView).load("https://www.content-site.example/"+imgRek).placeholder(R.color.gray_white).error(R.color.colorAccent).into(titleImage);
        } else {
            // An empty image name cancels any pending load and then drops the current drawable,
            // leaving only the background color visible. A null name would already have thrown.
            Glide.with(itemView).clear(titleImage);
            titleImage.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View view) {
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        // Consumes the long press so it is not also delivered as a click.
        return true;
    }
}
