/*
 * Typed binding for the activity_main layout. It exposes fourteen views as final non-null fields
 * and one bindable HomeViewModel variable, and it provides static inflate and bind entry points. A
 * concrete subclass finds the views and hands them to the protected constructor, which stores them
 * once the base ViewDataBinding is set up. The inflate overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those go through
 * ViewDataBinding to build the binding for R.layout.activity_main.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qualaria.t20.odi.R;
import com.qualaria.t20.odi.viewModel.HomeViewModel;
import com.startapp.android.publish.ads.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout adsContainer;

  @NonNull
  public final BottomNavigationView curveBottomBar;

  @NonNull
  public final LinearLayout fbAdView;

  @NonNull
  public final LottieAnimationView lottieHome;

  @NonNull
  public final LinearLayout lyStartApp;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final CircleImageView rateBtn;

  @NonNull
  public final TextView splashBody;

  @NonNull
  public final Button splashButton;

  @NonNull
  public final TextView splashHeading;

  @NonNull
  public final RelativeLayout splashLayout;

  @NonNull
  public final Banner startAppBanner;

  /**
   * Backing field for the modelmain variable. The subclass's setModelmain assigns it and
   * getModelmain reads it.
   */
  @Bindable
  protected HomeViewModel mModelmain;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the same order as the fields they fill.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, LinearLayout adsContainer, BottomNavigationView curveBottomBar,
      LinearLayout fbAdView, LottieAnimationView lottieHome, LinearLayout lyStartApp,
      Toolbar myToolbar, FragmentContainerView navHostFragment, CircleImageView rateBtn,
      TextView splashBody, Button splashButton, TextView splashHeading, RelativeLayout splashLayout,
      Banner startAppBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.adsContainer = adsContainer;
    this.curveBottomBar = curveBottomBar;
    this.fbAdView = fbAdView;
    this.lottieHome = lottieHome;
    this.lyStartApp = lyStartApp;
    this.myToolbar = myToolbar;
    this.navHostFragment = navHostFragment;
    this.rateBtn = rateBtn;
    this.splashBody = splashBody;
    this.splashButton = splashButton;
    this.splashHeading = splashHeading;
    this.splashLayout = splashLayout;
    this.startAppBanner = startAppBanner;
  }

  /**
   * Implemented by the concrete binding; it accepts null.
   */
  public abstract void setModelmain(@Nullable HomeViewModel modelmain);

  @Nullable
  public HomeViewModel getModelmain() {
    return mModelmain;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root may be null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated activity_main root view and casts the generic result to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
