/*
 * Binds the row_gallary_grid layout to typed fields for its card, image, progress bar, rlselect
 * container, bottom strip and two text views. Callers either inflate the layout through a static
 * inflate overload or wrap an inflated view with bind. bind accepts only a root tagged for this
 * layout and then runs the constructor. The constructor pulls each view from its slot, clears the
 * root tag and schedules a pass. With no variables or observed fields, each pass just resets
 * mDirtyFlags to zero, and hasPendingBindings reports that flag.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

public class RowGallaryGridBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The id-to-slot table drives the casts in the constructor. Seven ids take slots 1 to 7
        // and slot 0 is read as the root, which gives the array size of 8.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imageViewFromMediaChooserGridItemRowView, 2);
        sViewsWithIds.put(R.id.album_photo_pager_pb, 3);
        sViewsWithIds.put(R.id.rlselect, 4);
        sViewsWithIds.put(R.id.linear_bottom, 5);
        sViewsWithIds.put(R.id.txt_name, 6);
        sViewsWithIds.put(R.id.txt_size, 7);
    }

    @NonNull
    public final ProgressBar albumPhotoPagerPb;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageViewFromMediaChooserGridItemRowView;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlselect;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtSize;
    /**
     * Starts at -1 so the binding is pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public RowGallaryGridBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Each cast below trusts that slot to hold that widget type. For example, bindings[3] must
        // be the ProgressBar because album_photo_pager_pb was given slot 3 above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.albumPhotoPagerPb = (ProgressBar) bindings[3];
        this.cardView = (CardView) bindings[1];
        this.imageViewFromMediaChooserGridItemRowView = (ImageView) bindings[2];
        this.linearBottom = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag means a second direct bind on this root fails the tag comparison and
        // throws.
        this.mboundView0.setTag((Object) null);
        this.rlselect = (RelativeLayout) bindings[4];
        this.txtName = (TextView) bindings[6];
        this.txtSize = (TextView) bindings[7];
        this.setRootTag(root);
        // Requests a pass and leaves hasPendingBindings true until executeBindings runs.
        this.invalidateAll();
    }

    /**
     * Resets the flags to 0 while holding the lock; no view property is set from the value read.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 under the lock before requesting the rebind, so hasPendingBindings
     * already reads true when the request is made.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Reports success for every id without storing the value.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, matching the 0 passed to super, so this always returns false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowGallaryGridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The library inflates and binds in one step, with the optional parent supplying layout
        // params.
        return DataBindingUtil.<RowGallaryGridBinding>inflate(inflater, R.layout.row_gallary_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowGallaryGridBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root has no container params, and then hands the
        // view to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_gallary_grid, null, false), bindingComponent);
    }

    @NonNull
    public static RowGallaryGridBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The string must match this layout's tag exactly; otherwise a RuntimeException names the
        // tag that was found.
        if ("layout/row_gallary_grid_0".equals(view.getTag())) {
            return new RowGallaryGridBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
