/*
 * Exposes the views of the row_horizontal layout, including its root, which stays public as
 * rootview, unlike the other row bindings here, where the root is private. The inflate overloads
 * and bind all lead to the constructor after bind checks the root's layout tag. The constructor
 * fills the four fields from the slots that mapBindings resolves, clears the root tag and requests
 * a pass. A pass only zeroes the dirty flag, because nothing is bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

public class RowHorizontalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Three ids take slots 1 to 3 and slot 0 is read as the root, giving the array size of 4.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgview, 2);
        sViewsWithIds.put(R.id.txtplus, 3);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imgview;
    @NonNull
    public final RelativeLayout rootview;
    @NonNull
    public final TextView txtplus;
    /**
     * Starts with all bits set, so the binding is pending before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RowHorizontalBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on the slot table; bindings[3], for example, must be the TextView
        // txtplus.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.imgview = (ImageView) bindings[2];
        this.rootview = (RelativeLayout) bindings[0];
        // Clears the layout tag on rootview, so a later direct bind on this view fails the tag
        // check and throws.
        this.rootview.setTag((Object) null);
        this.txtplus = (TextView) bindings[3];
        this.setRootTag(root);
        // Schedules the single pass and keeps hasPendingBindings true until it runs.
        this.invalidateAll();
    }

    /**
     * Zeroes the flags under the lock and updates no view.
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
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor registered 0 observed fields, so no change is ever reported.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The library does inflating and binding together, and a given parent supplies layout
        // params.
        return DataBindingUtil.<RowHorizontalBinding>inflate(inflater, R.layout.row_horizontal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowHorizontalBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then checks the tag in bind; rootview gets no
        // container params here.
        return bind(inflater.inflate(R.layout.row_horizontal, null, false), bindingComponent);
    }

    @NonNull
    public static RowHorizontalBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowHorizontalBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the exact row_horizontal tag passes; any other tag, including null, throws with
        // that tag in the message.
        if ("layout/row_horizontal_0".equals(view.getTag())) {
            return new RowHorizontalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
