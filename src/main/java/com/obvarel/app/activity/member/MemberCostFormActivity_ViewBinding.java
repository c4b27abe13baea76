/*
 * Attaches MemberCostFormActivity to its layout. The constructor finds the next button and the
 * link text, stores the button in btnNext, and routes both clicks to onClickNext and onClickLink
 * through DebouncingOnClickListener. unbind undoes this and may run once only; a second call
 * throws IllegalStateException.
 */
package com.obvarel.app.activity.member;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvarel.app.BaseActivity_ViewBinding;
import com.obvarel.app.R;

public class MemberCostFormActivity_ViewBinding  extends BaseActivity_ViewBinding{
    private MemberCostFormActivity target;

    private View btnNextView;
    private View linkView;

    public MemberCostFormActivity_ViewBinding(MemberCostFormActivity target) {
        // Without an explicit root view, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MemberCostFormActivity_ViewBinding(final MemberCostFormActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        // Both views are kept so that unbind can detach their click listeners later.
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });

        view = Utils.findRequiredView(source, R.id.txt_randon_link, "method 'onClickLink'");
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLink();
            }
        });
    }

    @Override
    public void unbind() {
        MemberCostFormActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before clearing, so a repeated unbind fails at the check above.
        this.target = null;


        target.btnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        linkView.setOnClickListener(null);
        linkView = null;

        super.unbind();
    }
}
