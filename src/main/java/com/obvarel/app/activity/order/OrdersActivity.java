/*
 * Shows the member's orders in a list and lets the member confirm orders that are waiting for
 * action. On creation the screen sets up its header and adapter, then fetches member cards. The
 * first card's number drives an order query, and the returned orders replace the adapter's list.
 * Tapping a row's confirm button opens a dialog whose positive action sends a status update; on
 * success it marks the order locally and redraws. Each network call runs on the io scheduler,
 * delivers its result on the main thread and is added to mDisposables, and each row's expanded
 * state is stored on its Order object.
 */
package com.obvarel.app.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.Constant;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.MemberCardInfo;
import com.obvarel.app.network.data.Order;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.network.request.OrdersRequest;
import com.obvarel.app.network.request.UpdateOrderRequest;
import com.obvarel.app.template.OrderCartItemTemplate;
import com.obvarel.app.utils.Utils;
import com.obvarel.app.view.BaseAdapter;
import com.obvarel.app.view.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class OrdersActivity extends BaseActivity {

    @BindView(R.id.btn_header_menu)
    Button btnHeaderMenu;
    @BindView(R.id.btn_header_back)
    Button btnHeaderBack;
    @BindView(R.id.btn_header_right)
    Button btnHeaderHome;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Status codes compared against Order.getOrderStatus(): "2a" makes the confirm button visible,
     * while "2" and "3" choose the hint text. A successful confirm writes "2" into the order.
     */
    static String ORDER_CAN_TAKE_ACTION = "2";
    static String ORDER_TOOK_ACTION = "3";
    static String ORDER_WAIT_TAKE_ACTION = "2a";

    /**
     * Created in initView; the API callbacks write into it, so it must exist before any request
     * completes.
     */
    OrderAdapter orderAdapter ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        // initView has to run first because the order callback calls orderAdapter.addItems, and
        // orderAdapter is only created in initView.
        initView();
        doApiGetMemberCards();
    }

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
        clickHeaderHome();
    }

    private void doApiGetMemberCards() {
        // The progress indicator is hidden at the start of the callback, whether the call
        // succeeded or failed.
        showProgress(true);
        mDisposables.add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // Only the first card's number is used for the order query. With no card there
                    // are no orders to ask for.
                    if (result.getResult().getCards().isEmpty()) return;
                    MemberCardInfo card = result.getResult().getCards().get(0);
                    // The card number becomes the member filter for the order query, so a second
                    // request follows this one.
                    getData(card.getCardNumber());

                }));
    }


    @Override
    protected void initView() {
        setDrawer();
        setHeaderTitle(R.string.page_e1_00_00_00_page_title);
        // The back button is hidden on this screen, while the drawer menu and home buttons are
        // shown.
        btnHeaderBack.setVisibility(View.GONE);
        btnHeaderMenu.setVisibility(View.VISIBLE);
        btnHeaderHome.setBackgroundResource(R.mipmap.icon_home);
        btnHeaderHome.setVisibility(View.VISIBLE);

        orderAdapter = new OrderAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        // The adapter passes the tapped order here; nothing is sent until the member accepts the
        // dialog.
        orderAdapter.setCallback(new BaseAdapter.Callback<Order>() {
            @Override
            public void onClick(Order order) {
                new MaterialDialog.Builder(OrdersActivity.this).title(R.string.order_confirm_alert_title)
                        .content(R.string.order_confirm_alert_message)
                        .positiveText(R.string.order_confirm_alert_confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                updateOrderStatus(order);
                            }
                        })
                        .negativeText(R.string.cancel_text)
                        .onNegative(mOnNegativeCallback)
                        .build()
                        .show();
            }
        });

    }

    /**
     * Shared cancel action for the confirm dialog; it only closes the dialog and leaves the order
     * unchanged.
     */
    private MaterialDialog.SingleButtonCallback mOnNegativeCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
        }
    };

    private void getData(String number) {
        showProgress(true);
        // The first and second entries of the returned array are sent as the start and end of the
        // requested date range.
        String[] dateRange = Utils.getDateRangeString(3);
        OrdersRequest request = OrdersRequest.getRequest(this, number, dateRange[0], dateRange[1], "0");
        mDisposables.add(ApiService.getInstance().getApi().getOrders(Constant.getOrderUrl(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    if (!handleResultSuccess(result, throwable)) {
                        return;
                    }

                    // addItems replaces the shown list; any exception raised while filling it is
                    // printed, and the list is left as it then stands.
                    try {
                        orderAdapter.addItems(result.getResult().getOrderDetail());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }

    private void updateOrderStatus(Order order) {
        // An order without a store is sent with an empty store id instead of stopping here.
        String storeId = "";
        if (order != null && order.store != null) {
            storeId = order.store.storeId;
        }
        showProgress(true);
        // The requested status is always "2", the same code that afterwards makes the row show its
        // status 2 hint.
        UpdateOrderRequest request = UpdateOrderRequest.getRequest(this, order.orderId, storeId, ORDER_CAN_TAKE_ACTION);
        mDisposables.add(ApiService.getInstance().getApi().updateOrder(Constant.getUpdateOrderUrl(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, throwable) -> {
                    showProgress(false);
                    // With the no-alert check, the message is chosen here: the server's memo for
                    // the first updated order when one is returned, otherwise the generic error
                    // text.
                    if (!handleResultSuccessNoAlert(result, throwable)) {
                        if (result != null && result.getResult() != null && result.getResult().updateOrders != null &&
                                result.getResult().updateOrders.size() > 0) {
                            showAlert(result.getResult().updateOrders.get(0).memo);
                        } else {
                            showAlert(R.string.error_text);
                        }

                        return;
                    }
                    try {
                        // Only the local Order is changed. Redrawing the whole list rebinds the
                        // row, so it shows the new status and hint without a new fetch.
                        order.orderStatus = ORDER_CAN_TAKE_ACTION;
                        orderAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));
    }


    /**
     * Adapter for the order rows. It owns the order list, supplies an empty-state row and order
     * row holders, and keeps each row's expanded state on its Order.
     */
    public class OrderAdapter extends BaseAdapter {

        private ArrayList<Order> mOrders;

        public OrderAdapter() {
            mOrders = new ArrayList<>();
        }

        @Override
        public BaseViewHolder getEmptyViewHolder(ViewGroup parent) {
            // The view is inflated with attachToRoot false because the RecyclerView adds the row
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(getEmptyViewResourceId(), parent, false);
            EmptyViewHolder viewHolder =new EmptyViewHolder(view);
            viewHolder.txtEmptyTitle.setText(R.string.empty_order_message);
            viewHolder.viewEmptyIcon.setBackgroundResource(R.mipmap.icon_prompt);
            return viewHolder;
        }

        @Override
        public BaseViewHolder getNormalViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // There is one listener per holder, and it reads the Order most recently put in the
            // tag, so it follows whichever order the recycled holder now shows. Flipping
            // isOpenCart and redrawing makes onBind take the expanded or the collapsed branch.
            viewHolder.llExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Order order = (Order) v.getTag();
                    order.isOpenCart = !order.isOpenCart;
                    notifyDataSetChanged();
                }
            });
            return viewHolder;
        }


        @Override
        public int getDataCount() {
            return mOrders.size();
        }

        public void addItems(ArrayList<Order> orders) {
            // Clearing first makes this a replacement: calling it twice with the same three orders
            // leaves three rows, not six.
            mOrders.clear();
            mOrders.addAll(orders);
            notifyDataSetChanged();
        }

        /**
         * This does not notify the RecyclerView, so the screen keeps showing the old rows until
         * the next notify call.
         */
        public void clear() {
            mOrders.clear();
        }


        @Override
        public int getEmptyViewResourceId() {
            return R.layout.item_empty_view;
        }

        /**
         * Row holder for one order. Its views are bound by ButterKnife in the constructor, and
         * onBind fills them from the order at the given position.
         */
        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.btn_confirm)
            Button btnConfirm;
            @BindView(R.id.txt_order_hint)
            TextView txtHint;
            @BindView(R.id.txt_store_name)
            TextView txtStoreName;
            @BindView(R.id.txt_order_status)
            TextView txtOrderStatus;
            @BindView(R.id.txt_order_display_id)
            TextView txtOrderDisplayId;
            @BindView(R.id.txt_pickup_time)
            TextView txtPickupTime;
            @BindView(R.id.txt_meal_type)
            TextView txtMealType;
            @BindView(R.id.txt_created_time)
            TextView txtCreatedTime;
            @BindView(R.id.txt_order_id)
            TextView txtOrderId;
            @BindView(R.id.payment_type)
            TextView txtPaymentType;
            @BindView(R.id.txt_payment_status)
            TextView txtPaymentStatus;
            @BindView(R.id.txt_order_price)
            TextView txtOrderPrice;
            @BindView(R.id.txt_cart_number)
            TextView txtCartNumber;
            @BindView(R.id.ll_order_cart)
            LinearLayout llOrderCart;
            @BindView(R.id.txt_order_note)
            TextView txtOrderNote;
            @BindView(R.id.llExpand)
            LinearLayout llExpand;
            @BindView(R.id.ll_order_note)
            LinearLayout llOrderNote;
            @BindView(R.id.image_arrow)
            ImageView imageArrow;

            @OnClick(R.id.btn_confirm)
            void onClick() {
                // The tag is the Order set in onBind, so the callback receives the order of the
                // row currently shown.
                mCallback.onClick(btnConfirm.getTag());
            }

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * onBind never hides the confirm button or blanks the hint, so this reset is what
             * returns them to the hidden and empty state.
             */
            @Override
            protected void clear() {
                txtStoreName.setText("");
                txtOrderStatus.setText("");
                txtOrderDisplayId.setText("");
                txtPickupTime.setText("");
                txtMealType.setText("");
                txtCreatedTime.setText("");
                txtOrderId.setText("");
                txtPaymentType.setText("");
                txtPaymentStatus.setText("");
                txtOrderPrice.setText("");
                txtCartNumber.setText("");
                llOrderCart.removeAllViews();
                txtOrderNote.setText("");
                txtHint.setText("");

                btnConfirm.setVisibility(View.GONE);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                final Order itemData = mOrders.get(position);
                // Both views carry the Order, so their click handlers can find it without a
                // position lookup.
                btnConfirm.setTag(itemData);
                llExpand.setTag(itemData);

                try {
                    if (itemData.store != null) {
                        txtStoreName.setText(itemData.store.name);
                    }
                    if (ORDER_WAIT_TAKE_ACTION.equals(itemData.getOrderStatus())) {
                        btnConfirm.setVisibility(View.VISIBLE);
                    }
                    if (ORDER_CAN_TAKE_ACTION.equals(itemData.getOrderStatus())) {
                        txtHint.setText(R.string.order_info_status_2_hint);
                    }
                    if (ORDER_TOOK_ACTION.equals(itemData.getOrderStatus())) {
                        txtHint.setText(R.string.order_info_status_3_hint);
                    }

                    // Status, meal type and payment status are shown through string resources
                    // named from the code: status "2a" looks up order_info_status_display_2a.
                    txtOrderStatus.setText(Utils.getStringResourceByName(txtOrderStatus.getContext(), "order_info_status_display_" + itemData.getOrderStatus()));
                    txtOrderDisplayId.setText(itemData.displayId);
                    txtPickupTime.setText(Utils.convertOrderDateTime(itemData.pickupTime));
                    txtMealType.setText(Utils.getStringResourceByName(txtOrderStatus.getContext(), "order_info_meal_display_" + itemData.mealType));
                    txtCreatedTime.setText(Utils.convertDate(itemData.createdTime));
                    txtOrderId.setText(itemData.orderId);
                    txtPaymentType.setText(itemData.paymentType);

                    if (itemData.payment != null) {
                        txtPaymentStatus.setText(Utils.getStringResourceByName(txtOrderStatus.getContext(), "order_info_payment_status_" + itemData.payment.status));
                    }

                    // The amount is followed by the currency text: an amount of 120 gives "120"
                    // followed by the dollar_text string.
                    txtOrderPrice.setText(itemData.amount + txtOrderPrice.getContext().getString(R.string.dollar_text));
                    // A missing cart list is counted as zero carts.
                    txtCartNumber.setText(txtCartNumber.getContext().getString(R.string.order_info_cart_format, itemData.carts == null ? 0 : itemData.carts.size()));

                    ArrayList<Order.Cart> carts = itemData.carts;
                    // An expanded row creates one template per cart with llOrderCart as parent,
                    // numbered from 1, so three carts get the labels 1, 2 and 3. It then shows the
                    // note and cart areas and turns the arrow by 180 degrees.
                    if (itemData.carts != null && itemData.isOpenCart) {
                        int i = 1;
                        for (Order.Cart cartData : carts) {
                            OrderCartItemTemplate itemTemplate = new OrderCartItemTemplate(llOrderCart, "" + i);
                            itemTemplate.setData(cartData);
                            i++;
                        }
                        llOrderNote.setVisibility(View.VISIBLE);
                        llOrderCart.setVisibility(View.VISIBLE);
                        imageArrow.setRotation(180);
                        // The note text is only set when special instructions exist and are
                        // non-empty; otherwise txtOrderNote is left untouched here.
                        if (itemData.orderInstructions != null && !TextUtils.isEmpty(itemData.orderInstructions.specialInstructions)) {
                            txtOrderNote.setText(itemData.orderInstructions.specialInstructions);
                        }
                    } else {
                        llOrderNote.setVisibility(View.GONE);
                        llOrderCart.setVisibility(View.GONE);
                        imageArrow.setRotation(0);
                        // Collapsing removes the cart views built by an earlier expanded bind.
                        llOrderCart.removeAllViews();
                    }

                } catch (Exception e) {
                    // Any failure while filling the row is printed, and the row keeps whatever was
                    // set before the failure.
                    e.printStackTrace();
                }
            }
        }
    }


}
