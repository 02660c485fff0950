/*
 * Lists the user's saved cards. onViewCreated builds a MyCardsPresenter with webHelper and calls
 * refresh right away. The presenter then reports back through showLoading and updateCards.
 * bindViews sets the title and attaches a vertical layout manager before any adapter exists, so
 * updateCards only needs to set the adapter.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.adapters.MyCreditCardAdapter;
import app.lanberia.model.Payment;
import app.lanberia.presenter.MyCardsPresenter;
import app.lanberia.view.MyMasterCardsView;

import java.util.ArrayList;

public class MyCreditCardsFragment extends BaseFragment implements MyMasterCardsView{

    RecyclerView cardList;
    TextView emptyText;
    ProgressBar progressBar;
    MyCreditCardAdapter adapter;
    MyCardsPresenter presenter;

    @Override
    protected void bindViews(View view) {
        titleView.setText(getResources().getString(R.string.my_cards_title));
        cardList = view.findViewById(R.id.recycler_view_gift_cards);
        progressBar = view.findViewById(R.id.progress);
        emptyText = view.findViewById(R.id.main_empty);
        setAnchorView(view.findViewById(R.id.layout));
        // The layout manager is set once here; updateCards swaps only the adapter.
        cardList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new MyCardsPresenter(this,webHelper);
        // Loading starts as soon as the view exists, so showLoading may be called before the
        // fragment resumes.
        presenter.refresh();
    }

    @Override
    public void showLoading(Boolean loading) {
        // The list and the progress bar are shown in turn, never both at once.
        if (loading)
        {
            progressBar.setVisibility(View.VISIBLE);
            cardList.setVisibility(View.GONE);
        }
        else{
            progressBar.setVisibility(View.GONE);
            cardList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateCards(ArrayList<Payment> data) {
        // For an empty result only the empty text is shown; the previous adapter, if any, stays
        // attached.
        if (data.size()==0) {
            this.emptyText.setVisibility(View.VISIBLE);
        } else {
            this.emptyText.setVisibility(View.GONE);
            // A new adapter is built for each non-empty result, with a click listener bound to
            // this fragment.
            adapter = new MyCreditCardAdapter(getContext(), data,new CreditCardItemClickListener(this));
            cardList.setAdapter(adapter);
        }
    }

}
