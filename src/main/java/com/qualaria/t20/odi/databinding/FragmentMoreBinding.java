/*
 * Declares the binding for R.layout.fragment_more: four Buttons, a Switch and a TextView in public
 * final fields that the subclass fills. The layout has no variables, so the class only exposes
 * views and factory methods. Each inflate or bind overload ends in ViewDataBinding.inflateInternal
 * or the inherited bind with the fragment_more id. DataBindingUtil.getDefaultComponent() is
 * supplied when no component is passed.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualaria.t20.odi.R;

public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button patte1;

  @NonNull
  public final Button patte2;

  @NonNull
  public final Button patte3;

  @NonNull
  public final Button patte7;

  @NonNull
  public final Switch switchNotification;

  @NonNull
  public final TextView versionText;

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button patte1, Button patte2, Button patte3, Button patte7, Switch switchNotification,
      TextView versionText) {
    // _localFieldCount is handed to ViewDataBinding to size its field-observer slots. The six
    // views are stored in the order given.
    super(_bindingComponent, _root, _localFieldCount);
    this.patte1 = patte1;
    this.patte2 = patte2;
    this.patte3 = patte3;
    this.patte7 = patte7;
    this.switchNotification = switchNotification;
    this.versionText = versionText;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False takes only layout parameters from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with attachToRoot false returns a detached hierarchy.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating, looked up against the fragment_more
    // layout id.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
