/*
 * Shows a bottom sheet with the details of one link order, passed under the "ITEM" argument, and
 * lets the user cancel it, buy it with a chosen delivery option, or open its link. When the order
 * carries purchase info, bindOrder shows the prices and a delivery option list, and the action
 * area stays visible only while the status contains PENDING. Without purchase info, the price,
 * extra and action areas are all hidden. Cancel and purchase both hide the content behind the
 * progress bar and pass the reply to separate listener objects. A purchase sends selectedOption,
 * which starts at the first option.
 */
package app.lanberia.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.adapters.DeliveryDateAdapter;
import app.lanberia.model.DeliveryOption;
import app.lanberia.model.ServiceOrder;
import app.lanberia.utils.FormatUtils;
import app.lanberia.utils.ScreenMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderWithLinkDetailsFragment extends BaseBottomSheetFragment implements View.OnClickListener {

  private TextView titleText;
  TextView totalText;
  private TextView idText;
  private TextView quantityText;
  private TextView statusText;
  private TextView priceText;
  private TextView linkText;
  private TextView dateText;
  private LinearLayout extraLayout;
  private LinearLayout infoLayout;
  private RecyclerView dateList;
  private NestedScrollView scrollView;
  ConstraintLayout contentLayout;
  ProgressBar progressBar;
  DeliveryDateAdapter dateAdapter;
  /**
   * Index of the chosen delivery option sent with a purchase. setupRecyclerView sets it back to 0
   * with the check on the first option, as one sheet serves every order.
   */
  int selectedOption = 0;

  /**
   * Product price plus the customs and transport costs of the first logistic option, set in
   * bindOrder.
   */
  Double totalPrice;
  /**
   * The order read from the arguments; the cancel, purchase and link clicks read its id, service
   * and link.
   */
  ServiceOrder order;

  /**
   * Receiver set by setDetailsCallBack.
   */
  DetailsCallBack callback;

  /**
   * SUCCESS matches anywhere in the status, while PENDING, PENDING2 and CANCEL must match exactly;
   * PENDING and PENDING2 share the pending label, and any other status leaves the text unchanged.
   */
  private void checkStatus(String status) {
    if (status.contains("SUCCESS")) {
      statusText.setText(getResources().getString(R.string.activity_order_status_details_success));
    } else if (status.equals("PENDING")) {
      statusText.setText(getResources().getString(R.string.activity_order_status_details_pending));
    } else if (status.equals("PENDING2")) {
      statusText.setText(getResources().getString(R.string.activity_order_status_details_pending));
    } else if (status.equals("CANCEL")) {
      statusText.setText(getResources().getString(R.string.activity_order_status_details_canceled));
    }
  }

  /**
   * Needs at least one option because the first is checked; an empty list throws
   * IndexOutOfBoundsException at get(0).
   */
  private void setupRecyclerView(ArrayList<DeliveryOption> options) {
    dateList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    options.get(0).setChecked(true);
    selectedOption = 0;
    dateAdapter = new DeliveryDateAdapter(options, new DeliveryDateSelectListener(this));
    dateList.setAdapter(dateAdapter);
  }

  /**
   * Hides the content and shows the progress bar until OrderCancelResponseListener handles the
   * reply; the request carries only the order id.
   */
  private void cancelOrder() {
    progressBar.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    webHelper.cancelOrder(order.get_id(), new OrderCancelResponseListener(this));
  }

  /**
   * Sends the order's service, its id and the index of the selected delivery option; with the
   * second option selected, 1 is sent.
   */
  private void purchaseOrder() {
    progressBar.setVisibility(View.VISIBLE);
    contentLayout.setVisibility(View.GONE);
    webHelper.submitProductOrder(order.getService(), order.get_id(), selectedOption,
      new OrderPurchaseResponseListener(this));
  }

  /**
   * Clicks from any other id fall through with no action.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cancelButton:
        cancelOrder();
        break;
      case R.id.purchaseButton:
        purchaseOrder();
        break;
      case R.id.closeButton:
        dismiss();
        break;
      case R.id.linkText:
        openLink(order.getLink());
        break;
    }
  }

  @Override
  protected void setupViews() {
  }

  /**
   * The scroll view is made focusable in touch mode and takes focus before its descendants, and
   * its scrollbar is kept from fading.
   */
  @Override
  protected void initViews(View view) {
    progressBar = view.findViewById(R.id.progressBar);
    linkText = view.findViewById(R.id.linkText);
    extraLayout = view.findViewById(R.id.extraLayout);
    infoLayout = view.findViewById(R.id.infoLayout);
    titleText = view.findViewById(R.id.titleText);
    contentLayout = view.findViewById(R.id.contentLayout);
    quantityText = view.findViewById(R.id.quantityText);
    statusText = view.findViewById(R.id.statusText);
    priceText = view.findViewById(R.id.priceText);
    totalText = view.findViewById(R.id.totalPriceText);
    idText = view.findViewById(R.id.idTextView);
    dateText = view.findViewById(R.id.dateTimeText);
    dateList = view.findViewById(R.id.deliveryDate);
    scrollView = view.findViewById(R.id.scrollView);
    scrollView.setFocusableInTouchMode(true);
    scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    scrollView.setScrollbarFadingEnabled(false);
    view.findViewById(R.id.cancelButton).setOnClickListener(this);
    linkText.setOnClickListener(this);
    view.findViewById(R.id.purchaseButton).setOnClickListener(this);
    view.findViewById(R.id.closeButton).setOnClickListener(this);
    setContentView(view.findViewById(R.id.coordinatorLayout));
  }

  private void bindOrder(final ServiceOrder order) {
    // hide view for payment or show payment options
    if (order.getPurchaseInfo() != null) {
      // The product price gets a trailing space before its digits are localized, and the cost
      // description is then appended.
      priceText.setText(FormatUtils.localizeDigits(order.getPurchaseInfo().getProductPrice() + " ") +
        getResources().getString(R.string.fragment_order_with_link_details_cost_description));
      // For example, price "100", customs "5" and transport "10" give 115.0, shown with its
      // decimal part; a non-numeric string throws NumberFormatException.
      totalPrice = Double.parseDouble(order.getPurchaseInfo().getProductPrice())
        + Double.parseDouble(order.getPurchaseInfo().getLogisticOptions().get(0).getCustomsCost())
        + Double.parseDouble(order.getPurchaseInfo().getLogisticOptions().get(0).getTransportCost());
      totalText.setText(FormatUtils.localizeDigits(totalPrice
        + " " + getResources().getString(R.string.fragment_order_with_link_details_cost_description)));
      setupRecyclerView(order.getPurchaseInfo().getLogisticOptions());
      // The actions stay visible only while the status contains PENDING, so PENDING2 also keeps
      // them.
      if (!order.getStatus().contains("PENDING")) {
        contentLayout.setVisibility(View.GONE);
      }
    } else {
      // Without purchase info, the price, extra and action areas are all hidden.
      infoLayout.setVisibility(View.GONE);
      extraLayout.setVisibility(View.GONE);
      contentLayout.setVisibility(View.GONE);
    }
    checkStatus(order.getStatus());
    quantityText.setText(FormatUtils.localizeDigits("" + order.getQuantity()));
    idText.setText(order.get_id());
    titleText.setText(getResources().getString(R.string.fragment_order_with_link_details_title));
    linkText.setText(order.getLink());
    // For "fa", createdAt is shown as a Jalali date with localized digits. Other languages
    // format it with the device's default locale.
    if (App.language.equals("fa")) {
      dateText.setText(FormatUtils.formatJalaliDate(order.getCreatedAt()));
    } else {
      SimpleDateFormat writer = new SimpleDateFormat("MMM dd yyyy HH:mm");
      dateText.setText(writer.format(order.getCreatedAt()));
    }
  }

  private void openLink(String url) {
    Intent browse = new Intent(Intent.ACTION_VIEW);
    if (!url.startsWith("http")) {
      url = "https://" + url;
    }
    browse.setData(Uri.parse(url));
    startActivity(browse);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_with_link_details_module, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    // Without arguments nothing is bound and order stays null.
    if (bundle != null) {
      order = bundle.getParcelable("ITEM");
      bindOrder(order);
    }
  }

  public void setDetailsCallBack(DetailsCallBack callBack) {
    callback = callBack;
  }

  /**
   * Shows a titleless, cancelable dialog with the balance message, sized to the screen width minus
   * 72dp; for example, 1080 px at density 3 gives 1080 - 216 = 864 px. Its apply button is handed
   * to WalletChargeClickListener together with the dialog.
   */
  public void showBalanceDialog() {
    ScreenMetrics metrics = new ScreenMetrics(getActivity());
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.activity_order_payment_new_one_msg_module);
    Button applyButton = dialog.findViewById(R.id.applyButton);
    TextView msgText = dialog.findViewById(R.id.msgText);
    LinearLayout mainLayout = dialog.findViewById(R.id.mainLayout);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
    params.width = (int) (metrics.getWidthPixels() - metrics.dpToPx(72));
    mainLayout.setLayoutParams(params);
    msgText.setText(getResources().getString(R.string.activity_order_payment_dialog_balance));
    applyButton.setOnClickListener(new WalletChargeClickListener(this, dialog));
    dialog.show();
  }

  public interface DetailsCallBack {

    void onChargeWallet(String type);

    void onPurchaseOrder();

    void onCancelOrder();
  }
}
