/*
 * Binds one CategoryOfTests row that shows the category twice, as a test title and as an exam
 * title, each with the same remote picture. bindView reads the item at the given position, derives
 * the exam title from its title, and loads the picture named in the item's JSON params. Taps on
 * any of the four views are passed, with the adapter position, to the CustomRecyclerClickListener
 * given to the constructor, which decides what happens.
 */
package com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.stuff;

import android.view.View;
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
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener;

import java.util.ArrayList;

public class AllCategoryOfTestsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
    private final TextView title;
    private final TextView titleExam;
    private final ImageView titleImage;
    private final ImageView titleImageExam;

    private final CustomRecyclerClickListener customRecyclerClickListener;

    public AllCategoryOfTestsViewHolder(@NonNull View itemView, CustomRecyclerClickListener customRecyclerClickListener) {
        super(itemView);

        //Принимаем интерфейс
        this.customRecyclerClickListener = customRecyclerClickListener;

        title = itemView.findViewById(R.id.titleView);
        titleExam = itemView.findViewById(R.id.titleViewExam);
        titleImage = itemView.findViewById(R.id.iconView);
        titleImageExam = itemView.findViewById(R.id.iconViewExam);
        title.setOnClickListener(this);
        titleExam.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        titleImageExam.setOnClickListener(this);

    }

    /**
     * position must index testList, and the item there must be a CategoryOfTests or the cast
     * throws.
     */
    public void bindView(int position, ArrayList<? extends ItemType> testList) {

        //Изменение названия от кагтегории которых в бд
        CategoryOfTests categoryOfTests = (CategoryOfTests) testList.get(position);
        String text = categoryOfTests.getTitle();

        title.setText(text);

        // Swaps the phrase "Тесты ПДД" for the exam string plus a line break; e.g. "Тесты ПДД AB"
        // becomes the exam string, a newline, then " AB". A title without the phrase shows
        // unchanged in both views.
        String titleSecond = text.replace("Тесты ПДД", titleImage.getContext().getString(R.string.title_exam) + "\n");

        titleExam.setText(titleSecond);

        String params = categoryOfTests.getParams();

        // Both views are cleared first so a recycled holder neither keeps nor later receives the
        // previous row's picture.
        Glide.with(titleImage).clear(titleImage);
        Glide.with(titleImage).clear(titleImageExam);
        // An empty params string skips parsing; a non-empty one must be JSON that Gson can map
        // onto ImageCategory.
        if (!params.equals("")) {
            Gson gson = new GsonBuilder().create();
            ImageCategory imageCategory = gson.fromJson(params, ImageCategory.class);
            String imagePath = imageCategory.image;
            // When there is no image path nothing is loaded, and the cleared views stay empty.
            if (!imagePath.equals("")) {
                //С помощью сторонней библиотеки подгружаем изображение с удаленного хоста
                Glide
                        .with(titleImage)
                        .load("https://www.images-host.example/" + imagePath)
                        .placeholder(R.color.gray_white) // заглушка
                        .error(R.color.colorAccent)
                        .into(titleImage);
                // The same address is requested a second time for the exam icon.
                Glide
                        .with(titleImage)
                        .load("https://www.images-host.example/" + imagePath)
                        .placeholder(R.color.gray_white) // заглушка
                        .error(R.color.colorAccent)
                        .into(titleImageExam);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition can be NO_POSITION (-1) during layout changes; it is passed on
        // unchanged.
        customRecyclerClickListener.onClick(view, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {

        // Returning true marks the long press as consumed.
        customRecyclerClickListener.onLongClick(view, getAdapterPosition());
        return true;
    }

}
