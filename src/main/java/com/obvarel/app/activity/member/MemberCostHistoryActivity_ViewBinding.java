/*
 * Connects MemberCostHistoryActivity to its layout by finding the recycler view and the date sheet
 * by id and casting them into the activity's fields. unbind nulls both fields, throws
 * IllegalStateException on a second call, and then hands over to the base binding.
 */
package com.obvarel.app.activity.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;
import com.obvarel.app.view.DateSelectBottomSheet;

public class MemberCostHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MemberCostHistoryActivity target;

    public MemberCostHistoryActivity_ViewBinding(MemberCostHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberCostHistoryActivity_ViewBinding(MemberCostHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id, or a view of another class, makes the lookup fail here, in the
        // constructor, before initView uses the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.dateSelectBottomSheet = Utils.findRequiredViewAsType(source, R.id.dateSelect, "field 'dateSelectBottomSheet'", DateSelectBottomSheet.class);

    }


    @Override
    public void unbind() {
        MemberCostHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind is caught by the check above.
        this.target = null;


        target.recyclerView = null;
        target.dateSelectBottomSheet = null;

        super.unbind();
    }
}
