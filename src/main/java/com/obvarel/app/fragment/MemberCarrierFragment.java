/*
 * Shows the member's carrier code as a barcode image with its text, or a hint and a setting button
 * when no code is stored. The code is read from the member info cached by SharedPreferenceUtil.
 * onResume draws whatever is cached. onCreateView also asks the host activity to refresh member
 * info and draws again once that call reports done. setData encodes the bitmap on an IO thread and
 * updates the views on the main thread.
 */
package com.obvarel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.obvarel.app.BaseActivity;
import com.obvarel.app.R;
import com.obvarel.app.activity.member.CarrierEditActivity;
import com.obvarel.app.network.data.Member;
import com.obvarel.app.utils.SharedPreferenceUtil;
import com.obvarel.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 會員資料 -> 載具
 */
public class MemberCarrierFragment extends BaseFragment {

    @BindView(R.id.image_barcode)
    ImageView imageBarcode;
    @BindView(R.id.txt_barcode)
    TextView txtBarcode;
    @BindView(R.id.btn_setting)
    Button btnSetting;
    @BindView(R.id.txt_no_carrier_hint)
    TextView txtNoCarrierHint;

    public MemberCarrierFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_carrier, container, false);
        ButterKnife.bind(this, view);
        // The request is asynchronous, so onResume draws the cached value first and onDone redraws
        // it after the refresh.
        getData();
        return view;
    }

    /**
     * The arguments Bundle is left empty; the fragment reads nothing from it.
     */
    public static MemberCarrierFragment getInstance() {
        MemberCarrierFragment fragment = new MemberCarrierFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void getData() {
        getBaseActivity().doApiGetMemberInfo(new BaseActivity.Callback() {
            @Override
            public void onDone() {
                // onDone receives no result, so the refreshed data is read back from the
                // SharedPreferenceUtil cache.
                Member.MemberInfo info = SharedPreferenceUtil.getInstance(getContext()).getMember().getMemberInfo();
                if (info == null) {
                    return;
                }
                setData(info.getInvoiceInfo());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Member.MemberInfo info = SharedPreferenceUtil.getInstance(getContext()).getMember().getMemberInfo();
        if (info == null) {
            return;
        }
        setData(info.getInvoiceInfo());
    }

    public void setData(String barcode) {
        // Null and "" both count as no carrier. The image is cleared with resource 0, and the
        // setting button and hint are shown.
        if (TextUtils.isEmpty(barcode)) {
            imageBarcode.setImageResource(0);
            txtBarcode.setText("");
            btnSetting.setVisibility(View.VISIBLE);
            txtNoCarrierHint.setVisibility(View.VISIBLE);
        } else {
            txtNoCarrierHint.setVisibility(View.GONE);
            // Kept with the activity's requests, so it is dropped when the screen closes.
            getDisposable().add(Observable.just(barcode)
                    .map(input -> {
                        // The bitmap size is fixed at 282 by 82 dp, converted through Utils.dp2px.
                        int width = Utils.dp2px(getContext(), 282);
                        int height = Utils.dp2px(getContext(), 82);
                        Bitmap bitmap = QRCodeEncoder.syncEncodeBarcode(input, width, height, 0);
                        // The bitmap is wrapped in a one-element array to reach the main thread
                        // and is unwrapped in the subscriber.
                        return new Object[]{bitmap};
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(objects -> {
                        Bitmap bitmap = (Bitmap) objects[0];
                        imageBarcode.setImageBitmap(bitmap);
                        txtBarcode.setText(barcode);
                    }, Throwable::printStackTrace));
        }
    }

    @OnClick(R.id.btn_setting)
    void onClickSetting() {
        // When the user comes back, onResume redraws from the cache.
        launchClass(CarrierEditActivity.class);
    }
}
