/*
 * Keeps every view of the premium screen as a final field set once by the constructor, with
 * getRoot handing back rootView typed as View. The fields fall into one group per plan (week,
 * month, year and a one-time product), each with a choose layout, a loading bar and a price text.
 * Beside these sit the buy controls, tvRestore, the toolbar, ivExit and ivExit1, and the
 * RecyclerView rvPremium. Nothing here inflates or finds views, so the binding is only as right as
 * the argument order its builder uses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of R.layout.activity_pro (the premium screen); PremiumActivity.createBinding looks them up
 * by id in this constructor order.
 */
public final class PremiumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBuy;

  /**
   * One ConstraintLayout per plan to choose: month, one-time product, week and year; the one-time
   * plan uses Lifetime in the names of its layout, loading bar and label.
   */
  @NonNull
  public final ConstraintLayout btnChooseOneMonth;

  @NonNull
  public final ConstraintLayout btnChooseOneTimeProduct;

  @NonNull
  public final ConstraintLayout btnChooseOneWeek;

  @NonNull
  public final ConstraintLayout btnChooseOneYear;

  /**
   * Only month, week and year have a matching ivChoose icon; the one-time plan's image field is
   * ivOnetime1.
   */
  @NonNull
  public final ImageView ivChooseOneMonth;

  @NonNull
  public final ImageView ivChooseOneWeek;

  @NonNull
  public final ImageView ivChooseOneYear;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ImageView ivExit1;

  @NonNull
  public final ImageView ivOnetime1;

  @NonNull
  public final ConstraintLayout layoutLifetime;

  /**
   * One ProgressBar per plan (lifetime, month, week, year); the layout prefix in their names does
   * not make them layouts, so they offer ProgressBar methods only.
   */
  @NonNull
  public final ProgressBar layoutLoadingLifetime;

  @NonNull
  public final ProgressBar layoutLoadingOneMonth;

  @NonNull
  public final ProgressBar layoutLoadingOneWeek;

  @NonNull
  public final ProgressBar layoutLoadingYear;

  @NonNull
  public final ConstraintLayout layoutSubOneMonth;

  @NonNull
  public final ConstraintLayout layoutSubOneWeek;

  @NonNull
  public final ConstraintLayout layoutSubOneYear;

  @NonNull
  public final RecyclerView rvPremium;

  /**
   * Each subscription plan has a name, a detail and a price text (Annually, Monthly, Weekly); the
   * one-time plan has only textLifetime and textOneTimePrice.
   */
  @NonNull
  public final TextView textAnnually;

  @NonNull
  public final TextView textAnnuallyDetail;

  @NonNull
  public final TextView textAnnuallyPrice;

  @NonNull
  public final TextView textBuy;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textLifetime;

  @NonNull
  public final TextView textMonthly;

  @NonNull
  public final TextView textMonthlyDetail;

  @NonNull
  public final TextView textMonthlyPrice;

  @NonNull
  public final TextView textOneTimePrice;

  @NonNull
  public final TextView textWeekly;

  @NonNull
  public final TextView textWeeklyDetail;

  @NonNull
  public final TextView textWeeklyPrice;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so it is the type AppCompat's
   * setSupportActionBar takes.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDetailTrial;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final LinearLayout viewA;

  /**
   * viewChainHot and viewClickBuy are plain Views, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View viewChainHot;

  @NonNull
  public final View viewClickBuy;

  @NonNull
  public final CardView viewContinue;

  @NonNull
  public final ConstraintLayout viewParentBuy;

  @NonNull
  public final ConstraintLayout viewSelectPurchase;

  @NonNull
  public final LinearLayout viewWtf;

  public PremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBuy,
      @NonNull ConstraintLayout btnChooseOneMonth,
      @NonNull ConstraintLayout btnChooseOneTimeProduct,
      @NonNull ConstraintLayout btnChooseOneWeek,
      @NonNull ConstraintLayout btnChooseOneYear,
      @NonNull ImageView ivChooseOneMonth,
      @NonNull ImageView ivChooseOneWeek,
      @NonNull ImageView ivChooseOneYear,
      @NonNull ImageView ivExit,
      @NonNull ImageView ivExit1,
      @NonNull ImageView ivOnetime1,
      @NonNull ConstraintLayout layoutLifetime,
      @NonNull ProgressBar layoutLoadingLifetime,
      @NonNull ProgressBar layoutLoadingOneMonth,
      @NonNull ProgressBar layoutLoadingOneWeek,
      @NonNull ProgressBar layoutLoadingYear,
      @NonNull ConstraintLayout layoutSubOneMonth,
      @NonNull ConstraintLayout layoutSubOneWeek,
      @NonNull ConstraintLayout layoutSubOneYear,
      @NonNull RecyclerView rvPremium,
      @NonNull TextView textAnnually,
      @NonNull TextView textAnnuallyDetail,
      @NonNull TextView textAnnuallyPrice,
      @NonNull TextView textBuy,
      @NonNull TextView textDetails,
      @NonNull TextView textHot,
      @NonNull TextView textLifetime,
      @NonNull TextView textMonthly,
      @NonNull TextView textMonthlyDetail,
      @NonNull TextView textMonthlyPrice,
      @NonNull TextView textOneTimePrice,
      @NonNull TextView textWeekly,
      @NonNull TextView textWeeklyDetail,
      @NonNull TextView textWeeklyPrice,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvDetailTrial,
      @NonNull TextView tvRestore,
      @NonNull LinearLayout viewA,
      @NonNull View viewChainHot,
      @NonNull View viewClickBuy,
      @NonNull CardView viewContinue,
      @NonNull ConstraintLayout viewParentBuy,
      @NonNull ConstraintLayout viewSelectPurchase,
      @NonNull LinearLayout viewWtf) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnChooseOneMonth = btnChooseOneMonth;
    this.btnChooseOneTimeProduct = btnChooseOneTimeProduct;
    this.btnChooseOneWeek = btnChooseOneWeek;
    this.btnChooseOneYear = btnChooseOneYear;
    this.ivChooseOneMonth = ivChooseOneMonth;
    this.ivChooseOneWeek = ivChooseOneWeek;
    this.ivChooseOneYear = ivChooseOneYear;
    this.ivExit = ivExit;
    this.ivExit1 = ivExit1;
    this.ivOnetime1 = ivOnetime1;
    this.layoutLifetime = layoutLifetime;
    this.layoutLoadingLifetime = layoutLoadingLifetime;
    this.layoutLoadingOneMonth = layoutLoadingOneMonth;
    this.layoutLoadingOneWeek = layoutLoadingOneWeek;
    this.layoutLoadingYear = layoutLoadingYear;
    this.layoutSubOneMonth = layoutSubOneMonth;
    this.layoutSubOneWeek = layoutSubOneWeek;
    this.layoutSubOneYear = layoutSubOneYear;
    this.rvPremium = rvPremium;
    this.textAnnually = textAnnually;
    this.textAnnuallyDetail = textAnnuallyDetail;
    this.textAnnuallyPrice = textAnnuallyPrice;
    this.textBuy = textBuy;
    this.textDetails = textDetails;
    this.textHot = textHot;
    this.textLifetime = textLifetime;
    this.textMonthly = textMonthly;
    this.textMonthlyDetail = textMonthlyDetail;
    this.textMonthlyPrice = textMonthlyPrice;
    this.textOneTimePrice = textOneTimePrice;
    this.textWeekly = textWeekly;
    this.textWeeklyDetail = textWeeklyDetail;
    this.textWeeklyPrice = textWeeklyPrice;
    this.toolbar = toolbar;
    this.tvDetailTrial = tvDetailTrial;
    this.tvRestore = tvRestore;
    this.viewA = viewA;
    this.viewChainHot = viewChainHot;
    this.viewClickBuy = viewClickBuy;
    this.viewContinue = viewContinue;
    this.viewParentBuy = viewParentBuy;
    this.viewSelectPurchase = viewSelectPurchase;
    this.viewWtf = viewWtf;
  }

  /**
   * Declared as View, so a caller needing the ConstraintLayout reads rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
