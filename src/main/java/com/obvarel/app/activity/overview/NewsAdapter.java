/*
 * Lists news items. addItems replaces the backing list and refreshes, getDataCount reports its
 * size, and getEmptyViewHolder and getNormalViewHolder build the two kinds of holder. Each row's
 * onBind stores its News in the item view's tag. The click listener set when the holder is created
 * reads that tag back and passes it to mCallback.
 */
package com.obvarel.app.activity.overview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obvarel.app.R;
import com.obvarel.app.network.data.News;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private ArrayList<News> mNewsArray = new ArrayList<>();

	public NewsAdapter() {
	}

	@Override
	public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
		EmptyViewHolder emptyViewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false));
		// The empty state is shown with its title text and icon background both cleared.
		emptyViewHolder.txtEmptyTitle.setText("");
		emptyViewHolder.viewEmptyIcon.setBackgroundResource(0);
		return emptyViewHolder;
	}

	@Override
	public int getDataCount() {
		return mNewsArray.size();
	}

	@Override
	public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click before any callback is set is ignored.
				if (mCallback == null) return;
				News news = (News) v.getTag();

				mCallback.onClick(news);
			}
		});
		return viewHolder;
	}

	@Override
	public int getEmptyViewResourceId() {
		return R.layout.item_empty_view;
	}

	class ViewHolder extends BaseViewHolder {

		@BindView(R.id.imageview)
		ImageView imageview;

		@BindView(R.id.txt_title)
		TextView txtTitle;

		@BindView(R.id.txt_content)
		TextView txtContent;

		@BindView(R.id.txt_date_range)
		TextView txtDateRange;

		public ViewHolder(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		@Override
		protected void clear() {
			imageview.setImageResource(android.R.color.transparent);
			txtTitle.setText("");
			txtContent.setText("");
		}

		@Override
		public void onBind(int position) {
			super.onBind(position);

			// position indexes mNewsArray directly, so it must be below getDataCount.
			News news = mNewsArray.get(position);
			itemView.setTag(news);

			try {
				txtTitle.setText(news.getTitle());
				txtContent.setText(news.getSummary());

				// TextUtils.isEmpty also catches null, so a missing date appears blank in the
				// format string rather than as "null".
				String startDate = news.getActiveStartDate();
				if (TextUtils.isEmpty(startDate)) {
					startDate = "";
				}

				String endDate = news.getActiveEndDate();
				if (TextUtils.isEmpty(endDate)) {
					endDate = "";
				}
				txtDateRange.setText(txtDateRange.getContext().getString(R.string.page_a0_00_00_00_news_date_range_title_format, startDate, endDate));

				// A null feature image throws inside the try, so the texts already set remain and
				// only the image load is skipped.
				Glide.with(imageview).load(news.getFeatureImage().getUrl()).into(imageview);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addItems (ArrayList<News> datas) {
		// The list is replaced, not appended to. Passing null throws from addAll after the list
		// has already been cleared.
		mNewsArray.clear();
		mNewsArray.addAll(datas);

		notifyDataSetChanged();
	}

	public void clear() {
		mNewsArray.clear();
		notifyDataSetChanged();
	}
}
