/*
 * Wires the app's dependencies by hand. A Gson and a Retrofit built from it are each cached for
 * the life of the component, and a WebHelper provider built from both feeds one members injector
 * per screen class. App builds one component in onCreate through the Builder. All wiring happens
 * at once in initialize, so each later inject call only hands its argument to a prepared injector.
 */
package app.lanberia;

import app.lanberia.activities.BaseActivity;
import app.lanberia.activities.BaseActivityMembersInjector;
import app.lanberia.activities.BaseDrawerActivity;
import app.lanberia.activities.BaseDrawerActivityMembersInjector;
import app.lanberia.activities.SplashScreenActivity;
import app.lanberia.activities.WebHelperInjector;
import app.lanberia.fragments.BankAccountFragment;
import app.lanberia.fragments.BankAccountFragmentMembersInjector;
import app.lanberia.fragments.BaseBottomSheetFragment;
import app.lanberia.fragments.BaseBottomSheetFragment_MembersInjector;
import app.lanberia.fragments.BaseFragment;
import app.lanberia.fragments.BaseFragment_MembersInjector;
import app.lanberia.fragments.DepositHistoryFragment;
import app.lanberia.fragments.PhoneDocumentFragment;
import app.lanberia.fragments.PhoneDocumentWebHelperInjector;
import app.lanberia.fragments.ProfileEditFragment;
import app.lanberia.fragments.ProfileEditFragment_MembersInjector;
import app.lanberia.fragments.TransactionReportFragment;
import app.lanberia.fragments.TransactionReportFragment_MembersInjector;
import app.lanberia.fragments.WebHelperMembersInjector;
import app.lanberia.fragments.WithdrawHistoryFragment;
import app.lanberia.fragments.WithdrawHistoryFragment_MembersInjector;
import app.lanberia.networker.GsonFactory;
import app.lanberia.networker.NetworkModule;
import app.lanberia.networker.RetrofitFactory;
import app.lanberia.networker.WebHelper;
import app.lanberia.networker.WebHelperFactory;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements App.DaggerComponent {
  /**
   * Each provider in this chain is built from the ones above it, so initialize must create them in
   * this order.
   */
  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<WebHelper> webHelperProvider;

  private MembersInjector<BaseActivity> activityInjector;

  private MembersInjector<BaseFragment> baseFragmentInjector;

  private MembersInjector<PhoneDocumentFragment> phoneDocumentInjector;

  private MembersInjector<BankAccountFragment> bankAccountInjector;

  private MembersInjector<SplashScreenActivity> splashInjector;

  private MembersInjector<BaseDrawerActivity> baseActivityInjector;

  private MembersInjector<TransactionReportFragment> transactionReportInjector;

  private MembersInjector<WithdrawHistoryFragment> withdrawHistoryInjector;

  private MembersInjector<DepositHistoryFragment> depositHistoryInjector;

  private MembersInjector<ProfileEditFragment> profileEditInjector;

  private MembersInjector<BaseBottomSheetFragment> bottomSheetInjector;

  /**
   * Private so that instances come only from Builder.build, which makes sure a NetworkModule is
   * present.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first Gson created, so Retrofit and WebHelper share one instance per
    // component.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));

    // Built from the module and the cached Gson, and also kept after its first creation.
    this.retrofitProvider =
        DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, gsonProvider));

    // Not wrapped in DoubleCheck, so each injection asks WebHelperFactory for a value instead of
    // reusing a cached one.
    this.webHelperProvider =
        WebHelperFactory.create(retrofitProvider, gsonProvider);

    // Every injector below receives this same WebHelper provider.
    this.activityInjector = BaseActivityMembersInjector.create(webHelperProvider);

    this.baseFragmentInjector = BaseFragment_MembersInjector.create(webHelperProvider);

    this.phoneDocumentInjector = PhoneDocumentWebHelperInjector.create(webHelperProvider);

    this.bankAccountInjector = BankAccountFragmentMembersInjector.create(webHelperProvider);

    this.splashInjector = WebHelperInjector.create(webHelperProvider);

    this.baseActivityInjector =
        BaseDrawerActivityMembersInjector.create(webHelperProvider);

    this.transactionReportInjector =
        TransactionReportFragment_MembersInjector.create(webHelperProvider);

    this.withdrawHistoryInjector =
        WithdrawHistoryFragment_MembersInjector.create(webHelperProvider);

    this.depositHistoryInjector = WebHelperMembersInjector.create(webHelperProvider);

    this.profileEditInjector = ProfileEditFragment_MembersInjector.create(webHelperProvider);

    this.bottomSheetInjector =
        BaseBottomSheetFragment_MembersInjector.create(webHelperProvider);
  }

  @Override
  public void inject(App app) {
    // App declares nothing to inject, so a no-op injector handles it.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    activityInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(PhoneDocumentFragment uploadDocumentsFragment) {
    phoneDocumentInjector.injectMembers(uploadDocumentsFragment);
  }

  @Override
  public void inject(BankAccountFragment bankAccountFragment) {
    bankAccountInjector.injectMembers(bankAccountFragment);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    splashInjector.injectMembers(splashScreenActivity);
  }

  @Override
  public void inject(BaseDrawerActivity baseDrawerActivity) {
    baseActivityInjector.injectMembers(baseDrawerActivity);
  }

  @Override
  public void inject(TransactionReportFragment transactionReportFragment) {
    transactionReportInjector.injectMembers(transactionReportFragment);
  }

  @Override
  public void inject(WithdrawHistoryFragment withdrawHistoryFragment) {
    withdrawHistoryInjector.injectMembers(withdrawHistoryFragment);
  }

  @Override
  public void inject(DepositHistoryFragment uploadHistoryFragment) {
    depositHistoryInjector.injectMembers(uploadHistoryFragment);
  }

  @Override
  public void inject(ProfileEditFragment profileEditFragment) {
    profileEditInjector.injectMembers(profileEditFragment);
  }

  @Override
  public void inject(BaseBottomSheetFragment baseBottomSheetFragment) {
    bottomSheetInjector.injectMembers(baseBottomSheetFragment);
  }

  /**
   * Collects the single module the component needs. build may be called without setting it.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    public App.DaggerComponent build() {
      // An unset module is replaced by a default NetworkModule, so the constructor never receives
      // null.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull rejects a null module here, at the setter, rather than later at build time.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
