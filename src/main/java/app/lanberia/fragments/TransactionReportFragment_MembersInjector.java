/*
 * Dagger members injector for TransactionReportFragment. It fills the fragment's package-private
 * webHelper field with a fresh provider.get() result on each injectMembers call. A null fragment
 * is rejected with a NullPointerException before anything is set, and onCreateView injects through
 * the app component before it uses webHelper.
 */
package app.lanberia.fragments;

import app.lanberia.networker.WebHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionReportFragment_MembersInjector implements MembersInjector<TransactionReportFragment> {
    private final Provider<WebHelper> provider;

    public TransactionReportFragment_MembersInjector(Provider<WebHelper> webHelperProvider) {
        provider = webHelperProvider;
    }

    public static MembersInjector<TransactionReportFragment> create(Provider<WebHelper> webHelperProvider) {
        return new TransactionReportFragment_MembersInjector(webHelperProvider);
    }

    @Override
    public void injectMembers(TransactionReportFragment transactionReportFragment) {
        if (transactionReportFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            transactionReportFragment.webHelper = provider.get();
        }
    }
}
