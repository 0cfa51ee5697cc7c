/*
 * Declares the binding for R.layout.fragment_events: an EditText, a RecyclerView and two Buttons,
 * plus a HomeViewModel slot. The subclass implements setModel and fills mModel, which getModel
 * reads back. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the
 * inherited bind with the fragment_events layout id. DataBindingUtil.getDefaultComponent() is
 * passed when no component is given.
 */
package com.qualaria.t20.odi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualaria.t20.odi.R;
import com.qualaria.t20.odi.viewModel.HomeViewModel;

public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final EditText eventEdittext;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final Button filterEvents;

  @NonNull
  public final Button shareIcon;

  /**
   * Holds the value last given to setModel. It is null until then, so getModel can return null.
   */
  @Bindable
  protected HomeViewModel mModel;

  /**
   * Stores the child views handed over by the subclass. _localFieldCount sizes ViewDataBinding's
   * field-observer slots.
   */
  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText eventEdittext, RecyclerView eventRecycler, Button filterEvents, Button shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventEdittext = eventEdittext;
    this.eventRecycler = eventRecycler;
    this.filterEvents = filterEvents;
    this.shareIcon = shareIcon;
  }

  /**
   * The subclass implements this, and its setVariable with BR.model also ends here.
   */
  public abstract void setModel(@Nullable HomeViewModel model);

  @Nullable
  public HomeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root. False uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated hierarchy comes back detached.
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists rather than inflating a new one, looked up against
    // fragment_events.
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
