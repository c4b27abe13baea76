/*
 * Shows the member's card number as text, a QR code and a barcode, and lets the user share it.
 * onCreateView binds the views and starts the card request. The response picks one card into
 * memberCardInfo, and setData encodes both images off the main thread before setting them on the
 * views. The share button does nothing until a card has been chosen.
 */
package com.obvarel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.obvarel.app.R;
import com.obvarel.app.network.ApiService;
import com.obvarel.app.network.data.MemberCardInfo;
import com.obvarel.app.network.request.DefaultRequest;
import com.obvarel.app.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberCardFragment extends BaseFragment {
    @BindView(R.id.image_qrcode)
    ImageView imageQrcode;

    @BindView(R.id.image_barcode)
    ImageView imageBarcode;

    @BindView(R.id.txt_barcode)
    TextView txtBarcode;

    @OnClick(R.id.btn_share_code)
    void onClickShare() {
        // memberCardInfo stays null until the card request succeeds with at least one card.
        if (memberCardInfo == null) {
            return;
        }
        Utils.share(getContext(), getString(R.string.share_member_text_format, memberCardInfo.getCardNumber()));
    }

    /**
     * Shared by the request callback, setData and the share click; null means no card is known
     * yet.
     */
    MemberCardInfo memberCardInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_card, container, false);
        ButterKnife.bind(this, view);
        doApiGetMemberCards();
        return view;
    }

    public static MemberCardFragment getInstance() {
        MemberCardFragment fragment = new MemberCardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setData() {
        if (memberCardInfo == null) {
            return;
        }
        // Encoding runs on the io scheduler. Both bitmaps travel as one Object array, so the
        // main-thread step sets them together.
        getDisposable().add(Observable.just(memberCardInfo.getCardNumber())
                .map(s -> {
                    Bitmap qrBitmap = QRCodeEncoder.syncEncodeQRCode(s, Utils.dp2px(getContext(), 145));
                    // Sizes are converted from dp: the QR code uses 145 dp and the barcode 282 by
                    // 82 dp.
                    Bitmap barcodeBitmap = QRCodeEncoder.syncEncodeBarcode(s, Utils.dp2px(getContext(), 282), Utils.dp2px(getContext(), 82), 0);
                    return new Object[]{qrBitmap, barcodeBitmap};
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmaps -> {
                    Bitmap qrBitmap = (Bitmap) bitmaps[0];
                    Bitmap barcodeBitmap = (Bitmap) bitmaps[1];
                    imageQrcode.setImageBitmap(qrBitmap);
                    imageBarcode.setImageBitmap(barcodeBitmap);
                    txtBarcode.setText(memberCardInfo.getCardNumber());
                }));
    }

    private void doApiGetMemberCards() {
        getDisposable().add(ApiService.getInstance().getApi().getMemberCard(DefaultRequest.getRequest(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((baseResult, throwable) -> {
                    // On failure the callback returns here and memberCardInfo keeps its previous
                    // value.
                    if (!handleResultSuccess(baseResult, throwable)) {
                        return;
                    }
                    // The first card whose kind equals the fixed string wins. If none matches, the
                    // first card in the list is used. An empty list leaves memberCardInfo null, so
                    // setData does nothing.
                    for (MemberCardInfo card : baseResult.getResult().getCards()) {
                        if ("\u96fb\u5b50\u6703\u54e1\u5361".equals(card.getCardKind())) {
                            memberCardInfo = card;
                            break;
                        }
                    }
                    if (memberCardInfo == null && baseResult.getResult().getCards().size() > 0) {
                        memberCardInfo = baseResult.getResult().getCards().get(0);
                    }
                    setData();
                }));
    }
}
