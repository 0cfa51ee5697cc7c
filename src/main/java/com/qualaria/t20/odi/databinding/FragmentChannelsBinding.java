/*
 * Declares the binding for R.layout.fragment_channels: a back button, a RecyclerView and a
 * TextView, held in public final fields that the subclass constructor fills. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or the inherited bind with that one layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualaria.t20.odi.R;

public abstract class FragmentChannelsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView channelsRecycler;

  @NonNull
  public final TextView noDataLayout;

  protected FragmentChannelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBack, RecyclerView channelsRecycler, TextView noDataLayout) {
    // _localFieldCount goes to ViewDataBinding, which sizes its field-observer slots from it. The
    // view arguments are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.channelsRecycler = channelsRecycler;
    this.noDataLayout = noDataLayout;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With false, root only supplies
    // layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChannelsBinding>inflateInternal(inflater, R.layout.fragment_channels, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned hierarchy is detached and the caller has to add it.
    return ViewDataBinding.<FragmentChannelsBinding>inflateInternal(inflater, R.layout.fragment_channels, null, false, component);
  }

  public static FragmentChannelsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChannelsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The lookup uses the
    // fragment_channels layout id.
    return (FragmentChannelsBinding)bind(component, view, R.layout.fragment_channels);
  }
}
