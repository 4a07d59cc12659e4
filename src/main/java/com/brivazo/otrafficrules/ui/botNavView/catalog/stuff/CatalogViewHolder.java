/*
 * Binds a catalog row: a section title over a nested horizontal list of that section's items. The
 * title comes from the category at the same position in ConfigurationApp's local categories, not
 * from the lists passed in. Row 0 shows subCatalogList as given; each other row shows only the
 * tests whose catid equals that category's id. The row position is also given to
 * SubCatalogAdapter, which uses it to choose what a tap on a nested item opens.
 */
package com.brivazo.otrafficrules.ui.botNavView.catalog.stuff;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivazo.otrafficrules.R;
import com.brivazo.otrafficrules.objects.Category;
import com.brivazo.otrafficrules.objects.ItemType;
import com.brivazo.otrafficrules.objects.Test;
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp;

import java.util.ArrayList;

public class CatalogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private final TextView title;
    private final RecyclerView recyclerView;
    private final CustomRecyclerClickListener customRecyclerClickListener;

    public CatalogViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);

        //Принимаем интерфейс
        this.customRecyclerClickListener = customRecyclerClickListener;

        title = itemView.findViewById(R.id.titleView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        title.setOnClickListener(this);
    }

    /**
     * A new layout manager and adapter are set on every bind, replacing whatever a recycled holder
     * showed before.
     */
    private void initSubCatalog(ArrayList<? extends ItemType> catalogList, int number) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),
                RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        SubCatalogAdapter subCatalogAdapter = new SubCatalogAdapter(catalogList, number);
        recyclerView.setAdapter(subCatalogAdapter);
    }

    public void bindView(int position, ArrayList<? extends ItemType> testList, ArrayList<? extends ItemType> subCatalogList) {
        //Изменение названия от кагтегории которых в бд
        Category categories = (Category) ConfigurationApp.INSTANCE.getLocalCategories().get(position);

        title.setText(categories.getTitle());

        if (position == 0) {
            initSubCatalog(subCatalogList, position);
        } else {

            // Every item of testList must be a Test for the cast below; e.g. for a category with
            // id 3, only tests whose getCatid() is 3 are kept.
            ArrayList<Test> tnewEmployees = new ArrayList<>();

            for (int i = 0; i < testList.size(); i++) {
                Test test = (Test) testList.get(i);


                if (test.getCatid() == categories.getIdCategory()) {
                    tnewEmployees.add(test);
                }
            }

            initSubCatalog(tnewEmployees, position);
        }
    }

    @Override
    public void onClick(View view) {
        // Forwards the absolute adapter position, which may be NO_POSITION during updates.
        customRecyclerClickListener.onClick(view, getAbsoluteAdapterPosition());
    }
}
