/*
 * Wraps a bound input row (title, text field, error text, optional right icon) and switches its
 * look among regular, error, disabled and focus states by swapping the container background. The
 * constructor applies title, hint and icon, treating a zero resource id as absent, then calls
 * setRegular so every new instance starts enabled with the regular background.
 */
package com.obvarel.app.template;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;

public class InputTemplate {
    @BindView(R.id.cl_content)
    public ConstraintLayout clContent;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.edit_text)
    public EditText editContent;
    @BindView(R.id.txt_error)
    public TextView txtError;
    @BindView(R.id.view_right)
    public View viewRight;

    public InputTemplate(View view, int titleResId, int hintResId, int iconResId) {
        ButterKnife.bind(this, view);

        // A zero id hides the title instead of setting text.
        if (titleResId != 0) {
            txtTitle.setText(titleResId);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        // With a hint the field becomes single-line plain text; with a zero id it keeps the line
        // limit and input type from its layout.
        if (hintResId != 0) {
            editContent.setHint(hintResId);
            editContent.setMaxLines(1);
            editContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // A zero id hides the icon view; otherwise the icon becomes its background.
        if (iconResId == 0) {
            viewRight.setVisibility(View.GONE);
        } else {
            viewRight.setBackgroundResource(iconResId);
            viewRight.setVisibility(View.VISIBLE);
        }

        setRegular();
    }

    public void setRegular() {
        clContent.setBackgroundResource(R.drawable.input);
        editContent.setEnabled(true);
    }

    /**
     * Same as setRegular except for the background, so the field stays editable while showing an
     * error.
     */
    public void setError() {
        clContent.setBackgroundResource(R.drawable.input_error);
        editContent.setEnabled(true);
    }

    public void setDisable() {
        clContent.setBackgroundResource(R.drawable.input_disable);
        editContent.setEnabled(false);
    }

    public void setClickListener(View.OnClickListener listener) {
        clContent.setOnClickListener(listener);
        // Turning off touch focus lets a tap fire the listener instead of focusing the field and
        // raising the keyboard, so the row behaves like a button.
        editContent.setFocusableInTouchMode(false);
        editContent.setOnClickListener(listener);
    }

    public void setIconClickListener(View.OnClickListener listener) {
        if (viewRight == null) {
            return;
        }
        viewRight.setOnClickListener(listener);
    }

    /**
     * Only the background changes; the enabled state left by setRegular, setError or setDisable is
     * kept.
     */
    public void setDigiFocus() {
        clContent.setBackgroundResource(R.drawable.radius_4dp_ffffff_c70000);
    }

    public void setDigiUnFocus() {
        clContent.setBackgroundResource(R.drawable.radius_4dp_ffffff_38000000);
    }
}
