/*
 * Replacement for the contrarywind WheelView (com.contrarywind.view), which no reachable registry
 * serves. Written from the app's callers: a View, usable from XML, that draws its adapter's
 * selected item and the neighbours above and below it as text, moves the selection when dragged
 * or tapped, or through setCurrentItem, and tells its OnItemSelectedListener the index a user
 * chose. setCurrentItem and setAdapter do not call the listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int COLOR_SELECTED = 0xFF2A2A2A;
    private static final int COLOR_OTHER = 0xFFA8A8A8;
    private static final int COLOR_DIVIDER = 0xFFD5D5D5;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private int itemVisibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean alphaGradient;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /** Drag distance not yet turned into a change of item; positive moves the items down. */
    private float offset;
    private float downY;
    private float lastY;
    private int downItem;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        dividerPaint.setColor(COLOR_DIVIDER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int index) {
        int n = count();
        currentItem = n == 0 ? Math.max(0, index) : Math.max(0, Math.min(index, n - 1));
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Used by TimePickerView to pass on its builder's options. */
    public void setItemVisibleCount(int count) {
        this.itemVisibleCount = Math.max(1, count);
        requestLayout();
    }

    /** Used by TimePickerView to pass on its builder's options. */
    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    /** Used by TimePickerView to pass on its builder's options. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The adapter index shown at position i, or -1 when a non-cyclic wheel has none there. */
    private int itemIndex(int i) {
        int n = count();
        if (n == 0) {
            return -1;
        }
        if (cyclic) {
            return ((i % n) + n) % n;
        }
        return i >= 0 && i < n ? i : -1;
    }

    /** Row height: the text size times the line spacing multiplier. */
    private float itemHeight() {
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    private String label(int index) {
        return String.valueOf(adapter.getItem(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < count(); i++) {
            textWidth = Math.max(textWidth, textPaint.measureText(label(i)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * itemVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);

        float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2;
        float fadeDistance = itemHeight * (itemVisibleCount / 2f + 0.5f);
        int half = itemVisibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = itemIndex(currentItem + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? COLOR_SELECTED : COLOR_OTHER);
            if (alphaGradient) {
                float fade = Math.min(1f, Math.abs(y - centerY) / fadeDistance);
                textPaint.setAlpha((int) (255 * (1f - fade)));
            }
            canvas.drawText(label(index), centerX, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                downItem = currentItem;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    scrollItems(event.getY() - lastY);
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // A tap on a neighbour row brings that row to the middle.
                    float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
                    scrollItems(-Math.round((event.getY() - centerY) / itemHeight()) * itemHeight());
                }
                finishTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishTouch();
                return true;
            default:
                return true;
        }
    }

    private void finishTouch() {
        offset = 0;
        invalidate();
        if (currentItem != downItem && count() > 0 && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    /** Moves the items by dy pixels, stepping the selection each time half a row is passed. */
    private void scrollItems(float dy) {
        if (count() == 0) {
            return;
        }
        float itemHeight = itemHeight();
        offset += dy;
        while (offset > itemHeight / 2) {
            if (!cyclic && currentItem <= 0) {
                offset = itemHeight / 2;
                break;
            }
            currentItem = itemIndex(currentItem - 1);
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!cyclic && currentItem >= count() - 1) {
                offset = -itemHeight / 2;
                break;
            }
            currentItem = itemIndex(currentItem + 1);
            offset += itemHeight;
        }
    }
}
