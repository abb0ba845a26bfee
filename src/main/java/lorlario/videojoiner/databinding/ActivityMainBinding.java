/*
 * Finds the views of the activity_main layout once, at construction, and keeps them in final
 * fields so callers need no repeated lookups. The static table gives each view id a slot in the
 * array that ViewDataBinding.mapBindings fills from the inflated tree, with the root in slot 0.
 * The inflate overloads either inflate through DataBindingUtil or inflate the layout and pass it
 * to bind, which checks the root's tag. No variables or observed fields exist, so the dirty flag
 * only records whether a rebind is pending.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

/**
 * Holds references to the views of activity_main: the side menu, the home panel with its toolbar
 * and the ad placeholder. No binding variables are declared.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number here is the index the constructor reads: rlsidemenu is 1, so bindings[1]
        // becomes rlsidemenu, and rlswipeleft is 8, the highest slot.
        sViewsWithIds.put(R.id.rlsidemenu, 1);
        sViewsWithIds.put(R.id.recycleview, 2);
        sViewsWithIds.put(R.id.rlhome, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.imgcross, 5);
        sViewsWithIds.put(R.id.txtcompress, 6);
        sViewsWithIds.put(R.id.adView, 7);
        sViewsWithIds.put(R.id.rlswipeleft, 8);
    }

    @NonNull
    public final View adView;
    @NonNull
    public final ImageView imgcross;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recycleview;
    @NonNull
    public final RelativeLayout rlhome;
    @NonNull
    public final RelativeLayout rlsidemenu;
    @NonNull
    public final RelativeLayout rlswipeleft;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtcompress;
    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count: the root at 0 plus the eight ids at 1 to 8.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.adView = (View) bindings[7];
        this.imgcross = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.recycleview = (RecyclerView) bindings[2];
        this.rlhome = (RelativeLayout) bindings[3];
        this.rlsidemenu = (RelativeLayout) bindings[1];
        this.rlswipeleft = (RelativeLayout) bindings[8];
        this.toolbar = (Toolbar) bindings[4];
        this.txtcompress = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all a rebind does here, since no view takes a bound value; it
            // happens under the same lock invalidateAll uses to set the flag.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set to 1, so hasPendingBindings is already
        // true when the rebind is scheduled.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id and stores nothing, as this binding declares no variables.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so a change never triggers a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater ignores the layout params of the XML root;
        // bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_main_0 is accepted; any other tag, or none, throws
        // RuntimeException, so a view from another layout is rejected.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
