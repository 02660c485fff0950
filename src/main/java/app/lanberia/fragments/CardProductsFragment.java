/*
 * Lists card products in a vertical RecyclerView and sends the two bottom buttons to other
 * screens. bindViews sets the title and action button, builds the products list and wires both
 * buttons. Only after that does it create the adapter, giving it the list and a
 * CreditCardClickListener that holds this fragment. The left button opens MyCreditCardsFragment.
 * The right one logs a select-content event before opening CreditCardHistoryFragment.
 */
package app.lanberia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.CreditCardAdapter;
import app.lanberia.model.ProductItem;

import java.util.ArrayList;

public class CardProductsFragment extends BaseFragment implements View.OnClickListener {


    CreditCardAdapter adapter;
    RecyclerView productList;
    TextView secondaryButton, primaryButton;
    ArrayList<ProductItem> products;

    /**
     * Replaces products with a new list on each call, so any adapter built earlier keeps the old
     * list.
     */
    private void loadProducts() {
        products = new ArrayList<>();
        ProductItem giftPhysical, travelCard, giftVirtual, travelCardByName, travelCardByNameEur;
        giftPhysical = new ProductItem("giftPhysical", getString(R.string.gift_editions), 20, 50, 1000, 50, getString(R.string.card_description_1));
        travelCard = new ProductItem("travelCard", getString(R.string.traveller_card), 80, 100, 5000, 100, getString(R.string.card_description_2));
        giftVirtual = new ProductItem("giftVirtual", getString(R.string.gift_photo), 10, 25, 500, 25, getString(R.string.card_description_3));
        // The by-name travel cards are built but not offered in the list.
        travelCardByName = new ProductItem("travelCardByName", getString(R.string.traveller_card_anonymous), 180, 100, 150000, 100, "");
        travelCardByNameEur = new ProductItem("travelCardByNameEUR", getString(R.string.traveller_card_anonymous_eur), 155, 113, 33715, 100, "");
        // The display order is virtual gift, physical gift, then travel card, which differs from
        // the order the items are built in.
        products.add(giftVirtual);
        products.add(giftPhysical);
        products.add(travelCard);
    }

    @Override
    protected void bindViews(View parent) {
        titleView.setText(getResources().getString(R.string.my_cards));
        productList = parent.findViewById(R.id.recyclerView3);
        secondaryButton = parent.findViewById(R.id.buttonLeft);
        primaryButton = parent.findViewById(R.id.buttonRight);
        productList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        showActionButton(rootView, getResources().getString(R.string.details));
        // Must run before the adapter is created below, because the adapter receives the products
        // field as it stands at that moment.
        loadProducts();
        setAnchorView(parent.findViewById(R.id.anchorView));
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        // The click listener holds this fragment, so product taps can reach it.
        adapter = new CreditCardAdapter(getActivity(), products, new CreditCardClickListener(this));
        productList.setAdapter(this.adapter);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_products, container, false);
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids are handled. Any other view gets no action.
        switch (view.getId()) {
            case R.id.buttonLeft:
            getDashboardActivity().showFragment(new MyCreditCardsFragment(),true);
            break;

            case R.id.buttonRight:
                // The click is logged before the history screen is shown.
                analyticsLogger.logSelectContent(getString(R.string.histroy), getString(R.string.description));
                        getDashboardActivity().showFragment(new CreditCardHistoryFragment(), true);
                break;
        }
    }


}
