/*
 * Lists notifications in a RecyclerView: the member's own when the isOwn argument is true, the
 * public ones when it is false. onCreateView binds the views, builds the adapter and decoration,
 * then starts a single API request. Its result is appended to the adapter on the main thread.
 * Tapping a row opens the notification's URI through Utils.openWeb, and unread rows get a
 * highlighted title.
 */
package com.obvarel.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Notification;
import com.obvarel.app.network.request.NotificationRequest;
import com.obvarel.app.utils.PaddingItemDecoration;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class NotificationFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    NotificationAdapter notificationAdapter;
    PaddingItemDecoration itemDecoration;
    /**
     * Copied from the arguments in onCreateView; it stays false until then.
     */
    boolean isOwn = false;

    /**
     * Instances come from getInstance, which supplies the isOwn argument read in onCreateView.
     */
    private NotificationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // getInstance always sets a Bundle, so arguments are present for fragments made there. A
        // missing key reads as false and loads the public list.
        isOwn = arguments.getBoolean("isOwn");
        // setup has to run before the request so the adapter and decoration exist when the
        // response arrives.
        setup();
        if (isOwn) {
            doApiGetOwnNotification();
        } else {
            doApiGetPublicNotification();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static NotificationFragment getInstance(boolean isOwn) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putBoolean("isOwn", isOwn);
        fragment.setArguments(args);
        return fragment;
    }

    private void setup() {
        notificationAdapter = new NotificationAdapter();
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // All three paddings are 0 dp.
        itemDecoration = new PaddingItemDecoration(Utils.dp2px(getActivity(), 0), Utils.dp2px(getActivity(), 0));
        itemDecoration.setPerItemPadding(Utils.dp2px(getActivity(), 0));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Only logs the current mode; nothing is reloaded when the fragment is shown again.
            Log.v("test", "status == " + isOwn);
        }
    }

    private void doApiGetPublicNotification() {
        showProgress(true);
        getDisposable().add(ApiService.getInstance().getApi().getPublicNotificationList(NotificationRequest.getRequest(getContext(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    // Progress is turned off before the result is checked, so it also stops on
                    // errors.
                    getBaseActivity().showProgress(false);
                    // A false result returns here and the list keeps its current rows.
                    if (!getBaseActivity().handleResultSuccessNoAlert(result, throwable)) {
                        return;
                    }
                    // A null result list makes addAll throw. The exception is printed and the rows
                    // stay as they were.
                    try {
                        notificationAdapter.addItems(result.getResult());
                        // The decoration gets the new row count after every append.
                        itemDecoration.setItemCount(notificationAdapter.getDataCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    private void doApiGetOwnNotification() {
        // Unlike the public request, this one shows no progress indicator.
        getDisposable().add(ApiService.getInstance().getApi().getOwnNotificationList(NotificationRequest.getRequest(getContext(), true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    if (!getBaseActivity().handleResultSuccessNoAlert(result, throwable)) {
                        return;
                    }
                    try {
                        notificationAdapter.addItems(result.getResult());
                        itemDecoration.setItemCount(notificationAdapter.getDataCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    public class NotificationAdapter extends BaseAdapter {

        /**
         * Row data for the adapter; the position passed to onBind indexes this list.
         */
        private ArrayList<Notification> mNotifications = new ArrayList<>();

        @Override
        public int getDataCount() {
            return mNotifications.size();
        }

        public void addItems(ArrayList<Notification> newItems) {
            // Appends instead of replacing, so each call adds to the rows already listed.
            mNotifications.addAll(newItems);
            notifyDataSetChanged();
        }

        public void clear() {
            // Empties the list without notifying, so the RecyclerView changes only on the next
            // notify.
            mNotifications.clear();
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in onBind; a row not yet bound has none and the tap is
                    // ignored.
                    if (v.getTag() == null) {
                        return;
                    }
                    Notification notification = (Notification) v.getTag();
                    String uri = notification.getUri();
                    // Notifications with a null or empty URI do nothing when tapped.
                    if (TextUtils.isEmpty(uri)) {
                        return;
                    }
                    Utils.openWeb(getContext(), uri);
                }
            });
            return holder;
        }

        /**
         * These two overrides supply the message and layout BaseAdapter uses when there are no
         * rows.
         */
        @Override
        protected int getEmptyTitle() {
            return R.string.empty_notification_message;
        }

        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.txt_title)
            public TextView txtTitle;
            @BindView(R.id.txt_content)
            public TextView txtContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
                txtTitle.setText("");
                txtContent.setText("");
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // position must be below getDataCount, since it indexes mNotifications directly.
                Notification notification = mNotifications.get(position);
                txtTitle.setText(notification.getTitle());
                txtContent.setText(notification.getBody());
                // Stores the notification for the click listener set in getNormalViewHolder.
                itemView.setTag(notification);
                // Unread titles get base_color and read ones black_0. Both branches set a color
                // because a reused holder keeps the last one.
                if (!notification.isRead()) {
                    // 未讀
                    txtTitle.setTextColor(getResources().getColor(R.color.base_color));
                } else {
                    txtTitle.setTextColor(getResources().getColor(R.color.black_0));
                }
            }
        }
    }
}
