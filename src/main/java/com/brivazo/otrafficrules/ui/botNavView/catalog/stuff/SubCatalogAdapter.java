/*
 * Adapter for the nested horizontal list inside a catalog row, showing a title and a remote
 * picture for each item. The list and the row number (nomer) given to the constructor are shared
 * with every view holder it creates. On bind, items whose getItemType() is 10 are treated as
 * CategoryOfTests and take their picture path from JSON params; all others are treated as Test and
 * use getImgRek. On tap, the row number chooses the action: 0 broadcasts a command carrying the
 * category to open a tests fragment, 1 opens the road-signs screen and 2 opens the training-maps
 * screen, both with the item passed as JSON.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.stuff;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.CategoryOfTests;
import com.brivazo.otrafficrules.objects.ImageCategory;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.Test;
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView;
import com.brivazo.otrafficrules.ui.activities.trainingMaps.view.TrainingMapsActivityView;

import java.util.ArrayList;

public class SubCatalogAdapter extends RecyclerView.Adapter<SubCatalogAdapter.MyViewHolder>{
    private final ArrayList<? extends ItemType> catalogList;
    /**
     * The catalog row position; only 0, 1 and 2 lead to an action in onClick.
     */
    private final int nomer;

    public SubCatalogAdapter(ArrayList<? extends ItemType> list, int nomer) {
        this.catalogList = list;
        this.nomer = nomer;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * References the adapter's own list, so a click reads the list as it is at tap time.
         */
        private final ArrayList<? extends ItemType> catalogListHolder;
        private final int nomerHolder;

        MyViewHolder(@NonNull View itemView, ArrayList<? extends ItemType> list, int nomerHolder) {
            super(itemView);
            this.nomerHolder = nomerHolder;
            this.catalogListHolder = list;
        }

        // Показ категорий
        private void showCategoryOfTests(int position, View view) {
            // Only called for row 0, whose items must be CategoryOfTests or the cast throws.
            CategoryOfTests categoryOfTests = (CategoryOfTests) catalogListHolder.get(position);

            // Sent as an implicit broadcast with this action string; the Parcelable category and
            // the fragment name go along as extras for whatever receiver listens for that action.
            Intent intentCommand = new Intent("Comand_MainActivity");
            Bundle bundleToFragment = new Bundle();
            bundleToFragment.putParcelable("CategoryOfTests", categoryOfTests);
            intentCommand.putExtras(bundleToFragment);
            //Отправляем тип мнгновенного фрагмента
            intentCommand.putExtra("ACTION_UPDATE_FRAGMENT", "TrafficRulesTestsFragment");

            view.getContext().sendBroadcast(intentCommand);
        }

        private void showTrainingMapsActivity(int position, View view) {
            Intent intent = new Intent(view.getContext(), TrainingMapsActivityView.class);
            Bundle bundle = new Bundle();
            // 1 - ввод данных, назначение ключа
            String gson = new Gson().toJson(catalogListHolder.get(position));

            bundle.putString("TrainingMaps", gson);
            // 2 - упаковать в инт пакет
            intent.putExtras(bundle);
            // 3 - запустить активити
            view.getContext().startActivity(intent);
        }

        private void showRoadSignsActivity(int position, View view) {
            Intent intent = new Intent(view.getContext(), RoadSignsActivityView.class);
            Bundle bundle = new Bundle();
            // 1 - ввод данных, назначение ключа
            String gson = new Gson().toJson(catalogListHolder.get(position));

            bundle.putString("RoadSigns", gson);
            // 2 - упаковать в инт пакет
            intent.putExtras(bundle);
            // 3 - запустить активити
            view.getContext().startActivity(intent);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {
            // A position of NO_POSITION, seen during updates, is ignored before the list lookups
            // below.
            final int position = getAdapterPosition();
            if (position < 0 || position >= catalogListHolder.size()) return;

            // Any other nomer value makes a tap do nothing.
            switch (nomerHolder) {
                case 0:
                    showCategoryOfTests(position, view);
                    break;
                case 1:
                    showRoadSignsActivity(position, view);
                    break;
                case 2:
                    showTrainingMapsActivity(position, view);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public SubCatalogAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_subcatalog, parent, false);

        return new SubCatalogAdapter.MyViewHolder(v, catalogList, nomer);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SubCatalogAdapter.MyViewHolder holder, int position) {
        View view = holder.itemView;
        TextView title = view.findViewById(R.id.titleView);
        ImageView titleImage = view.findViewById(R.id.iconView);
        // Listeners are set again on every bind; the holder looks up its position when clicked, so
        // one listener serves whichever item is bound.
        titleImage.setOnClickListener(holder);
        title.setOnClickListener(holder);

        // Type code 10 marks a CategoryOfTests; any other code must belong to a Test or the cast
        // throws.
        if (getItemTypeView(position) == 10) {
            CategoryOfTests categoriesOfTests = (CategoryOfTests) catalogList.get(position);
            final String text = categoriesOfTests.getTitle();

            title.setText(text);

            String params = categoriesOfTests.getParams();

            // Cleared before the optional load so a recycled view does not keep the previous
            // item's picture.
            Glide.with(view).clear(titleImage);
            // Empty params skip the image, so the cleared view stays empty.
            if (!params.equals("")) {
                Gson gson = new GsonBuilder().create();
                ImageCategory imageCategory = gson.fromJson(params, ImageCategory.class);
                String imagePath = imageCategory.image;
                if (!imagePath.equals("")) {
                    //С помощью сторонней библиотеки подгружаем изображение с удаленного хоста
                    Glide
                            .with(view)
                            .load("https://www.images-host.example/" + imagePath)
                            .placeholder(R.color.gray_white) // заглушка
                            .error(R.color.colorAccent)
                            .into(titleImage);
                }
            }
        } else {
            final Test test = (Test) catalogList.get(position);
            title.setText(test.getTitle());

            Glide.with(view).clear(titleImage);
            // getImgRek must be non-null; an empty value leaves the cleared image empty.
            if (!test.getImgRek().equals("")) {
                //С помощью сторонней библиотеки подгружаем изображение с удаленного хоста
                Glide
                        .with(view)
                        .load("https://www.images-host.example/" + test.getImgRek())
                        .placeholder(R.color.gray_white) // заглушка
                        .error(R.color.colorAccent)
                        .into(titleImage);
            }
        }
    }

    @Override
    public int getItemCount() {
        return catalogList.size();
    }

    /**
     * Reads the item's own type code. It is used only inside onBindViewHolder; every item uses the
     * same card_subcatalog layout.
     */
    private int getItemTypeView(int position) {
        return catalogList.get(position).getItemType();
    }
}
