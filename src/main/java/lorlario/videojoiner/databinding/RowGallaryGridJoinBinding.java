/*
 * Binds the row_gallary_grid_join layout to typed fields. The same seven ids map to the same slots
 * as in RowGallaryGridBinding, so the fields and casts line up one for one. The only difference is
 * the layout resource and the root tag that bind checks, so a view inflated from either layout is
 * accepted only by its own class. The constructor fills the fields, clears the root tag and
 * schedules a pass. That pass only zeroes the dirty flag, since no variables or observed fields
 * exist.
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

public class RowGallaryGridJoinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 belong to the ids and slot 0 is read as the root, so the constructor asks
        // mapBindings for 8 entries.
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
     * -1 sets all bits, so the binding is marked pending from the start.
     */
    private long mDirtyFlags = -1;

    public RowGallaryGridJoinBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // A cast below that disagrees with the slot table fails with a ClassCastException. For
        // example, slot 4 must hold the RelativeLayout rlselect.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.albumPhotoPagerPb = (ProgressBar) bindings[3];
        this.cardView = (CardView) bindings[1];
        this.imageViewFromMediaChooserGridItemRowView = (ImageView) bindings[2];
        this.linearBottom = (LinearLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After the tag is cleared, calling bind directly on the same root again throws because
        // the tag no longer matches.
        this.mboundView0.setTag((Object) null);
        this.rlselect = (RelativeLayout) bindings[4];
        this.txtName = (TextView) bindings[6];
        this.txtSize = (TextView) bindings[7];
        this.setRootTag(root);
        // Leaves one pass pending until executeBindings runs.
        this.invalidateAll();
    }

    /**
     * Takes the flags and sets them to 0 under the lock; nothing in the views changes.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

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
     * Every id is accepted and the value is ignored.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero fields registered at construction, no field change can arrive, so this returns
     * false.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowGallaryGridJoinBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridJoinBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates through the library with the optional parent, attaching only when attachToRoot
        // is true.
        return DataBindingUtil.<RowGallaryGridJoinBinding>inflate(inflater, R.layout.row_gallary_grid_join, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowGallaryGridJoinBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridJoinBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is used, so the root lacks container layout params before bind verifies its
        // tag.
        return bind(inflater.inflate(R.layout.row_gallary_grid_join, null, false), bindingComponent);
    }

    @NonNull
    public static RowGallaryGridJoinBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowGallaryGridJoinBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects a view tagged for the non-join grid layout as well, throwing with the tag that
        // was found.
        if ("layout/row_gallary_grid_join_0".equals(view.getTag())) {
            return new RowGallaryGridJoinBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
