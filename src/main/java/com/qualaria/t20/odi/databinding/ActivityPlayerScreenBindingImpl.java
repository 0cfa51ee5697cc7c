/*
 * Concrete binding for the player screen layout. One mapBindings pass finds the toolbar, player
 * view, ad containers and banners by id, and they become final fields of the parent binding. No
 * variables are bound, so the binding cycle only manages mDirtyFlags. invalidateAll sets it and
 * requests a rebind, hasPendingBindings tests it, and executeBindings clears it. All three take
 * the object's lock while they touch it.
 */
package com.qualaria.t20.odi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualaria.t20.odi.R;

public class ActivityPlayerScreenBindingImpl extends ActivityPlayerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is paired with its slot in the bindings array. Slot 0 is the root, which is
        // not looked up by id, so the slots run from 1 to 13 and the array needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 1);
        sViewsWithIds.put(R.id.adViewTop, 2);
        sViewsWithIds.put(R.id.fbAdViewTop, 3);
        sViewsWithIds.put(R.id.ly_startApptop, 4);
        sViewsWithIds.put(R.id.startAppBannertop, 5);
        sViewsWithIds.put(R.id.adviewAmazonUpper, 6);
        sViewsWithIds.put(R.id.adblockLayout, 7);
        sViewsWithIds.put(R.id.playerview, 8);
        sViewsWithIds.put(R.id.adViewBottom, 9);
        sViewsWithIds.put(R.id.fbAdViewBottom, 10);
        sViewsWithIds.put(R.id.ly_startApplower, 11);
        sViewsWithIds.put(R.id.startAppBannerlower, 12);
        sViewsWithIds.put(R.id.adviewAmazonLower, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPlayerScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 14 passed to mapBindings must exceed the highest slot above. A smaller
        // count would leave no room for the later views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the bottom AdView sits in slot 9 but is passed first. Swapping two slots of the same
        // type would still compile but would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[9]
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.amazon.device.ads.AdLayout) bindings[13]
            , (com.amazon.device.ads.AdLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.startapp.android.publish.ads.banner.Banner) bindings[12]
            , (com.startapp.android.publish.ads.banner.Banner) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that getDataBinder checked. setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling this in the constructor marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, so any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this binding has no variables to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
