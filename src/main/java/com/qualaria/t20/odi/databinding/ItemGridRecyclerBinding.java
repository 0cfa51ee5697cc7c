/*
 * Declares the binding for R.layout.item_grid_recycler: two TextViews and an ImageView in public
 * final fields filled by the subclass, with no variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind with that layout id. The overloads without
 * a component argument use DataBindingUtil.getDefaultComponent().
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

import com.qualaria.t20.odi.R;

public abstract class ItemGridRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView channels;

  @NonNull
  public final ImageView imageViewevents;

  @NonNull
  public final TextView textViewevents;

  protected ItemGridRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView channels, ImageView imageViewevents, TextView textViewevents) {
    // _localFieldCount sizes ViewDataBinding's field-observer slots. The views are stored in
    // parameter order: channels, imageViewevents, textViewevents.
    super(_bindingComponent, _root, _localFieldCount);
    this.channels = channels;
    this.imageViewevents = imageViewevents;
    this.textViewevents = textViewevents;
  }

  @NonNull
  public static ItemGridRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False only takes layout parameters from
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGridRecyclerBinding>inflateInternal(inflater, R.layout.item_grid_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGridRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGridRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy, which the caller has to
    // place.
    return ViewDataBinding.<ItemGridRecyclerBinding>inflateInternal(inflater, R.layout.item_grid_recycler, null, false, component);
  }

  public static ItemGridRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGridRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating, looked up against item_grid_recycler.
    return (ItemGridRecyclerBinding)bind(component, view, R.layout.item_grid_recycler);
  }
}
