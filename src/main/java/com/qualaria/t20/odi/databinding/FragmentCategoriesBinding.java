/*
 * Typed access to the fragment_categories views, a RecyclerView, an EditText and two Buttons, plus
 * a bindable HomeViewModel variable. Subclasses store the model through setModel, and callers read
 * it back with getModel. The variable's name appears in BR as model with id 1, and
 * DataBinderMapperImpl converts that id back to "model". The inflate and bind overloads route
 * R.layout.fragment_categories through ViewDataBinding to the mapper. The mapper accepts only a
 * root tagged "layout/fragment_categories_0".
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

public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView categRecycler;

  @NonNull
  public final EditText eventEdittext;

  @NonNull
  public final Button filterEvents;

  @NonNull
  public final Button shareIcon;

  /**
   * Holds the current model. getModel returns it directly, so it is null until setModel is called
   * with a value.
   */
  @Bindable
  protected HomeViewModel mModel;

  /**
   * Stores the four views that the subclass found by id. These fields are final, unlike mModel.
   */
  protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categRecycler, EditText eventEdittext, Button filterEvents, Button shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categRecycler = categRecycler;
    this.eventEdittext = eventEdittext;
    this.filterEvents = filterEvents;
    this.shareIcon = shareIcon;
  }

  /**
   * Left to the generated subclass, which is where a change of model gets recorded for the next
   * rebind.
   */
  public abstract void setModel(@Nullable HomeViewModel model);

  @Nullable
  public HomeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_categories, attaching to root only when attachToRoot is true, and returns
    // the binding for the new root.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params from the XML are not resolved against a
    // container.
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_categories, using the default component.
   */
  public static FragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper must return a FragmentCategoriesBinding for this id for the cast to hold. A view
    // with a different tag throws in the mapper first.
    return (FragmentCategoriesBinding)bind(component, view, R.layout.fragment_categories);
  }
}
