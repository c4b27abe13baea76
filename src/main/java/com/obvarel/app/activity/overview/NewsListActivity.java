/*
 * Shows a news list filtered by category, under a horizontal row of category tabs with an
 * underline that slides beneath the selected tab. onCreate reads the starting category from the
 * intent, builds the five tab entries in initData, wires both lists in initView, then loads that
 * category's news through getData. A tab tap goes first to the category adapter's click listener,
 * which updates the selection flags. It then reaches the activity callback, which moves the
 * underline and reloads the news list.
 */
package com.obvarel.app.activity.overview;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.News;
import com.obvarel.app.network.request.NewsListRequest;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity {

    /**
     * Tab width in dp. The tab cells, the underline and the width of the tab strip are all derived
     * from it, so changing it keeps them aligned.
     */
    final int categoryWidth = 100;

    @BindView(R.id.scrollview_content)
    LinearLayout llContent;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollView;
    @BindView(R.id.view_tab_underline)
    View tabUnderline;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_category)
    RecyclerView recyclerCategory;
    NewsAdapter newsAdapter;
    NewsCategoryAdapter newsCategoryAdapter;
    /**
     * Order in this list decides each tab's position, because the underline offset is the list
     * index times the tab width.
     */
    ArrayList<NewsCategory> newsCategorys = new ArrayList<>();
    /**
     * Starting category id from the intent. Only the "26" and "9" entries are built with a
     * selection flag compared against it.
     */
    String displayNewsCategory;
    PaddingItemDecoration itemDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newslist);
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        displayNewsCategory = getIntent().getExtras().getString("BUNDLE_DISPLAY_CATEGORY");

        initData();
        initView();
        getData(displayNewsCategory);
    }


    private void initData() {

        newsCategorys.add(new NewsCategory(R.string.tab_mall_news, "26",
                "26".equals(displayNewsCategory)));
        newsCategorys.add(new NewsCategory(R.string.tab_info_news, "9",
                "9".equals(displayNewsCategory)));
        newsCategorys.add(new NewsCategory(R.string.tab_sale_news, "8"));
        newsCategorys.add(new NewsCategory(R.string.tab_art_news, "2"));
        newsCategorys.add(new NewsCategory(R.string.tab_notice_news, "1801"));

        // The strip is one tab width per entry. With five entries at 100 dp and a density of 2,
        // that is 5 × 200 = 1000 px.
        llContent.getLayoutParams().width = Utils.dp2px(this, categoryWidth) * newsCategorys.size();
        tabUnderline.getLayoutParams().width = Utils.dp2px(this, categoryWidth);

        // Jump the underline under the second tab without animating
        if ("9".equals(displayNewsCategory)) {
            // For the second tab (index 1) the target is one tab width. Subtracting getLeft turns
            // that absolute x into a translation from the view's laid-out position.
            int targetX = Utils.dp2px(tabUnderline.getContext(), categoryWidth);
            ObjectAnimator underlineTranslationAnimator = ObjectAnimator.ofFloat(tabUnderline, "translationX", targetX - tabUnderline.getLeft());
            underlineTranslationAnimator.setDuration(0);
            underlineTranslationAnimator.start();
        }
    }

    @Override
    protected void initView() {

        setHeaderBack();
        setHeaderTitle(R.string.page_b5_00_00_00_page_title);

        newsAdapter = new NewsAdapter();
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(this, 8), Utils.dp2px(this, 8));
        recyclerView.addItemDecoration(itemDecoration);
        // Tapping a news row opens its detail screen, passing only the news id under BUNDLE_DATA.
        newsAdapter.setCallback(new BaseAdapter.Callback<News>() {
            @Override
            public void onClick(News news) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_DATA", news.getId());
                launchClassExtras(NewsDetailActivity.class, bundle);
            }
        });

        newsCategoryAdapter = new NewsCategoryAdapter();
        recyclerCategory.setAdapter(newsCategoryAdapter);
        recyclerCategory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // addAll copies references, so selection flags changed through the adapter are seen on the
        // same objects in newsCategorys.
        newsCategoryAdapter.addItems(newsCategorys);

        newsCategoryAdapter.setCallback(new BaseAdapter.Callback<NewsCategory>() {
            @Override
            public void onClick(NewsCategory category) {

                // The clicked category is the same object as in newsCategorys, so indexOf gives
                // its tab index. For example, index 3 at 200 px per tab gives a target of 600 px.
                int targetX = newsCategorys.indexOf(category) * Utils.dp2px(tabUnderline.getContext(), categoryWidth);
                ObjectAnimator underlineTranslationAnimator = ObjectAnimator.ofFloat(tabUnderline, "translationX", targetX - tabUnderline.getLeft());
                underlineTranslationAnimator.setDuration(300);
                underlineTranslationAnimator.start();

                getData(category.getCategoryId());
            }
        });

        recyclerCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Running total of the category list's horizontal scroll since this listener was
            // added. The tab scroll view is moved to this absolute x so both stay in step.
            int scrollDx = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                scrollDx += dx;

                scrollView.smoothScrollTo(scrollDx, 0);
            }
        });

    }

    public void getData(String categoryId) {
        // The progress indicator is hidden again in the subscriber on both success and failure.
        showProgress(true);
        // The request runs on an IO thread and its result arrives on the main thread, where the
        // adapters may be touched. The Disposable is kept in mDisposables.
        mDisposables.add(ApiService.getInstance().getApi().getNewsList(new NewsListRequest(categoryId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);

                    // When handleResultSuccess returns false, the list and decoration are left
                    // unchanged.
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // The category's news replace those already in the adapter.
                    newsAdapter.addItems(result.getResult());
                    // The decoration gets the adapter's row count after the items are added, so it
                    // matches the list just loaded.
                    itemDecoration.setItemCount(newsAdapter.getDataCount());
                }));

    }


    /**
     * Adapter for the tab row. It sets the selection flags of the NewsCategory objects it holds,
     * and forwards a tap to the activity only when the selection changes.
     */
    public class NewsCategoryAdapter extends BaseAdapter {

        private ArrayList<NewsCategory> mCategories = new ArrayList<>();

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            // With no categories the empty view is shown blank, with no title text and, through
            // resource 0, no icon background.
            EmptyViewHolder viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false));
            viewHolder.txtEmptyTitle.setText("");
            viewHolder.viewEmptyIcon.setBackgroundResource(0);
            return viewHolder;
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        @Override
        public int getDataCount() {
            return mCategories.size();
        }

        public void addItems(ArrayList<NewsCategory> items) {
            mCategories.addAll(items);
            notifyDataSetChanged();
        }

        public void clear() {
            mCategories.clear();
        }

        // Selects the given category; returns false if it was already selected
        boolean isPerformClick(NewsCategory category) {
            // Entries are matched by category id, not by object. The matching entry is set
            // selected and the others visited are cleared.
            for (NewsCategory item : mCategories) {
                if (item.getCategoryId().equals(category.getCategoryId())) {
                    if (item.isSelected()) {
                        return false;
                    }

                    item.setSelected(true);
                } else {

                    item.setSelected(false);
                }
            }
            return true;
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {

            ViewHolder vh = new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tab_underline, parent, false));

            // Each cell is sized in code to 46 dp high and one tab width wide, overriding the
            // inflated layout, so cells line up with the underline.
            vh.itemView.getLayoutParams().height = Utils.dp2px(vh.itemView.getContext(), 46);
            vh.itemView.getLayoutParams().width = Utils.dp2px(vh.itemView.getContext(), categoryWidth);

            vh.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback == null) return;
                    // The tag is the NewsCategory stored by onBind, so a cell with no tag is
                    // ignored.
                    if (v.getTag() == null) return;

                    // Tapping the tab that is already selected stops here, so the underline does
                    // not move and no reload happens.
                    if (!isPerformClick((NewsCategory) v.getTag())) return;

                    mCallback.onClick(v.getTag());
                    notifyDataSetChanged();
                }
            });
            return vh;
        }

        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.txt_tab_titile)
            public TextView txtTitle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
                txtTitle.setText("");
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                NewsCategory category = mCategories.get(position);
                txtTitle.setText(category.getTitleRid());

                // The title colour follows the selection flag, and the category is stored as the
                // view's tag for the click listener.
                if (category.isSelected()) {
                    txtTitle.setTextColor(ContextCompat.getColor(txtTitle.getContext(), R.color.tab_text_highlight));
                } else {
                    txtTitle.setTextColor(ContextCompat.getColor(txtTitle.getContext(), R.color.tab_text_normal));
                }

                itemView.setTag(category);
            }
        }

    }

}
