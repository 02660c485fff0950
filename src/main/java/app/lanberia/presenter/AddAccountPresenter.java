/*
 * Drives the add-account screen. initAuthenticator creates the authenticator and loads the country
 * list. addAccount sends an Account2 through WebHelper, and AddAccountResponseListener reports the
 * reply to the view; that listener reads the authenticator field, so initAuthenticator must run
 * before a successful reply arrives.
 */
package app.lanberia.presenter;

import android.app.Activity;

import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.Account2;
import app.lanberia.model.Country;
import app.lanberia.networker.WebHelper;
import app.lanberia.utils.CountryRepository;
import app.lanberia.view.AddAccountView;

import java.util.ArrayList;

public class AddAccountPresenter extends BasePresenter {
    ArrayList<Country> countries = new ArrayList<Country>();
    AddAccountView view;
    Activity activity;
    WebHelper webHelper;
    AuthenticatorActivity authenticator;

    public AddAccountPresenter(AddAccountView view, WebHelper webHelper,Activity activity) {
        this.view = view;
        this.webHelper = webHelper;
        this.activity=activity;
    }


    public void initAuthenticator() {
        authenticator = new AuthenticatorActivity(activity);
        countries = new CountryRepository().getCountries(activity);

        // The first entry of the loaded list becomes the default, so an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        view.setDefaultCountry(countries.get(0));




    }

    public void addAccount(Account2 account) {
        // The indicator stays on until AddAccountResponseListener hides it, which happens for
        // every reply status.
        view.showLoading(true);
        webHelper.submitAccount(account,new AddAccountResponseListener(this));
    }
}
