/*
 * Shows up to four payment methods for either a deposit or a withdrawal and opens the screen for
 * the chosen one. onViewCreated reads the order type from the "type" argument, compares it with
 * the activity_main_type_swift string, and fills the buttons and titles through one of two setup
 * methods. onClick repeats the same comparison to choose between deposit and withdrawal screens,
 * so orderType must be set before any click. The deposit layout hides the fourth button, which the
 * withdrawal layout uses for cash.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.view.custom.CustomButtonItem;

public class OrderTypeFragment extends BaseFragment implements View.OnClickListener {

  /**
   * The four option buttons; bindViews finds them and routes their clicks here, and the setup
   * methods fill in their hints, default text, type labels and icons.
   */
  CustomButtonItem firstItem;
  CustomButtonItem secondItem;
  CustomButtonItem thirdItem;
  CustomButtonItem fourthItem;

  private TextView titleText;
  /**
   * Order type taken from the arguments; a match with activity_main_type_swift selects the deposit
   * layout and branches, and any other value selects the withdrawal ones.
   */
  private String orderType;


  /**
   * Fills the deposit layout: bank, card and IBAN options that all use the deposit default text,
   * the fourth button hidden, and the deposit header in titleText.
   */
  private void setupTypeOne() {
    fourthItem.setVisibility(View.GONE);
    firstItem.setHint(getResources().getString(R.string.app_deposit_iran_name));
    titleView.setText(getResources().getString(R.string.activity_main_type_swift));
    firstItem.setTypeDefault(getString(R.string.activity_main_type_deposit_default));
    firstItem.setType(getResources().getString(R.string.activity_order_payment_bank_iran));
    firstItem.setImage(R.drawable.ic_bank_iran);

    secondItem.setHint(getResources().getString(R.string.app_deposit_card_name));
    secondItem.setTypeDefault(getString(R.string.activity_main_type_deposit_default));
    secondItem.setType(getResources().getString(R.string.activity_order_payment_card));
    secondItem.setImage(R.drawable.ic_card);

    thirdItem.setHint(getResources().getString(R.string.app_deposit_iban_name));
    thirdItem.setTypeDefault(getString(R.string.activity_main_type_deposit_default));
    thirdItem.setType(getResources().getString(R.string.activity_order_payment_iban));
    thirdItem.setImage(R.drawable.ic_sheba);

    titleText.setText(getResources().getString(R.string.fragment_deposit_header));

  }

  /**
   * Fills the withdrawal layout with bank, cash, card and IBAN options and makes the fourth button
   * visible. Cash uses activity_deposit_type_default, while the other three use
   * activity_main_type_default.
   */
  private void setupTypeTwo() {
    titleView.setText(getResources().getString(R.string.activity_withdraw_iran_title));
    firstItem.setHint(getResources().getString(R.string.activity_main_type_withdraw_bank_name));
    firstItem.setTypeDefault(getString(R.string.activity_main_type_default));
    firstItem.setType(getResources().getString(R.string.activity_order_payment_bank_iran));
    firstItem.setImage(R.drawable.ic_bank_iran);

    fourthItem.setHint(getResources().getString(R.string.activity_main_type_withdraw_cash_name));
    fourthItem.setTypeDefault(getString(R.string.activity_deposit_type_default));
    fourthItem.setType(getResources().getString(R.string.activity_order_payment_cash));
    fourthItem.setImage(R.drawable.ic_hand_money);
    fourthItem.setVisibility(View.VISIBLE);

    secondItem.setHint(getResources().getString(R.string.activity_main_type_withdraw_card_name));
    secondItem.setTypeDefault(getString(R.string.activity_main_type_default));
    secondItem.setType(getResources().getString(R.string.activity_order_payment_card));
    secondItem.setImage(R.drawable.ic_card);

    thirdItem.setHint(getResources().getString(R.string.activity_main_type_withdraw_sheba_name));
    thirdItem.setTypeDefault(getString(R.string.activity_main_type_default));
    thirdItem.setType(getResources().getString(R.string.activity_order_payment_iban));
    thirdItem.setImage(R.drawable.ic_sheba);

    titleText.setText(getResources().getString(R.string.fragment_withdraw_header));
  }

  /**
   * Binds the views and sends all four buttons to onClick, which tells them apart by view id.
   */
  @Override
  protected void bindViews(View rootView) {
    firstItem = rootView.findViewById(R.id.firstItem);
    fourthItem = rootView.findViewById(R.id.fourthItem);
    secondItem = rootView.findViewById(R.id.secondItem);
    thirdItem = rootView.findViewById(R.id.thirdItem);
    titleText = rootView.findViewById(R.id.titleTextView);
    firstItem.setOnClickListener(this);
    secondItem.setOnClickListener(this);
    thirdItem.setOnClickListener(this);
    fourthItem.setOnClickListener(this);
  }
  @Override
  public void onClick(View view) {
    // Each option logs its hint and its method to analytics, then opens its screen. Deposit
    // branches log the method under the deposit page title, and withdrawal branches under
    // activity_deposit_type.
    switch (view.getId()) {
      case R.id.fourthItem:
        // Cash is only offered for withdrawals
        if (!orderType.equals(getResources().getString(R.string.activity_main_type_swift))) {
          // The cash branch opens its screen directly, without any analytics call.
          activity.showFragment(new WithdrawCashFragment(), true);
        }
        break;
      case R.id.firstItem:
        if (orderType.equals(getResources().getString(R.string.activity_main_type_swift))) {
          analyticsTracker.trackEvent(getString(R.string.activity_deposit_iran_bank_hint));
          analyticsLogger.logSelectContent(getString(R.string.activity_deposit_page_title),
            getString(R.string.activity_order_method_bank_iran));
          activity.showFragment(new PlaceholderFragment(), true);
        } else {
              analyticsTracker.trackEvent(getString(R.string.activity_withdraw_iran_bank_hint));
              analyticsLogger.logSelectContent(getString(R.string.activity_deposit_type),
                getString(R.string.activity_order_method_bank_iran));
              activity.showFragment(new WithdrawIrBankFragment(), true);
        }
        break;
      case R.id.secondItem:
        if (orderType.equals(getResources().getString(R.string.activity_main_type_swift))) {
          analyticsTracker.trackEvent(getString(R.string.activity_deposit_card_hint));
          analyticsLogger.logSelectContent(getString(R.string.activity_deposit_page_title),
            getString(R.string.activity_order_method_card));
          activity.showFragment(new DepositFragment(), true);
        } else {
              analyticsTracker.trackEvent(getString(R.string.activity_withdraw_card_hint));
              analyticsLogger.logSelectContent(getString(R.string.activity_deposit_type),
                getString(R.string.activity_order_method_card));
              activity.showFragment(new WithdrawIrBankFragment(), true);
        }
        break;
      case R.id.thirdItem:
        if (orderType.equals(getResources().getString(R.string.activity_main_type_swift))) {
          analyticsTracker.trackEvent(getString(R.string.activity_deposit_iban_hint));
          analyticsLogger.logSelectContent(getString(R.string.activity_deposit_page_title),
            getString(R.string.activity_order_method_iban));
          activity.showFragment(new DepositFragment2(), true);
        } else {
              analyticsTracker.trackEvent(getString(R.string.activity_withdraw_iban_hint));
              analyticsLogger.logSelectContent(getString(R.string.activity_deposit_type),
                getString(R.string.activity_order_method_iban));
              // Withdrawal by IBAN goes to WithdrawSwiftFragment, while deposit by IBAN goes to
              // DepositFragment2.
              activity.showFragment(new WithdrawSwiftFragment(), true);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Only inflates the layout; the views are bound in bindViews and filled in onViewCreated.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_main_module_type, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Host activity, cast in onViewCreated; onClick uses it to show the chosen screen, so the cast
   * throws ClassCastException if the host is not a DashboardActivity.
   */
  DashboardActivity activity;

  /**
   * The setup methods write to the option buttons and titleText, so those views must already be
   * bound when this runs; the header action button gets the deposit or withdrawal type header to
   * match the layout.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    activity = (DashboardActivity) getActivity();
    Bundle bundle = getArguments();
    if (bundle != null) {
      orderType = bundle.getString("type");
    }
    if (orderType.equals(getResources().getString(R.string.activity_main_type_swift))) {
      showActionButton(rootView, getResources().getString(R.string.activity_deposit_type_header));
      setupTypeOne();
    } else {
      showActionButton(rootView, getResources().getString(R.string.activity_withdraw_type_header));
      setupTypeTwo();
    }
  }
}
