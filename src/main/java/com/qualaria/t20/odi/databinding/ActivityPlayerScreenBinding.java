/*
 * Typed binding for the activity_player_screen layout, holding thirteen views as final non-null
 * fields: a toolbar, a PlayerView, several top and bottom banner ad containers, and adblockLayout.
 * It declares no bindable variable. A concrete subclass supplies the views through the protected
 * constructor. The static inflate and bind methods build or attach a binding for
 * R.layout.activity_player_screen, and the overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amazon.device.ads.AdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.qualaria.t20.odi.R;
import com.startapp.android.publish.ads.banner.Banner;

public abstract class ActivityPlayerScreenBinding extends ViewDataBinding {
  @NonNull
  public final AdView adViewBottom;

  @NonNull
  public final AdView adViewTop;

  @NonNull
  public final RelativeLayout adblockLayout;

  @NonNull
  public final AdLayout adviewAmazonLower;

  @NonNull
  public final AdLayout adviewAmazonUpper;

  @NonNull
  public final LinearLayout fbAdViewBottom;

  @NonNull
  public final LinearLayout fbAdViewTop;

  @NonNull
  public final LinearLayout lyStartApplower;

  @NonNull
  public final LinearLayout lyStartApptop;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final Banner startAppBannerlower;

  @NonNull
  public final Banner startAppBannertop;

  /**
   * The arguments arrive in the same order as the fields and are stored after the base
   * ViewDataBinding is initialised. _localFieldCount is the number of observed fields the subclass
   * tracks.
   */
  protected ActivityPlayerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adViewBottom, AdView adViewTop, RelativeLayout adblockLayout,
      AdLayout adviewAmazonLower, AdLayout adviewAmazonUpper, LinearLayout fbAdViewBottom,
      LinearLayout fbAdViewTop, LinearLayout lyStartApplower, LinearLayout lyStartApptop,
      Toolbar myToolbar, PlayerView playerview, Banner startAppBannerlower,
      Banner startAppBannertop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewBottom = adViewBottom;
    this.adViewTop = adViewTop;
    this.adblockLayout = adblockLayout;
    this.adviewAmazonLower = adviewAmazonLower;
    this.adviewAmazonUpper = adviewAmazonUpper;
    this.fbAdViewBottom = fbAdViewBottom;
    this.fbAdViewTop = fbAdViewTop;
    this.lyStartApplower = lyStartApplower;
    this.lyStartApptop = lyStartApptop;
    this.myToolbar = myToolbar;
    this.playerview = playerview;
    this.startAppBannerlower = startAppBannerlower;
    this.startAppBannertop = startAppBannertop;
  }

  @NonNull
  public static ActivityPlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; root may be null.
    return ViewDataBinding.<ActivityPlayerScreenBinding>inflateInternal(inflater, R.layout.activity_player_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view
    // wherever it is needed.
    return ViewDataBinding.<ActivityPlayerScreenBinding>inflateInternal(inflater, R.layout.activity_player_screen, null, false, component);
  }

  public static ActivityPlayerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated activity_player_screen root view and casts the generic result to
    // this type.
    return (ActivityPlayerScreenBinding)bind(component, view, R.layout.activity_player_screen);
  }
}
