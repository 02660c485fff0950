/*
 * Shows one remittance order in detail. showRemittanceDetails turns a Transaction into label-value
 * rows, then either shows a stored conversion rate, fetches one or shows only the status, adjusts
 * the buttons and adds doc1 attachment images. The other methods start network calls for details,
 * rate, purchase and cancellation; each turns on its own progress indicator first and passes this
 * presenter to a listener that handles the reply. remittance is set by showRemittanceDetails and
 * read by hideButtonsUnlessRial, so that must run first.
 */
package app.lanberia.presenter;

import android.content.Intent;
import android.net.Uri;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.ActivityEvent;
import app.lanberia.model.KeyValue;
import app.lanberia.model.Transaction;
import app.lanberia.networker.NetworkModule;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.FormatUtils;
import app.lanberia.view.RemittanceHistoryDetailsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RemittanceHistoryDetailsPresenter extends BasePresenter {
    /**
     * Reused across calls and cleared at the start of each showRemittanceDetails, so repeated
     * calls do not stack rows.
     */
    ArrayList<KeyValue> details = new ArrayList<>();
    RemittanceHistoryDetailsView view;
    WebHelper webHelper;
    /**
     * Passed with each attachment image, along with the order id and the slot name doc1.
     */
    String servicePath = "service/remittance";
    String remittanceId = "";
    Transaction remittance;

    public RemittanceHistoryDetailsPresenter(RemittanceHistoryDetailsView view, WebHelper webHelper) {
        this.view = view;
        this.webHelper = webHelper;
    }

    private void loadRate(String orderId) {
        view.showRateProgress(true);
        // Only the rate section's spinner is turned on; ConvertRateListener handles the reply.
        webHelper.getRemittanceRateInfo(orderId, new ConvertRateListener(this));
    }

    final void openLink(String url){
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "https://" + url));
view.getActivity().startActivity(browse);
    }

    public void loadRemittance(String orderId) {
        view.showMainProgress(true);
        // The main spinner covers the whole screen while the details load.
        webHelper.getRemittanceDetails(orderId, new MainProgressResponseListener(this));
    }

    public void purchaseRemittance(String orderId) {
        view.showButtonsProgress(true);
        // Uses the button spinner, like cancellation, since both act on the order's buttons.
        webHelper.purchaseRemittance(orderId, new GatewayResponseListener(this));
    }

    public void showRemittanceDetails(Transaction remittance) {
        // Old rows are dropped and the id and transaction are stored before anything else, so
        // later steps and hideButtonsUnlessRial see this order.
        details.clear();
        remittanceId = remittance.get_id();
        this.remittance = remittance;
        details.add(new KeyValue(view.getActivity().getResources().getString(R.string.ticket_num), remittance.get_id()));
        details.add(new KeyValue(view.getActivity().getResources().getString(R.string.w2c_currency), remittance.getDstAccount().getUnit()));
        // For an IRR destination the localized country string is shown instead of the account's
        // own country field.
        details.add(new KeyValue(view.getActivity().getResources().getString(R.string.bank_country),
                remittance.getDstAccount().getUnit().equals("IRR") ? view.getActivity().getResources().getString(R.string.ir) :
                        remittance.getDstAccount().getCountry()));

        // When the bank name is null the account title is shown under the same label.
        if (remittance.getDstAccount().getBank() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.bank_name), remittance.getDstAccount().getBank()));
        } else {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.bank_name), remittance.getDstAccount().getTitle()));
        }

        // Amount rows are added only when present; concatenating "" turns the number into text
        // before its digits are localized.
        if (remittance.getSrcAmount() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.amount_tobe_sent),
                    FormatUtils.localizeDigits(remittance.getSrcAmount() + "")));
        }

        if (remittance.getDstAmount() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.amount_tobe_received),
                    FormatUtils.localizeDigits(remittance.getDstAmount() + "")));
        }

        if (remittance.getDstAccount().getName() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.payee_full_name), remittance.getDstAccount().getName()));
        }

        // One account row is shown, with precedence swift, then card, then IBAN.
        if (remittance.getDstAccount().getSwift() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.swift_or_account_number), remittance.getDstAccount().getSwift()));
        } else if (remittance.getDstAccount().getCard() != null) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.swift_or_account_number), remittance.getDstAccount().getCard()));
        } else {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.swift_or_account_number), remittance.getDstAccount().getIban()));
        }

        // Persian gets a Jalali date, while other languages use the pattern month-abbreviation,
        // day, year, hours and minutes in the device's default locale.
        if (App.language.equals("fa")) {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.date),
                    FormatUtils.formatJalaliDate(remittance.getCreatedAt())));
        } else {
            details.add(new KeyValue(view.getActivity().getResources().getString(R.string.date),
                    new SimpleDateFormat("MMM dd yyyy HH:mm").format(remittance.getCreatedAt())));
        }

        // The view gets the list only after every row is added.
        view.setupRecyclerView(details);

        // With no remittance info the rate section is hidden. With a stored rate it is shown along
        // with the status. For a FAILED or CANCEL order without a rate only the status is shown,
        // and any other status starts a rate fetch.
        if (remittance.getRemittanceInfo() != null) {
            if (remittance.getRateInfo() != null) {
                view.showConvertRate(true, remittance.getRateInfo().getRateInfo());
                view.checkStatus(remittance.getStatus());
            } else {
                if (remittance.getStatus().equals("FAILED") || remittance.getStatus().equals("CANCEL")) {
                    view.checkStatus(remittance.getStatus());
                } else {
                    loadRate(remittance.get_id());
                }
            }
        } else {
            view.showConvertRate(false, null);
        }

        // Runs after the rate branch, since a shown rate may make the buttons visible.
        hideButtonsUnlessRial();

        // Each doc1 event gives a URL built from the base URL, the order id and the event id with
        // ".jpg", plus the app token as a query parameter.
        if (remittance.getAttachments() != null && remittance.getAttachments().getDoc1() != null && remittance.getAttachments().getDoc1().size() > 0) {
            for (ActivityEvent t : remittance.getAttachments().getDoc1()) {
                String src = NetworkModule.baseUrl + "order/service/remittance/" + remittance.get_id() + "/attachments/doc1/" + t.get_id() + ".jpg?token=" + App.token;
                view.addImageToCustomUpload(src, servicePath, remittanceId, "doc1");
            }
        }
    }

    /**
     * Buttons are hidden unless the source unit is IRR. Runs again after a rate has shown them.
     */
    void hideButtonsUnlessRial() {
        // The source account must be set, since its unit is read without a null check.
        if (!remittance.getSrcAccount().getUnit().equals("IRR")) {
            view.showButtons(false);
        }
    }

    /**
     * Shows the button spinner, then calls cancelOrder with the id. DeleteOrderResponseListener
     * handles the result.
     */
    public void confirmRemittance(String id) {
        view.showButtonsProgress(true);
        webHelper.cancelOrder(id, new DeleteOrderResponseListener(this));
    }

    public void clearDetails() {
    }
}
