/*
 * Declares the binding for R.layout.item_channels_layout: an ImageView and three TextViews, plus a
 * Channel model slot. The subclass implements setModel and fills mModel, which getModel returns.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the inherited bind
 * with the item_channels_layout id. DataBindingUtil.getDefaultComponent() is used when no
 * component is passed.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualaria.t20.odi.R;
import com.qualaria.t20.odi.network.Channel;

public abstract class ItemChannelsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelImageShow;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView dateOfChannel;

  @NonNull
  public final TextView timeOfChannel;

  /**
   * Holds the Channel last given to setModel. It is null before any call.
   */
  @Bindable
  protected Channel mModel;

  protected ItemChannelsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView channelImageShow, TextView channelName, TextView dateOfChannel,
      TextView timeOfChannel) {
    // _localFieldCount sizes ViewDataBinding's field-observer slots. The four views are stored as
    // passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.channelImageShow = channelImageShow;
    this.channelName = channelName;
    this.dateOfChannel = dateOfChannel;
    this.timeOfChannel = timeOfChannel;
  }

  /**
   * The subclass implements this, and setVariable with BR.model routes here as well.
   */
  public abstract void setModel(@Nullable Channel model);

  @Nullable
  public Channel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemChannelsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated row to root. False uses root only for layout parameters,
    // so a parent such as a RecyclerView can attach it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChannelsLayoutBinding>inflateInternal(inflater, R.layout.item_channels_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChannelsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChannelsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned hierarchy is detached.
    return ViewDataBinding.<ItemChannelsLayoutBinding>inflateInternal(inflater, R.layout.item_channels_layout, null, false, component);
  }

  public static ItemChannelsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChannelsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating a new one, looked up against
    // item_channels_layout.
    return (ItemChannelsLayoutBinding)bind(component, view, R.layout.item_channels_layout);
  }
}
