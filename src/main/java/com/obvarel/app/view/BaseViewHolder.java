/*
 * Base holder that remembers the adapter position it was last bound to. Before a subclass fills in
 * new data, it calls clear() so the subclass can reset a recycled view.
 */
package com.obvarel.app.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private int mCurrentPosition;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        // The position is stored before clear(), so clear can already read it through
        // getCurrentPosition.
        mCurrentPosition = position;
        clear();
    }

    protected abstract void clear();

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
