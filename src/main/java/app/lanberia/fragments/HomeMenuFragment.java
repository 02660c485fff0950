/*
 * Home menu screen with four square cards, each of which logs an analytics event and then pushes a
 * different screen onto the dashboard activity. bindViews caches the dashboard activity and wires
 * every card to onClick, so it must run after onCreateView has inflated fragment_home_menu. The
 * credit and card options open RialGiftCardFragment and CardProductsFragment. The product and link
 * cards both reopen OrderBookPurchaseFragment through one shared args bundle, passing a different
 * URL under the screen_type key.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lanberia.R;
import app.lanberia.activities.DashboardActivity;
import app.lanberia.view.custom.CustomSquareCardView;

public class HomeMenuFragment extends BaseFragment
        implements View.OnClickListener {

    /**
     * Cast from getActivity in bindViews; if another activity hosts this fragment, the cast throws
     * ClassCastException.
     */
    DashboardActivity dashboardActivity;

    private CustomSquareCardView firstCard, secondCard, thirdCard, fourthCard;

    /**
     * argsBundle and linkFragment serve the product and link cards, which differ only in the URL
     * stored under screen_type.
     */
    Bundle argsBundle = new Bundle();

    /**
     * Reassigned before each show in onClick, so the instance made here only fills the field until
     * the first product or link tap.
     */
    OrderBookPurchaseFragment linkFragment = new OrderBookPurchaseFragment();

    @Override
    protected void bindViews(View view) {
        dashboardActivity = (DashboardActivity)getActivity();
        titleView.setText(getResources().getString(R.string.mihe));
        firstCard = view.findViewById(R.id.home_menu_card_view_link);
        secondCard = view.findViewById(R.id.home_menu_card_view_credit);
        thirdCard = view.findViewById(R.id.home_menu_card_view_product);
        fourthCard = view.findViewById(R.id.home_menu_card_view_card);
        firstCard.setOnClickListener(this);
        secondCard.setOnClickListener(this);
        thirdCard.setOnClickListener(this);
        fourthCard.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; the caller adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_home_menu, container, false);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The switch matches card ids against R.id constants, and a click from any other view
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.home_menu_card_view_credit:
                analyticsLogger.logSelectContent(
                        getString(R.string.state_event), getString(R.string.state_home_rial));
                // Each card reports to two sinks: analyticsLogger with a category and item string,
                // and analyticsTracker with the screen title.
                analyticsTracker.trackEvent(
                        getResources().getString(R.string.title_recharge_rial_credit));
                dashboardActivity.showFragment(new RialGiftCardFragment(), true);
                break;
            case R.id.home_menu_card_view_card:
                analyticsLogger.logSelectContent(
                        getString(R.string.state_event), getString(R.string.state_home_cg));
                analyticsTracker.trackEvent(getResources().getString(R.string.title_credit_card_gift));
                dashboardActivity.showFragment(new CardProductsFragment(), true);
                break;
            case R.id.home_menu_card_view_product:
                analyticsLogger.logSelectContent(
                        getString(R.string.state_event), getString(R.string.state_home_product));
                analyticsTracker.trackEvent(getResources().getString(R.string.title_book_purchase));
                // Clearing first drops the URL left by the previous tap. A shown fragment can't be
                // shown again once it has been left, so each tap gets a new one.
                argsBundle.clear();
                linkFragment = new OrderBookPurchaseFragment();
                argsBundle.putString(getResources().getString(R.string.screen_type),
                        getResources().getString(R.string.product_link_url));
                linkFragment.setArguments(argsBundle);
                dashboardActivity.showFragment(linkFragment, true);
                break;
            case R.id.home_menu_card_view_link:
                analyticsLogger.logSelectContent(
                        getString(R.string.state_event), getString(R.string.state_home_link));
                analyticsTracker.trackEvent(getResources().getString(R.string.title_link_purchase));

                // Same reset-and-recreate step as the product card, but the bundle carries the
                // loading URL instead.
                argsBundle.clear();
                linkFragment = new OrderBookPurchaseFragment();
                argsBundle.putString(getResources().getString(R.string.screen_type),
                        getResources().getString(R.string.url_to_show_loading));
                linkFragment.setArguments(argsBundle);
                dashboardActivity.showFragment(linkFragment, true);
                break;
        }
    }

}
