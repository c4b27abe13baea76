/*
 * Shows the detail of one member purchase. The list entry arrives as JSON in the launching intent,
 * a detail request for its id goes out on creation, and the reply fills fixed invoice rows plus
 * rows inflated for each product and payment. onCreate must call setContentView, then initView to
 * build the fixed row holders, then the request, because setData writes into those holders on the
 * main thread once the reply comes back.
 */
package com.obvarel.app.activity.member;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.Transaction;
import com.obvarel.app.network.data.TransactionDetail;
import com.obvarel.app.network.request.AuthDetailRequest;
import com.obvarel.app.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberCostHistoryDetailActivity extends BaseActivity{

    /**
     * Fixed rows created once in initView; setData only writes their value text.
     */
    HistoryDetailField fieldSubtotal,fieldTotal,fieldTicketNo,fieldTicketType,fieldTicketCost;

    /**
     * List entry decoded by Gson from the BUNDLE_DATA extra. Its id keys the detail request, and
     * its display name and date head the page.
     */
    Transaction.Info mInfo;

    @BindView(R.id.txt_invoice_title)
    TextView txtInvoiceTitle;

    @BindView(R.id.txt_invoice_date)
    TextView txtInvoiceDate;

    @BindView(R.id.ll_bonus)
    LinearLayout llBonus;

    @BindView(R.id.txt_cost_point_plus)
    TextView txtCostPointPlus;

    @BindView(R.id.txt_cost_point_minus)
    TextView txtCostPointMinus;

    @BindView(R.id.txt_origin_point)
    TextView txtOriginPoint;

    @BindView(R.id.txt_point_count)
    TextView txtPointCount;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.ll_message)
    LinearLayout llMessage;

    @BindView(R.id.ll_product)
    LinearLayout llProduct;

    @BindView(R.id.ll_payment)
    LinearLayout llPayment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_cost_history_detail);
        if(getIntent().getExtras() != null){
            mInfo = new Gson().fromJson(getIntent().getExtras().getString("BUNDLE_DATA"), Transaction.Info.class);

        }
        initView();

        getTransactionDetail();

    }

    @OnClick(R.id.btn_header_right)
    void onClickHome() {
            clickHeaderHome();
    }

    /**
     * Holder for one label/value row, used both for fixed rows found in the activity layout and
     * for rows inflated in setData. viewContent keeps the row root so styling for the whole row,
     * such as a background colour, can be applied.
     */
    class HistoryDetailField{
        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.txt_num)
        TextView txtNum;

        View viewContent;

        HistoryDetailField(View view, int title){
            ButterKnife.bind(this,view);
            viewContent = view;
            // A title of 0 means no string resource: inflated rows pass 0 and set their title text
            // from data instead.
            if(title == 0) return;
            txtTitle.setText(title);
        }
    }

    @Override
    protected void initView() {
        setHeaderBack();
        setHeaderTitle(R.string.page_o1_00_00_00_page_title);
        // Each fixed row is an included layout found by id and wrapped in its own holder. The
        // total row gets its own background and text colour, and the three ticket rows use a
        // normal typeface for their values.
        fieldSubtotal = new HistoryDetailField(findViewById(R.id.item_sub_total),R.string.page_o1_00_00_00_subtotal);
        fieldTotal = new HistoryDetailField(findViewById(R.id.item_total),R.string.page_o1_00_00_00_total);
        fieldTotal.viewContent.setBackgroundColor(Color.parseColor("#1ADC4405"));
        fieldTotal.txtContent.setTextColor(Color.parseColor("#DC4405"));
        fieldTicketNo = new HistoryDetailField(findViewById(R.id.item_ticket_no),R.string.page_o1_00_00_00_ticket_no);
        fieldTicketNo.txtContent.setTypeface(null,Typeface.NORMAL);
        fieldTicketType = new HistoryDetailField(findViewById(R.id.item_ticket_type),R.string.page_o1_00_00_00_ticket_type);
        fieldTicketType.txtContent.setTypeface(null,Typeface.NORMAL);
        fieldTicketCost = new HistoryDetailField(findViewById(R.id.item_ticket_cost),R.string.page_o1_00_00_00_ticket_cost);
        fieldTicketCost.txtContent.setTypeface(null,Typeface.NORMAL);

    }

    /**
     * Formats an amount with no decimals and negates it for returns: a cost of 150 goes to the
     * formatter as 150 for a sale and as -150 for a return.
     */
    private String getCost(boolean isReturn, float cost){
        if(!isReturn) return Utils.doubleToStringNoDecimal(cost);
        else return Utils.doubleToStringNoDecimal(-cost);
    }
    protected void setData(TransactionDetail transactionDetail){

        // A missing trade type makes toLowerCase throw; the catch logs it and the detail is shown
        // as a sale.
        boolean isReturn = false;
       try {
           if(transactionDetail.getTradeType().toLowerCase().equals("return")){
               isReturn = true;
           }
       }catch (Exception ex){
           ex.printStackTrace();
       }


        txtInvoiceTitle.setText(mInfo.getDisplayName());
        txtInvoiceDate.setText(mInfo.getDisplayDate());
        // invoice field data
        for (TransactionDetail.Detail detail: transactionDetail.getDetail() ) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_cost_field_underline,null);

            HistoryDetailField field = new HistoryDetailField(view,0);
            field.txtNum.setText("X "+detail.getQty());
            field.txtNum.setVisibility(View.VISIBLE);
            field.txtTitle.setText(detail.getName());
            field.txtContent.setText(getCost(isReturn,detail.getAmount())+getString(R.string.dollar_text));
            llProduct.addView(view);

        }

        // Invoiced payments are added to the product list after the items, and their amount is
        // negated before getCost. A payment of 100 therefore reads as -100 on a sale and as 100 on
        // a return.
        if(transactionDetail.getPaymentInfo() != null && transactionDetail.getPaymentInfo().getInvoiced() != null){
            for (TransactionDetail.PaymentInfo.Payment payment : transactionDetail.getPaymentInfo().getInvoiced()){
                View view = LayoutInflater.from(this).inflate(R.layout.item_cost_field_underline,null);
                HistoryDetailField field = new HistoryDetailField(view,0);
                field.txtTitle.setText(payment.getPaymentName());
                field.txtContent.setText(getCost(isReturn,-payment.getAmount())+getString(R.string.dollar_text));
                llProduct.addView(view);
            }
        }

        //--- invoice field data



        TransactionDetail.Invoice invoice = transactionDetail.getInvoice();

        // Subtotal, total and ticket cost all show the same invoice cost. Without an invoice,
        // these rows keep whatever text the layout gives them.
        if(invoice != null){
            fieldSubtotal.txtContent.setText(getCost(isReturn,invoice.getInvoiceCost())+getString(R.string.dollar_text));
            fieldTotal.txtContent.setText(getCost(isReturn,invoice.getInvoiceCost())+getString(R.string.dollar_text));
            fieldTicketNo.txtContent.setText(invoice.getInvoiceNo());

            String ticketType = invoice.getInvoiceType();
            // A non-empty vehicle is appended in parentheses, so type A with vehicle B reads
            // "A(B)".
            if(!TextUtils.isEmpty(invoice.getInvoiceVehicle())) ticketType+="("+invoice.getInvoiceVehicle()+")";
            fieldTicketType.txtContent.setText(ticketType);
            fieldTicketCost.txtContent.setText(getCost(isReturn,invoice.getInvoiceCost())+getString(R.string.dollar_text));

        }

        // payment field
        if(transactionDetail.getPaymentInfo() != null && transactionDetail.getPaymentInfo().getUninvoiced() != null){
            // Uninvoiced payments go into the separate payment list. They use the plain row layout
            // and a normal typeface, and their amounts are signed by getCost alone, unlike the
            // invoiced payments above.
            for (TransactionDetail.PaymentInfo.Payment payment : transactionDetail.getPaymentInfo().getUninvoiced() ) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_cost_field,null);
                HistoryDetailField field = new HistoryDetailField(view,0);
                field.txtContent.setTypeface(null, Typeface.NORMAL);
                field.txtTitle.setText(payment.getPaymentName());
                field.txtContent.setText(getCost(isReturn,payment.getAmount())+getString(R.string.dollar_text));
                llPayment.addView(view);

            }

        }
        //bonus field
        TransactionDetail.Bonus bonus = transactionDetail.getBonus();
        // Bonus figures fill format strings. With no bonus, the whole bonus block is hidden rather
        // than showing empty values.
        if(bonus != null){
            txtCostPointPlus.setText(getString(R.string.page_o1_00_00_00_point_plus_format,Utils.doubleToStringNoDecimal(bonus.getAddBonus())));
            txtCostPointMinus.setText(getString(R.string.page_o1_00_00_00_point_minus_format,Utils.doubleToStringNoDecimal(bonus.getMinusBonus())));
            txtOriginPoint.setText(getString(R.string.page_o1_00_00_00_point_origin_format,Utils.doubleToStringNoDecimal(bonus.getBeforeBonus())));
            txtPointCount.setText(getString(R.string.page_o1_00_00_00_point_count,Utils.doubleToStringNoDecimal(bonus.getAfterBonus())));

        }else{
            llBonus.setVisibility(View.GONE);
        }
        // message field
        if(TextUtils.isEmpty(transactionDetail.getMessage())) llMessage.setVisibility(View.GONE);
        else llMessage.setVisibility(View.VISIBLE);

        txtMessage.setText(transactionDetail.getMessage());
    }


    /**
     * Shows progress and sends the authenticated detail request for mInfo's id on the io
     * scheduler. The reply is handled on the main thread so views can be touched, and the
     * subscription is kept in the inherited mDisposables.
     */
    private void getTransactionDetail(){
        showProgress(true);
        mDisposables.add( ApiService.getInstance().getApi().getMemberCostDetail( AuthDetailRequest.getRequest(this, mInfo.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((transactionDetailResponse, throwable) -> {
                    showProgress(false);
                    // Progress is hidden before the result check so it also clears on errors.
                    // setData runs only when handleResultSuccess returns true.
                    if(!handleResultSuccess(transactionDetailResponse,throwable)) return;

                    setData(transactionDetailResponse.getResult());

                }));
    }
}
