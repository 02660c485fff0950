/*
 * Bottom sheet that shows the receipt of a transfer, or of a deposit or withdraw record, taken
 * from its arguments. onViewCreated reads TYPE. TRANSACTION shows a Transfer2 through
 * showTransferDetails. Any other type takes a Transaction2 and either fetches it from the server
 * or shows it at once through showDepositDetails. Both paths write to views that initViews
 * assigns, so initViews has to run first. On cancel or close, setupViews uses BACK_TYPE to decide
 * whether to dismiss, stay, or bring the dashboard back to MainFragment.
 */
package app.lanberia.fragments;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Transaction2;
import app.lanberia.model.Transfer2;
import app.lanberia.model.User;
import app.lanberia.networker.ErrorCodeMapper;
import app.lanberia.networker.NetworkModule;
import app.lanberia.utils.FileSharer;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.JwtDecoder;
import app.lanberia.utils.PermissionHandler;
import app.lanberia.utils.ViewScreenshot;
import app.lanberia.view.custom.CircularImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TransactionDetailsFragment extends BaseBottomSheetFragment {
    TextView idText,amountText,dateText,statusText,titleText,feeText,statusDescriptionText;
    TextView labelOne,labelTwo,labelThree,labelFour,extraText;
    Button actionButton;
    LinearLayout headerLayout,bottomSectionLayout,contentLayout;
    NestedScrollView scrollView;
    ConstraintLayout loadingLayout;
    TextView ownNameText,ownPhoneText,partyPhoneText,partyNameText;
    LinearLayout partyRow, extraRow,topSectionLayout;
    ViewScreenshot screenshotHelper;
    FileSharer fileSharer;
    ErrorCodeMapper errorCodeMapper;
    CircularImageView partyAvatar,ownAvatar;
    PermissionHandler permissionHandler;
    /**
     * Holds the BACK_TYPE argument. It stays empty when that argument is missing, which sends
     * setupViews on to its MainFragment check.
     */
    String backType="";
    TextView reasonText,rateInfoText,reasonLabel;
    LinearLayout reasonRow,feeRow,rateRow;
    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
    /**
     * The pattern "0.#" with US symbols always uses a dot separator and drops a zero fraction, so
     * 3.0 prints as "3" and 12.5 as "12.5".
     */
    DecimalFormat amountFormat = new DecimalFormat("0.#", formatSymbols);

    private int retryLimit = 3;

    /**
     * DONE dismisses the sheet. The history fragment tag, or a MainFragment already on screen,
     * leaves the dashboard as it is. Anything else shows a new MainFragment without adding it to
     * the back stack flag.
     */
    @Override
    protected void setupViews() {
        if(backType.equals("DONE")){
            dismiss();
        }else if(backType.equals(getString(R.string.historyFragmentTag))){

        }else if(getDashboard().getCurrentFragment() instanceof MainFragment){

        }else {
            getDashboard().showFragment(new MainFragment(), false);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the sheet, for example by back press or an outside tap, takes the same
        // routing as the close button.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_details, container, false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to permissionHandler, which onViewCreated creates.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Allows up to 8 fraction digits, so 0.123456789 prints as "0.12345679".
        amountFormat.setMaximumFractionDigits(8);
        screenshotHelper = new ViewScreenshot();
        fileSharer = new FileSharer();
        errorCodeMapper = new ErrorCodeMapper();
        permissionHandler = new PermissionHandler();

        Bundle args = getArguments();
        if(args != null){
            // BACK_TYPE is copied only when present. Otherwise backType keeps its empty default.
            if(args.getString("BACK_TYPE") != null){
                backType = args.getString("BACK_TYPE");
            }
            // TYPE is read without a null check, so the arguments must carry it whenever they
            // exist.
            if(args.getString("TYPE").equals("TRANSACTION")) {
                showTransferDetails((Transfer2) args.getParcelable("DATA"));
            }else {
                // Records that are not transfers hide the top and bottom sections and use the fund
                // deposit title.
                topSectionLayout.setVisibility(View.GONE);
                bottomSectionLayout.setVisibility(View.GONE);
                titleText.setText(getResources().getString(R.string.fund_deposit));
                Transaction2 item = args.getParcelable("DATA");
                // The status "getFromServer" marks a record whose details must be loaded first.
                // Its own type is passed on, and fetchAndShow upper-cases that type for
                // showStatus.
                if(item.getStatus().equals("getFromServer")) {
                    fetchAndShow(item.get_id(), item.getType());
                }else {
                    // Here the TYPE argument itself is the type, so showStatus compares it with
                    // WITHDRAW exactly as given.
                    showDepositDetails(item, args.getString("TYPE"));
                }
            }
        }

        // The action button goes through StoragePermissionClickListener, which holds this
        // fragment.
        actionButton.setOnClickListener(new StoragePermissionClickListener(this));
    }

    @Override
    protected void initViews(View root) {
        titleText = root.findViewById(app.lanberia.R.id.titleText);
        statusDescriptionText = root.findViewById(app.lanberia.R.id.statusTextTwo);
        reasonLabel = root.findViewById(app.lanberia.R.id.textView18);
        reasonRow = root.findViewById(app.lanberia.R.id.row_reason);
        rateRow = root.findViewById(app.lanberia.R.id.row_rate);
        feeRow = root.findViewById(app.lanberia.R.id.row_fee);
        reasonText = root.findViewById(app.lanberia.R.id.reasonText);
        rateInfoText = root.findViewById(app.lanberia.R.id.rateInfoText);

        ownNameText = root.findViewById(app.lanberia.R.id.ownNameText);
        ownPhoneText = root.findViewById(app.lanberia.R.id.ownPhoneText);

        partyPhoneText = root.findViewById(app.lanberia.R.id.partyPhoneText);
        partyNameText = root.findViewById(app.lanberia.R.id.partyNameText);
        partyAvatar = root.findViewById(app.lanberia.R.id.partyAvatar);
        ownAvatar = root.findViewById(app.lanberia.R.id.ownAvatar);

        topSectionLayout = root.findViewById(app.lanberia.R.id.centerLayout);
        bottomSectionLayout = root.findViewById(app.lanberia.R.id.bottomSectionLayout);
        partyRow = root.findViewById(app.lanberia.R.id.party_row);
        extraRow = root.findViewById(app.lanberia.R.id.row_extra);
        idText = root.findViewById(app.lanberia.R.id.idText);
        dateText = root.findViewById(app.lanberia.R.id.dateText);
        amountText = root.findViewById(app.lanberia.R.id.amountText);
        feeText = root.findViewById(app.lanberia.R.id.feeText);
        statusText = root.findViewById(app.lanberia.R.id.statusTextOne);
        labelOne = root.findViewById(app.lanberia.R.id.labelOneText);
        labelTwo = root.findViewById(app.lanberia.R.id.labelTwoText);
        extraText = root.findViewById(app.lanberia.R.id.labelTextExtra);
        labelThree = root.findViewById(app.lanberia.R.id.labelThreeText);
        labelFour = root.findViewById(app.lanberia.R.id.labelTextMihers);
        actionButton = root.findViewById(app.lanberia.R.id.starButton);

        headerLayout = root.findViewById(app.lanberia.R.id.headerLayout);
        scrollView = root.findViewById(app.lanberia.R.id.scrollView);

        contentLayout = root.findViewById(app.lanberia.R.id.contentLayout);
        loadingLayout = root.findViewById(app.lanberia.R.id.loadingLayout);
        // showError anchors its Snackbar to the content view.
        setContentView(root);
        // The close button uses the same routing as cancelling the sheet, then dismisses it.
        root.findViewById(app.lanberia.R.id.closeButton).setOnClickListener(v -> {
            setupViews();
            dismiss();
        });

    }


    /**
     * Hides the content and shows the loading layout while the record is fetched. The type is
     * passed to the listener along with the request, in capitals as showStatus reads it.
     */
    private void fetchAndShow(String id, String type) {
        contentLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        webHelper.getTransactionDetails(type, id, new ReceiptResponseListener(this, type.toUpperCase(Locale.US)));
    }

    /**
     * Matches substrings in the order PENDING, FAILED, SUCCESS, so the first match wins. For
     * example, "PENDING_SUCCESS" shows as pending. Only type WITHDRAW gets the withdraw texts, and
     * every other type gets the deposit texts. An unknown status is shown as it is, and the
     * description text is left unchanged.
     */
    private void showStatus(String status, String type) {
        if (status.contains("PENDING")) {
            statusText.setText(getResources().getString(R.string.status_pending));
            statusDescriptionText.setText(type.equals("WITHDRAW") ?
                    getResources().getString(R.string.withdraw_status_pending) :
                    getResources().getString(R.string.deposit_status_pending));
        } else if (status.contains("FAILED")) {
            statusText.setText(getResources().getString(R.string.status_failed));
            statusDescriptionText.setText(type.equals("WITHDRAW") ?
                    getResources().getString(R.string.withdraw_status_failed) :
                    getResources().getString(R.string.deposit_status_failed));
        } else if (status.contains("SUCCESS")) {
            statusText.setText(getResources().getString(R.string.status_success));
            statusDescriptionText.setText(type.equals("WITHDRAW") ?
                    getResources().getString(R.string.withdraw_status_success) :
                    getResources().getString(R.string.deposit_status_success));
        } else {
            statusText.setText(status);
        }
    }

    /**
     * Fills the receipt rows for a deposit or withdraw record with id, amount, date and status.
     * The fee row is hidden, and the reason and rate rows appear only when the record carries
     * them.
     */
    void showDepositDetails(Transaction2 item, String type) {
        labelOne.setText(R.string.id);
        labelTwo.setText(R.string.amount);
        labelThree.setText(R.string.status);
        idText.setText(item.get_id());
        // A positive amount takes priority over the lanberia value. If neither is set, the amount
        // text keeps its layout value.
        if(item.getAmount() != null && item.getAmount() > 0) {
            // The amount goes through toEnglishDigits, parseDouble and amountFormat, and only then
            // are its digits localised. A withdraw is labelled in mihers, while other types use
            // the item's own unit. For example, amount 2.50 with unit U becomes "2.5 U" before
            // localising.
            amountText.setText(FormatUtils.localizeDigits(String.valueOf(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits(item.getAmount() + ""))) + " " + (item.getType().equals("withdraw") ? getResources().getString(R.string.mihers) : item.getUnit()))));
        }else if(item.getLanberia() != null) {
            amountText.setText(FormatUtils.localizeDigits(String.valueOf(amountFormat.format(Double.parseDouble(FormatUtils.toEnglishDigits(item.getLanberia() + ""))) + " " + getResources().getString(R.string.mihers))));
        }
        feeRow.setVisibility(View.GONE);
        dateText.setText(FormatUtils.formatTimestamp(item.getCreatedAt()));
        showStatus(item.getStatus(), type);
        // The reason row is hidden first, so it shows only when a reason exists.
        reasonRow.setVisibility(View.GONE);
        if (item.getReason() != null) {
            reasonRow.setVisibility(View.VISIBLE);
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText(item.getReason());

            // The label depends on the exact status. FAILED gets the bank reason label, SUCCESS
            // gets the support reason label, and any other status keeps the layout's label.
            if (item.getStatus().equals("FAILED")) {
                reasonLabel.setText(R.string.bank_reason);
            } else if (item.getStatus().equals("SUCCESS")) {
                reasonLabel.setText(R.string.support_reason);
            }
        }
        // The rate row is made visible only here. Otherwise its visibility is whatever the layout
        // sets.
        if(item.getRateInfo() != null) {
            rateRow.setVisibility(View.VISIBLE);
            rateInfoText.setText(item.getRateInfo().getMessage());
        }
    }


    /**
     * Fills the receipt for a transfer. The direction decides which side is which. When the user
     * sent the transfer, the other party fills the party fields and the user's own profile fills
     * the own fields. When it was received, the two are swapped. The user's profile comes from the
     * JWT payload of App.token, parsed into a User with Gson.
     */
    private void showTransferDetails(Transfer2 item) {
        labelOne.setText(getResources().getString(R.string.transfer_id));
        labelTwo.setText(getResources().getString(R.string.sending_fee));
        labelThree.setText(R.string.fee);
        partyRow.setVisibility(View.GONE);
        statusDescriptionText.setVisibility(View.GONE);
        titleText.setText(R.string.successful_transfer);
        idText.setText(item.getId());
        // Amount and fee are shown as raw values with localised digits and do not use
        // amountFormat.
        amountText.setText(FormatUtils.localizeDigits(String.valueOf(item.getAmount())));
        feeText.setText(FormatUtils.localizeDigits(String.valueOf(item.getFee())));
        dateText.setText(FormatUtils.formatTimestamp(item.getTimestamp()));
        if (item.getSent()) {
            if (item.getParty().getName() != null) {
                partyNameText.setText(item.getParty().getName() != null ? item.getParty().getName() : "");
            }

            if (item.getParty().getPhone() != null) {
                partyPhoneText.setText(FormatUtils.localizeDigits(item.getParty().getPhone()));
            }

            if(item.getParty().get_id() != null) {
                // The avatar URL is the base URL plus avatar/<id>.jpg, and the placeholder shows
                // until the image loads.
                com.squareup.picasso.RequestCreator request = Picasso.with(getContext()).load(Uri.parse(NetworkModule.baseUrl + "avatar/" + item.getParty().get_id() + ".jpg"));
                request.placeholder(R.drawable.profile_img_large);
                request.into(partyAvatar);
            }

            // A failure while decoding or parsing the token, or a null profile, is caught and
            // printed, and the own fields keep their layout values.
            try {
                String profile = JwtDecoder.decodeJwtPayload(App.token);
                User user = new Gson().fromJson(profile, User.class);
                ownNameText.setText(user.getProfile().getName() + " " + user.getProfile().getFamily());
                ownPhoneText.setText(FormatUtils.localizeDigits(user.getPhone()));

                // The user's avatar is loaded only when hasDoc1 is set. The cached copy is
                // invalidated first, so a new image at the same URL is fetched again.
                if(user.getProfile().getHasDoc1()) {
                    String imgUrl = NetworkModule.baseUrl + "avatar/" + user.get_id() + ".jpg";
                    Picasso.with(getContext()).invalidate(Uri.parse(imgUrl));
                    com.squareup.picasso.RequestCreator request = Picasso.with(getContext()).load(Uri.parse(imgUrl));
                    request.placeholder(R.drawable.profile_img_large);
                    request.error(R.drawable.profile_img_large);
                    request.into(ownAvatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For a received transfer, the sender fills the own fields here, and the user's
            // profile fills the party fields below.
            if (item.getParty().getName() != null) {
                ownNameText.setText(item.getParty().getName());
            }

            if (item.getParty().getPhone() != null) {
                ownPhoneText.setText(FormatUtils.localizeDigits(item.getParty().getPhone()));
            }

            if(item.getParty().get_id() != null) {
                com.squareup.picasso.RequestCreator request = Picasso.with(getContext()).load(Uri.parse(NetworkModule.baseUrl + "avatar/" + item.getParty().get_id() + ".jpg"));
                request.placeholder(R.drawable.profile_img_large);
                request.into(ownAvatar);
            }

            try {
                String profile = JwtDecoder.decodeJwtPayload(App.token);
                User user = new Gson().fromJson(profile, User.class);
                partyNameText.setText(user.getProfile().getName() + " " + user.getProfile().getFamily());
                partyPhoneText.setText(FormatUtils.localizeDigits(user.getPhone()));

                // Uses the same cache-invalidating load as the sent case, but into the party
                // avatar.
                if(user.getProfile().getHasDoc1()) {
                    String imgUrl = NetworkModule.baseUrl + "avatar/" + user.get_id() + ".jpg";
                    Picasso.with(getContext()).invalidate(Uri.parse(imgUrl));
                    com.squareup.picasso.RequestCreator request = Picasso.with(getContext()).load(Uri.parse(imgUrl));
                    request.placeholder(R.drawable.profile_img_large);
                    request.error(R.drawable.profile_img_large);
                    request.into(partyAvatar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
