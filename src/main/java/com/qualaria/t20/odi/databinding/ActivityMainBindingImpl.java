/*
 * Concrete binding for activity_main. The public constructor collects fifteen view slots from the
 * root and passes them to the base in its parameter order: slot 0 is the root RelativeLayout and
 * slots 1 to 14 are the views listed in sViewsWithIds. Dirty state lives in mDirtyFlags, guarded
 * by this object's lock. invalidateAll marks that state and asks for a rebind, but executeBindings
 * only clears it, so no view is written from the model. setModelmain stores the model without
 * marking anything dirty.
 */
package com.qualaria.t20.odi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualaria.t20.odi.BR;
import com.qualaria.t20.odi.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, adView goes to slot 11
        // and is passed below as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 1);
        sViewsWithIds.put(R.id.rateBtn, 2);
        sViewsWithIds.put(R.id.nav_host_fragment, 3);
        sViewsWithIds.put(R.id.curveBottomBar, 4);
        sViewsWithIds.put(R.id.lottie_home, 5);
        sViewsWithIds.put(R.id.splashLayout, 6);
        sViewsWithIds.put(R.id.splashHeading, 7);
        sViewsWithIds.put(R.id.splashBody, 8);
        sViewsWithIds.put(R.id.splashButton, 9);
        sViewsWithIds.put(R.id.ads_container, 10);
        sViewsWithIds.put(R.id.adView, 11);
        sViewsWithIds.put(R.id.fbAdView, 12);
        sViewsWithIds.put(R.id.ly_startApp, 13);
        sViewsWithIds.put(R.id.startAppBanner, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the 14 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.AdView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.startapp.android.publish.ads.banner.Banner) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after field initializers, so mDirtyFlags goes from all bits set to 0x2 and a
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag value this class ever sets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the modelmain id; any other id is left unset and reports false.
        if (BR.modelmain == variableId) {
            setModelmain((com.qualaria.t20.odi.viewModel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModelmain(@Nullable com.qualaria.t20.odi.viewModel.HomeViewModel Modelmain) {
        // Only stores the reference. No dirty bit or rebind follows, so no view changes.
        this.mModelmain = Modelmain;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag. There are no binding expressions, so no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
