/*
 * Shows a ticket order's entry-code area. bindDetail uses a TicketOrderDetail to pick one of three
 * states: the QR layout (with an optional face-recognition row and a static image URL), the no-QR
 * layout for proprietary tickets, or the whole view hidden. For mutable codes, showQrCode encodes
 * a string into a bitmap, swaps it in, resizes the image and rebuilds the tips text from the
 * detail stored by bindDetail, so bindDetail must run first. One listener, set through
 * setOnUpdateTvClickLisenter, receives taps on the tips row. The refresh icon animation only runs
 * once showQrCode has created it.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.tencent.qbar.QbarNative;
import com.bralera.yyn.R;
import com.bralera.yyn.model.TicketOrderFace;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

public class TicketOrderDetailQRCodeView extends LinearLayout {


    /**
     * Callback for taps on the tips row; the tapped view is passed through unchanged.
     */
    public interface OnTvClickListener {
        void onClick(View view);
    }

    AsyncImageView mQrcodeIv;

    AsyncImageView mFaceOneIv;

    TextView mTicketNumberTv;

    TextView mTicketNumberTwoTv;

    ConstraintLayout mQrCodeLayout;

    ConstraintLayout mNoQrCodeLayout;

    TextView mFaceCheck;

    TextView mTicketOrderDetailQrcodeTipsTv;

    ConstraintLayout ticket_order_detail_face_cl;

    TextView ticket_order_detail_input_face_check_out;

    LinearLayout ticket_order_detail_qrcode_tips_ll;

    ImageView ticket_order_detail_qrcode_refresh_iv;
    /**
     * Created lazily by the first showQrCode call; until then startRefreshAnimation and
     * stopRefreshAnimation do nothing.
     */
    RotateAnimation refreshAnimation;

    /**
     * Bitmap currently shown as the mutable QR code, kept so the next showQrCode call can recycle
     * it.
     */
    Bitmap qrCodeBitmap;
    /**
     * Last detail passed to bindDetail, null included; showQrCode reads the active code count from
     * it.
     */
    TicketOrderDetail detail;
    OnTvClickListener tvClickListener;


    public TicketOrderDetailQRCodeView(Context context) {
        this(context, null);
    }

    public TicketOrderDetailQRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketOrderDetailQRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 初始化视图
    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout, then fills the view fields from that tree; every view field is null before
        // this call.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_ticket_order_detail_qrcode, this, true));
    }

    public void bindDetail(TicketOrderDetail detail, String checkinCode) {
        this.detail = detail;
        // A null detail returns before any visibility change, so whatever the view showed last
        // stays on screen.
        if (detail == null) {
            return;
        }
        setVisibility(VISIBLE);

        if (detail.isShowQrCode()){
            mQrCodeLayout.setVisibility(View.VISIBLE);
            mNoQrCodeLayout.setVisibility(View.GONE);
            // The face row appears only when face recognition is supported and isMe is true; in
            // both other cases it is hidden.
            if (detail.supportFaceRecognition()){
                ticket_order_detail_face_cl.setVisibility(View.VISIBLE);
                if (detail.isMe()){
                    // A usable face needs a non-empty first image URL. Then the face is shown with
                    // darker text and the face-check prompt is hidden; otherwise the prompt shows,
                    // the text is lighter and the face image is hidden.
                    if (ListUtils.size(detail.getFaceKeys()) > 0 && !TextUtils.isEmpty(detail.getFaceKeys().get(0).getImage_url())){
                        showFaceOne(detail);
                        ticket_order_detail_input_face_check_out.setText(R.string.ticket_order_detail_brush_face_check_out);
                        ticket_order_detail_input_face_check_out.setTextColor(getContext().getResources().getColor(R.color.color_4a4a4a));
                        mFaceCheck.setVisibility(GONE);
                    }else {
                        ticket_order_detail_input_face_check_out.setText(R.string.ticket_order_detail_input_face_check_out);
                        ticket_order_detail_input_face_check_out.setTextColor(getContext().getResources().getColor(R.color.color_9b9b9b));
                        mFaceCheck.setVisibility(VISIBLE);
                        mFaceOneIv.setVisibility(GONE);
                    }

                }else {
                    ticket_order_detail_face_cl.setVisibility(GONE);
                }

            }else {
                ticket_order_detail_face_cl.setVisibility(GONE);
            }
            showTicketNumber(detail);
            // Only immutable codes are loaded from a URL here; mutable ones are drawn later
            // through showQrCode.
            if(detail.isImMutableQrCode()) {
                mQrcodeIv.setUrl(detail.getImageUrl());
            }
        }else {
            // 如果不支持二维码 可能是自有票
            if (detail.isProprietaryTrading()){
                mQrCodeLayout.setVisibility(View.GONE);
                mNoQrCodeLayout.setVisibility(VISIBLE);
                showTicketNumberTwo(detail);
            }else {
                // 隐藏整个view
                setVisibility(GONE);
            }
        }
    }

    private void showTicketNumberTwo(TicketOrderDetail detail){
        // Colors and bolds the first (digits of count + 1) characters. For count 3, endIndex is 2,
        // so characters 0 and 1 are styled; the offsets assume the format string starts with the
        // count.
        final String string = getContext().getString(R.string.ticket_order_detail_use_tips_format_two,detail.getCount(),detail.getUsedCount());
        int endIndex = String.valueOf(detail.getCount()).length() + 1;
        final SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")),0, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTicketNumberTwoTv.setText(spannableString);
    }

    private void showTicketNumber(TicketOrderDetail detail){
        final String string = getContext().getString(R.string.ticket_order_detail_use_tips_format,detail.getCount(),detail.getUsedCount());
        // Styles from index 4 up to (digits of count + 6). For count 12, endIndex is 8, so
        // characters 4 to 7 are styled; the fixed 4 and 6 depend on where the format string puts
        // the count, so changing that string means changing these numbers.
        int endIndex = String.valueOf(detail.getCount()).length() + 6;
        final SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")),4, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTicketNumberTv.setText(spannableString);
    }



    private                             ClickableSpan clickableSpan   = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (tvClickListener != null){
                tvClickListener.onClick(widget);
            }
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {

        }
    };


    private Bitmap encodeQrCode(String input) {
        // Encodes a square that is 175dp converted to pixels; the result may be null, which
        // showQrCode checks before displaying it.
        int widthPixels = (int) DisplayUtil.dpToPixelsFloat(175);
        int heightPixels = widthPixels;
        return QbarNative.encode(input, widthPixels, heightPixels, 12, 3, "UTF-8", Color.WHITE);
    }

    /**
     * Target of the face-check text, which the binding class wires with a debounced click
     * listener.
     */
    protected void inputPhoto() {
        UniQrCodeActivity.startIntent(getContext(), 1);
    }


    public void setOnUpdateTvClickLisenter(OnTvClickListener onTvClickLisenter){
        this.tvClickListener = onTvClickLisenter;
    }

    @NonNull
    private SpannableStringBuilder buildMutableQrCodeTips(String mutableQrCodeCount) {
        final String origin = getContext().getString(R.string.ticket_order_detail_mutable_qrcode_use_tips, mutableQrCodeCount);
        final SpannableStringBuilder builder = new SpannableStringBuilder(origin);
        final ForegroundColorSpan countColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.common_app_main_color));
        // Colors the last two characters of the formatted text, where the count sits, whatever the
        // count's length.
        builder.setSpan(countColorSpan, builder.length() - 2, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The appended text is bolded from the old end to the new end, so it does not overlap the
        // colored span.
        int boldSpanStart = builder.length();
        builder.append(getContext().getString(R.string.ticket_order_detail_mutable_qrcode_capture_invalide));
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, boldSpanStart, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows the seconds left before the QR code refreshes itself.
     */
    public void setCountdownText(String seconds) {
        // Looks the countdown text up by id on every call and does nothing if the layout has no
        // such view.
        TextView countdownTv = findViewById(R.id.ticket_order_detail_qrcode_countdown_tv);
        if (countdownTv != null) {
            countdownTv.setText(getContext().getString(R.string.ticket_order_detail_qrcode_countdown, seconds));
        }
    }

    public void showMutableQrCodeTips(String activeQrCodeNum) {
        mTicketOrderDetailQrcodeTipsTv.setText(buildMutableQrCodeTips(activeQrCodeNum));
    }

    public void startRefreshAnimation(){
        // Both null checks make a call before showQrCode has built the animation, or after unbind
        // cleared the icon, a no-op.
        if (ticket_order_detail_qrcode_refresh_iv != null && refreshAnimation != null){
            ticket_order_detail_qrcode_refresh_iv.startAnimation(refreshAnimation);
        }
    }

    public void stopRefreshAnimation(){
        if (ticket_order_detail_qrcode_refresh_iv != null && refreshAnimation != null){
            refreshAnimation.cancel();
        }
    }

    private void showFaceOne(TicketOrderDetail detail){
        String faceUrl = "";
        // Keeps the first face with a non-empty image URL: the loop stops at the next non-empty
        // URL after one is stored. For URLs ["", a, b], faceUrl ends as a.
        for (TicketOrderFace ticketOrderFace : detail.getFaceKeys()) {
            if (!TextUtils.isEmpty(ticketOrderFace.getImage_url())){
                if (!TextUtils.isEmpty(faceUrl)){
                    break;
                }else {
                    faceUrl = ticketOrderFace.getImage_url();
                }

            }
        }
        if (!TextUtils.isEmpty(faceUrl)){
            final Object tag = mFaceOneIv.getTag();
            // 仅在尚未设置过头像时加载
            if (tag == null){
                mFaceOneIv.setUrl(faceUrl);
                mFaceOneIv.setTag(faceUrl);
            }
            mFaceOneIv.setVisibility(VISIBLE);
        }else {
            mFaceOneIv.setVisibility(GONE);
        }
    }

    public void showQrCode(String qrCode){
        mQrCodeLayout.setVisibility(VISIBLE);
        // One full turn about the icon's center every 1000 ms, repeated until cancelled; built
        // once and reused by later calls.
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setFillAfter(false);
            refreshAnimation.setRepeatCount(Animation.INFINITE);
            refreshAnimation.setDuration(1000);
        }
        // Taps on the whole tips row go to the same external listener; the click listener is
        // replaced on every call.
        ticket_order_detail_qrcode_tips_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvClickListener != null){
                    tvClickListener.onClick(v);
                }
            }
        });
        mNoQrCodeLayout.setVisibility(GONE);
        // Times the encode and logs the elapsed milliseconds.
        long startTimeMillis = System.currentTimeMillis();
        Bitmap bitmap = encodeQrCode(qrCode);
        ErrorLogger.log("QrCodeBitmap cost : %d", (System.currentTimeMillis() - startTimeMillis));
        if (bitmap != null) {
            mQrcodeIv.setAdjustViewBounds(true);
            mQrcodeIv.setImageBitmap(bitmap);
        }
        ticket_order_detail_qrcode_refresh_iv.setVisibility(VISIBLE);
        ticket_order_detail_qrcode_refresh_iv.animate().cancel();
        // 内存管理
        if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
            qrCodeBitmap.recycle();
        }
        // 修改二维码和文字之间的距离
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mQrcodeIv.getLayoutParams();
        params.width = params.height = (int) DisplayUtil.dpToPixelsFloat(200);
        params.bottomMargin = 0;
        params.topMargin = 0;
        mQrcodeIv.setLayoutParams(params);

        // Likewise requires the tips text to sit in a LinearLayout; only its top margin is
        // cleared.
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) mTicketOrderDetailQrcodeTipsTv.getLayoutParams();
        params5.topMargin = 0;
        mTicketOrderDetailQrcodeTipsTv.setLayoutParams(params5);

        // Needs bindDetail to have stored a non-null detail first, or this throws a
        // NullPointerException.
        mTicketOrderDetailQrcodeTipsTv.setText(buildMutableQrCodeTips(detail.getActiveQrcodeNum()));
        qrCodeBitmap = bitmap;
    }
}
