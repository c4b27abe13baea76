/*
 * Base for RecyclerView adapters that show a single empty-state row when there is no data.
 * Subclasses supply the data count, the normal holder and the empty layout id. getItemCount and
 * getItemViewType both read getDataCount, so the empty row appears exactly when the count is zero.
 * Every holder's onBind receives the adapter position, and the empty holder reads the adapter's
 * optional title.
 */
package com.obvarel.app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.Constant;
import com.obvarel.app.R;

/**
 * Example: with getDataCount 3 there are 3 rows, all VIEW_TYPE_NORMAL. With 0 data and a non-zero
 * empty layout id there is 1 row, of type VIEW_TYPE_EMPTY. With 0 data and id 0 there are no rows.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_NORMAL = 1;

    protected Callback mCallback;

    public abstract int getDataCount();

    public abstract BaseViewHolder getNormalViewHolder(ViewGroup parent);

    public abstract int getEmptyViewResourceId();

    /**
     * Returning 0 means no title override, so the empty layout keeps its own text.
     */
    protected @StringRes
    int getEmptyTitle() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_EMPTY gets the subclass's normal holder.
        switch (viewType) {
            default:
                return getNormalViewHolder(parent);
            case VIEW_TYPE_EMPTY:
                return getEmptyViewHolder(parent);
        }
    }

    public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getEmptyViewResourceId(), parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (getDataCount() > 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public int getItemCount() {
        // An empty layout id of 0 turns the placeholder off, so an empty list shows zero rows.
        if (getDataCount() > 0 || getEmptyViewResourceId() == 0) {
            return getDataCount();
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback<T> {
        void onClick(T item);
    }


    /**
     * Declared as an inner class, not static, so onBind can call the enclosing adapter's
     * getEmptyTitle.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        @BindView(R.id.view_empty_icon)
        public View viewEmptyIcon;
        @BindView(R.id.txt_empty_title)
        public TextView txtEmptyTitle;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the icon call below, because viewEmptyIcon is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            viewEmptyIcon.setBackgroundResource(Constant.getEmptyIcon());
        }

        @Override
        protected void clear() {

        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            if (getEmptyTitle() != 0) {
                txtEmptyTitle.setText(getEmptyTitle());
            }
        }
    }
}
