/*
 * Handles a delivery-date pick from DeliveryDateAdapter: stores the chosen position on
 * OrderWithLinkDetailsFragment, recomputes its total price and shows the result.
 */
package app.lanberia.fragments;

import app.lanberia.R;
import app.lanberia.adapters.DeliveryDateAdapter;
import app.lanberia.model.DeliveryOption;
import app.lanberia.utils.FormatUtils;

class DeliveryDateSelectListener implements DeliveryDateAdapter.OnItemSelected {
    final OrderWithLinkDetailsFragment fragment;

    DeliveryDateSelectListener(OrderWithLinkDetailsFragment orderWithLinkDetailsFragment) {
        this.fragment = orderWithLinkDetailsFragment;
    }

    @Override
    public void onItemSelect(DeliveryOption deliveryOption, int position) {
        this.fragment.selectedOption = position;
        OrderWithLinkDetailsFragment orderWithLinkDetailsFragment = this.fragment;
        OrderWithLinkDetailsFragment orderWithLinkDetailsFragment2 = this.fragment;
        // Total = product price + customs + transport of the chosen delivery option
        orderWithLinkDetailsFragment.totalPrice = Double.parseDouble(orderWithLinkDetailsFragment2.order.getPurchaseInfo().getProductPrice()) + Double.parseDouble(deliveryOption.getCustomsCost()) + Double.parseDouble(deliveryOption.getTransportCost());
        // For example, price "100", customs "20.5" and transport "15" give 135.5, shown as "135.5"
        // plus the toman string after localizeDigits. parseDouble throws if any of the three
        // strings is null or not numeric.
        this.fragment.totalText.setText(FormatUtils.localizeDigits(String.valueOf(this.fragment.totalPrice) + " " + this.fragment.getResources().getString(R.string.shop_toman)));
    }
}
