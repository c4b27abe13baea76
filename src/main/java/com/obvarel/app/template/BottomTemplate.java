package com.obvarel.app.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvarel.app.R;

import java.util.ArrayList;

/**
 * Fills the bottom bar with one tab per info, in list order. The tab of the selected mode is
 * highlighted; a tap on any tab is handed to Callback.
 */
public class BottomTemplate {

    public interface Callback {
        void onClickItem(BottomTemplateInfo data);
    }

    private Callback callback;

    public BottomTemplate(LinearLayout container, ArrayList<BottomTemplateInfo> infos, BottomTemplateInfo.Mode selected) {
        // The tabs share the width equally (layout_weight in the item layout).
        container.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (final BottomTemplateInfo info : infos) {
            View item = inflater.inflate(R.layout.item_bottom_tab, container, false);
            ImageView imgIcon = item.findViewById(R.id.img_bottom_tab_icon);
            TextView txtTitle = item.findViewById(R.id.txt_bottom_tab_title);
            imgIcon.setImageResource(info.getIconRes());
            txtTitle.setText(info.getTitleRes());

            boolean isSelected = info.getMode() == selected;
            txtTitle.setTextColor(ContextCompat.getColor(container.getContext(), isSelected ? R.color.orange_1 : R.color.black_1));
            imgIcon.setAlpha(isSelected ? 1f : 0.5f);
            item.setSelected(isSelected);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback == null) {
                        return;
                    }
                    callback.onClickItem(info);
                }
            });
            container.addView(item);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
