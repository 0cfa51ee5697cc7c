/*
 * Maps layout resource ids and root-view tags to this module's generated binding classes, and maps
 * binding ids back to names. getDataBinder turns an R.layout id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching *BindingImpl. getLayoutId goes the other
 * way, from a tag string to an R.layout id, through InnerLayoutIdLookup. convertBrIdToString reads
 * InnerBrLookup. The two layout tables and the switch must list the same thirteen layouts. A
 * layout missing from the id table gives null from getDataBinder, and a tag missing from the tag
 * table gives 0 from getLayoutId.
 */
package com.qualaria.t20.odi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualaria.t20.odi.databinding.ActivityMainBindingImpl;
import com.qualaria.t20.odi.databinding.ActivityPlayerScreenBindingImpl;
import com.qualaria.t20.odi.databinding.ActivitySplashBindingImpl;
import com.qualaria.t20.odi.databinding.ActivitySplashScreenBindingImpl;
import com.qualaria.t20.odi.databinding.CustomLayoutBindingImpl;
import com.qualaria.t20.odi.databinding.FragmentCategoriesBindingImpl;
import com.qualaria.t20.odi.databinding.FragmentChannelsBindingImpl;
import com.qualaria.t20.odi.databinding.FragmentEventsBindingImpl;
import com.qualaria.t20.odi.databinding.FragmentMoreBindingImpl;
import com.qualaria.t20.odi.databinding.ItemChannelsLayoutBindingImpl;
import com.qualaria.t20.odi.databinding.ItemGridRecyclerBindingImpl;
import com.qualaria.t20.odi.databinding.ItemLayoutEventsBindingImpl;
import com.qualaria.t20.odi.databinding.NativeAdLayoutBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPLAYERSCREEN = 2;

  private static final int LAYOUT_ACTIVITYSPLASH = 3;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 4;

  private static final int LAYOUT_CUSTOMLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 6;

  private static final int LAYOUT_FRAGMENTCHANNELS = 7;

  private static final int LAYOUT_FRAGMENTEVENTS = 8;

  private static final int LAYOUT_FRAGMENTMORE = 9;

  private static final int LAYOUT_ITEMCHANNELSLAYOUT = 10;

  private static final int LAYOUT_ITEMGRIDRECYCLER = 11;

  private static final int LAYOUT_ITEMLAYOUTEVENTS = 12;

  private static final int LAYOUT_NATIVEADLAYOUT = 13;

  /**
   * The capacity of 13 matches the thirteen puts below. Keys are R.layout ids and values are the
   * LAYOUT_* constants that the switch in getDataBinder tests.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.activity_player_screen, LAYOUT_ACTIVITYPLAYERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.custom_layout, LAYOUT_CUSTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.fragment_channels, LAYOUT_FRAGMENTCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.item_channels_layout, LAYOUT_ITEMCHANNELSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.item_grid_recycler, LAYOUT_ITEMGRIDRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.item_layout_events, LAYOUT_ITEMLAYOUTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qualaria.t20.odi.R.layout.native_ad_layout, LAYOUT_NATIVEADLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, skips the whole block and reaches the final return null. For
    // example, the item_package layout inflated by AdapterPackages has no entry here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout file was inflated. A view with no tag cannot
      // be matched to any case, so it is rejected rather than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag. For example, R.layout.fragment_events maps to 8, and
      // the view must then carry "layout/fragment_events_0". Any other tag throws an
      // IllegalArgumentException that quotes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Calling equals on the string literal means a tag that is not a String simply fails the
          // match and reaches the throw. It does not cause a ClassCastException.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYERSCREEN: {
          if ("layout/activity_player_screen_0".equals(tag)) {
            return new ActivityPlayerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLAYOUT: {
          if ("layout/custom_layout_0".equals(tag)) {
            return new CustomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELS: {
          if ("layout/fragment_channels_0".equals(tag)) {
            return new FragmentChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTS: {
          if ("layout/fragment_events_0".equals(tag)) {
            return new FragmentEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELSLAYOUT: {
          if ("layout/item_channels_layout_0".equals(tag)) {
            return new ItemChannelsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channels_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDRECYCLER: {
          if ("layout/item_grid_recycler_0".equals(tag)) {
            return new ItemGridRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTEVENTS: {
          if ("layout/item_layout_events_0".equals(tag)) {
            return new ItemLayoutEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_events is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADLAYOUT: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every constant from 1 to
    // 13 has a case above that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers only need to handle one
    // "not found" value.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for tags it does not list. The null check below keeps the
    // auto-unboxing of that null from throwing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so only ids 0 to 2 resolve. For
    // example, 1 gives "model" and 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This table lives in a nested class, so it is built when the class is first used, on the first
   * convertBrIdToString call, not when the mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The entries must match the constants in BR. A new bindable name added there needs a matching
     * put here, or its id converts to null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "modelmain");
    }
  }

  /**
   * The same holder pattern applies. Keys are the exact tags that getDataBinder compares, and
   * values are R.layout ids, so getLayoutId reverses that check.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_main_0", com.qualaria.t20.odi.R.layout.activity_main);
      sKeys.put("layout/activity_player_screen_0", com.qualaria.t20.odi.R.layout.activity_player_screen);
      sKeys.put("layout/activity_splash_0", com.qualaria.t20.odi.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_screen_0", com.qualaria.t20.odi.R.layout.activity_splash_screen);
      sKeys.put("layout/custom_layout_0", com.qualaria.t20.odi.R.layout.custom_layout);
      sKeys.put("layout/fragment_categories_0", com.qualaria.t20.odi.R.layout.fragment_categories);
      sKeys.put("layout/fragment_channels_0", com.qualaria.t20.odi.R.layout.fragment_channels);
      sKeys.put("layout/fragment_events_0", com.qualaria.t20.odi.R.layout.fragment_events);
      sKeys.put("layout/fragment_more_0", com.qualaria.t20.odi.R.layout.fragment_more);
      sKeys.put("layout/item_channels_layout_0", com.qualaria.t20.odi.R.layout.item_channels_layout);
      sKeys.put("layout/item_grid_recycler_0", com.qualaria.t20.odi.R.layout.item_grid_recycler);
      sKeys.put("layout/item_layout_events_0", com.qualaria.t20.odi.R.layout.item_layout_events);
      sKeys.put("layout/native_ad_layout_0", com.qualaria.t20.odi.R.layout.native_ad_layout);
    }
  }
}
