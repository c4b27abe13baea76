/*
 * Drives a two-tab header. It binds the two tab containers and an underline view from the given
 * root and writes each tab's title. The chosen tab's text turns orange and the other's black, and
 * the underline animates its translationX under the chosen tab. Tab taps go through the same
 * highlight methods and then notify the Callback. The underline is sized to the left tab's width
 * once layout has run, and the constructor starts with the left tab highlighted.
 */
package com.obvarel.app.template;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;

public class ListTabTemplate {

    /**
     * Listener for tab taps; each method runs only after that tab's highlight has been applied.
     */
    public interface Callback {
        void onClickLeft();

        void onClickRight();
    }

    /**
     * Null until setCallback is called; while null, tapping a tab changes nothing, not even the
     * highlight.
     */
    private Callback callback;

    @BindView(R.id.view_tab_underline)
    View viewUnderline;
    @BindView(R.id.rl_left_tab)
    RelativeLayout rlLeftTab;
    @BindView(R.id.rl_right_tab)
    RelativeLayout rlRightTab;

    /**
     * Both titles are looked up by the same id, txt_tab_titile, inside their own container, so
     * each tab layout must contain a view with that id.
     */
    TextView txtLeftTab;
    TextView txtRightTab;

    public ListTabTemplate(View v, int leftTitle, int rightTitle) {
        // Fills the three @BindView fields through ListTabTemplate_ViewBinding; every line below
        // depends on them being set.
        ButterKnife.bind(this, v);

        // Widths are 0 before the first layout pass, so the underline width is copied in a layout
        // callback instead of here.
        rlLeftTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rlLeftTab.getWidth();
                // The cast requires the underline's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewUnderline.getLayoutParams();
                layoutParams.width = width;
                viewUnderline.setLayoutParams(layoutParams);
                // The listener is removed after its first run, so later layouts do not resize the
                // underline again.
                rlLeftTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        txtLeftTab = rlLeftTab.findViewById(R.id.txt_tab_titile);
        txtRightTab = rlRightTab.findViewById(R.id.txt_tab_titile);

        txtLeftTab.setText(leftTitle);
        txtRightTab.setText(rightTitle);
        rlLeftTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) {
                    return;
                }

                displayLeftHighlight();
                callback.onClickLeft();
            }
        });

        rlRightTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback == null) {
                    return;
                }

                displayRightHighlight();
                callback.onClickRight();
            }
        });

        // Before layout both getLeft values are 0, so the target translation is 0 and the
        // underline keeps its laid-out position.
        displayLeftHighlight();
    }

    public void displayLeftHighlight() {
        txtLeftTab.setTextColor(ContextCompat.getColor(txtLeftTab.getContext(), R.color.orange_1));
        txtRightTab.setTextColor(ContextCompat.getColor(txtRightTab.getContext(), R.color.black_1));

        // translationX is an offset from the view's laid-out left, so the target is the tab's left
        // minus the underline's left. With one value given, the animator starts from the current
        // translationX, so a tap during a slide retargets it smoothly.
        ObjectAnimator animation = ObjectAnimator.ofFloat(viewUnderline, "translationX", rlLeftTab.getLeft() - viewUnderline.getLeft());
        animation.setDuration(300);
        animation.start();
    }

    public void displayRightHighlight() {
        txtRightTab.setTextColor(ContextCompat.getColor(txtRightTab.getContext(), R.color.orange_1));
        txtLeftTab.setTextColor(ContextCompat.getColor(txtLeftTab.getContext(), R.color.black_1));

        // For example, right tab left 540 and underline left 0 slide the underline 540 px right
        // over 300 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(viewUnderline, "translationX", rlRightTab.getLeft() - viewUnderline.getLeft());
        animation.setDuration(300);
        animation.start();
    }

    /**
     * Colors change at once, but the underline moves by a start margin equal to the right tab's
     * width after layout, not by animation. With width 540, a later displayLeftHighlight computes
     * 0 - 540 and translates it back by -540.
     */
    public void initRightHighlight() {
        txtRightTab.setTextColor(ContextCompat.getColor(txtRightTab.getContext(), R.color.orange_1));
        txtLeftTab.setTextColor(ContextCompat.getColor(txtLeftTab.getContext(), R.color.black_1));
        rlRightTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = rlRightTab.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewUnderline.getLayoutParams();
                layoutParams.setMarginStart(width);
                viewUnderline.setLayoutParams(layoutParams);
                rlRightTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * May be called at any time; passing null makes tab taps do nothing again.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
