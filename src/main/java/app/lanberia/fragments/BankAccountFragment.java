/*
 * Shows the user's bank accounts in a list and routes the add, open and delete actions. A
 * presenter, built in onViewCreated with the injected webHelper, drives the screen through the
 * view callbacks: setupRecyclerView fills the list, removedItem drops a row and showLoading
 * toggles the spinner. Row taps reach the private navigation and dialog methods through the two
 * static helpers. The floating button opens a popup menu whose choices go to
 * PopupMenuClickListener. The presenter must exist before onResume, which the fragment lifecycle
 * ensures by running onViewCreated first.
 */
package app.lanberia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanberia.R;
import app.lanberia.activities.DialogActivity;
import app.lanberia.adapters.BankAccountAdapter;
import app.lanberia.model.Account2;
import app.lanberia.presenter.BankAccountPresenter;
import app.lanberia.view.BankAccountFragmentView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class BankAccountFragment extends BaseFragment implements BankAccountFragmentView,View.OnClickListener{

    private BankAccountAdapter adapter;

    private RecyclerView accountList;

    private FloatingActionButton addButton;

    private TextView emptyText;

    private ProgressBar progressBar;


    AlertDialog deleteDialog;
    BankAccountPresenter presenter;

    /**
     * Package-level static entry point, so listener classes in this package can open the account
     * form through the private navigateToAccountDetails.
     */
    static void showAccountDetails(BankAccountFragment fragment, String title, Account2 account) {
        fragment.navigateToAccountDetails(title, account);
    }

    /**
     * Same pattern for the private delete confirmation, passing the adapter position along so the
     * right row can be removed later.
     */
    static void showDeleteDialog(BankAccountFragment fragment, Account2 account, int position) {
        fragment.showDeleteConfirmDialog(account, position);
    }

    @Override
    public Activity getActivityName() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        // Only the floating add button is handled; any other view wired to this listener is
        // ignored.
        if(view.getId()==R.id.fab){
            PopupMenu popup = new PopupMenu(getContext(), view);
            popup.setOnMenuItemClickListener(new PopupMenuClickListener(this));
            popup.inflate(R.menu.menu_account_new);
            popup.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_bank_accounts, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume. The presenter is non-null here because onViewCreated has
        // already built it.
        presenter.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // webHelper must have been injected by the members injector before this runs, or the
        // presenter gets a null helper.
        presenter = new BankAccountPresenter(this,webHelper);
        presenter.initAuthenticator();
    }

    @Override
    public void removedItem(int position) {
        // Relies on setupRecyclerView having created the adapter first; position indexes the
        // adapter's current list.
        adapter.removeAccount(position);
    }

    @Override
    public void setupRecyclerView(ArrayList<Account2> accounts) {
        // A fresh adapter is built on each call, replacing any earlier adapter and the rows it
        // held.
        adapter = new BankAccountAdapter(getActivity(), accounts, new BankAccountClickListener(this));
        accountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountList.setAdapter(adapter);
        // The empty-state text is hidden whenever a list arrives, even when that list has no
        // entries.
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(Boolean b) {
        if (b)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showServerDialog() {
        DialogActivity.launchWithoutImage(getActivity());
    }

    @Override
    protected void bindViews(View view) {
        accountList = view.findViewById(R.id.contacts_view);
        progressBar = view.findViewById(R.id.progress);
        addButton = view.findViewById(R.id.fab);
        emptyText = view.findViewById(R.id.main_empty);

        addButton.setOnClickListener(this);
        setAnchorView(view.findViewById(R.id.layout));
    }

    /***
     * opens the account form with the given title and account
     */
    private void navigateToAccountDetails(String title, Account2 account) {

        Fragment fragment = new AddAccountFragment();
        Bundle bundle = new Bundle();
        // Both keys are read from string resources, so AddAccountFragment must look up the same
        // resources to recover the title and the serialized account.
        bundle.putString(getResources().getString(R.string.intent_activity_type), title);
        bundle.putSerializable(getResources().getString(R.string.account), account);
        fragment.setArguments(bundle);
        getDashboardActivity().showFragment(fragment,true);

    }

    /*** shows the confirmation dialog box before deleting the account ***/
    private void showDeleteConfirmDialog(final Account2 account, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.delete_contact_msg));
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.cancel), new DismissClickListener(this));

        // The positive button carries both the account and its position, so the delete listener
        // can act on the server record and the visible row together.
        builder.setPositiveButton(R.string.delete, new AccountDeleteClickListener(this,account,position));

        // Kept in a field rather than a local, so the dialog stays reachable from the fragment
        // after it is shown.
        deleteDialog = builder.create();
        deleteDialog.show();
    }

}
