/*
 * Screen where the user types an amount and gets a QR image to share. Each edit of amountInput
 * goes through AmountKeyListener to the RequestPresenter, which reports back through the
 * RequestView methods: showLoading swaps spinner and image, and updateQr posts the bitmap to the
 * UI thread. The share button first asks the presenter for storage permission, and the permission
 * result is forwarded to the presenter. share reveals qrContainer before handing qrImage to
 * FileSharer, and onResume hides the container again.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lanberia.R;
import app.lanberia.presenter.RequestPresenter;
import app.lanberia.utils.FileSharer;
import app.lanberia.view.RequestView;
import app.lanberia.view.custom.CustomEditText;

public class QrCodeFragment extends BaseFragment implements RequestView, View.OnClickListener {

    RequestPresenter qrPresenter;
    FileSharer shareUtils;

    CustomEditText amountInput;
    ImageView qrImage;
    private Button shareButton;
    View loadingView;

    LinearLayout qrContainer;
    private ConstraintLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qr_code_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shareUtils = new FileSharer();
        titleView.setText(getResources().getString(R.string.qr_pay));

        // The presenter receives webHelper at construction, and initPermissionHandler is called
        // straight after.
        qrPresenter = new RequestPresenter(this, webHelper);
        qrPresenter.initPermissionHandler();
    }

    @Override
    protected void bindViews(View v) {
        rootLayout = v.findViewById(R.id.layoutRoot);
        amountInput = v.findViewById(R.id.qr_code_user_input);
        qrImage = v.findViewById(R.id.qr_code_image);
        shareButton = v.findViewById(R.id.submitBtn);
        loadingView = v.findViewById(R.id.loading_view);
        qrContainer=v.findViewById(R.id.invoice_container);

        // This watcher drives QR generation from every edit of the amount.
        amountInput.addTextChangedListener(new AmountKeyListener(this));

        setAnchorView(rootLayout);
        shareButton.setOnClickListener(this);
        shareButton.setText(getResources().getString(R.string.btn_share_qr_code));
        shareButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_media_share, 0, 0, 0);
        showActionButton(rootView, getResources().getString(R.string.refer_friend_how_to_friend));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume, so the container is visible only after share has run.
        qrContainer.setVisibility(View.GONE);
    }

    @Override
    public void share() {
        qrContainer.setVisibility(View.VISIBLE);
        shareUtils.shareImageView(getActivity(), qrImage);
    }

    @Override
    public void showLoading(Boolean b) {
        // true shows the loader in place of the image; false restores the image and hides the
        // loader.
        if (b) {
            loadingView.setVisibility(View.VISIBLE);
            qrImage.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            qrImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateQr(final Bitmap b) {
        // Posting through runOnUiThread lets updateQr be called from any thread, but getActivity
        // must not be null when it is called.
        getActivity().runOnUiThread(new QrBitmapUpdater(this, b));
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Only the share button is handled, and it starts with a storage-permission request rather
        // than sharing straight away.
        switch (v.getId()) {
            case R.id.submitBtn:
                qrPresenter.requestStoragePermission(getActivity(), this);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the presenter that asked for permission decides what happens
        // next.
        qrPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
