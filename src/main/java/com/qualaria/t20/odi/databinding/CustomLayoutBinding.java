/*
 * Typed access to the custom_layout views: an ImageCardView, an ImageView and a TextView, held as
 * final fields. The static inflate and bind methods all pass R.layout.custom_layout to
 * ViewDataBinding. That routes through the mapper, which checks the root tag
 * "layout/custom_layout_0" and returns CustomLayoutBindingImpl. The deprecated overloads take the
 * component explicitly, and the others supply DataBindingUtil's default component.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.ImageCardView;

import com.qualaria.t20.odi.R;

public abstract class CustomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageCardView imageCard;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the three views already cast by the subclass and stores them once, in constructor
   * order.
   */
  protected CustomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCardView imageCard, ImageView mainImg, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCard = imageCard;
    this.mainImg = mainImg;
    this.titleText = titleText;
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates custom_layout into or beside root depending on attachToRoot, then creates the
    // binding for the new root.
    return ViewDataBinding.<CustomLayoutBinding>inflateInternal(inflater, R.layout.custom_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above, with no parent and no attaching.
    return ViewDataBinding.<CustomLayoutBinding>inflateInternal(inflater, R.layout.custom_layout, null, false, component);
  }

  /**
   * Meant for a view already inflated from custom_layout; any other view fails in the mapper's tag
   * check.
   */
  public static CustomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper returns a CustomLayoutBindingImpl for this layout id, which makes the cast hold.
    return (CustomLayoutBinding)bind(component, view, R.layout.custom_layout);
  }
}
