/*
 * Finds the views of the row_join_home_horizontal layout once, at construction, and keeps them in
 * final fields: the image as imgview and, unlike a private root, the root RelativeLayout as the
 * public rootview. ViewDataBinding.mapBindings fills a two-slot array, the root in slot 0 and
 * imgview in slot 1. The inflate overloads reach either DataBindingUtil or bind, and bind accepts
 * only a root with this layout's tag.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lorlario.videojoiner.R;

/**
 * Holds references to the views of row_join_home_horizontal. The root is public as rootview.
 */
public class RowJoinHomeHorizontalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The 1 here is the index the constructor reads for imgview; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.imgview, 1);
    }

    @NonNull
    public final ImageView imgview;
    @NonNull
    public final RelativeLayout rootview;
    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public RowJoinHomeHorizontalBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root plus imgview.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imgview = (ImageView) bindings[1];
        this.rootview = (RelativeLayout) bindings[0];
        // Clears the tag of the root-slot view once mapping has read the tags.
        this.rootview.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all a rebind does, since no view takes a bound value; the lock
            // matches the one invalidateAll takes.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after the flag is set to 1 and the lock is released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id and stores nothing, as no variables are declared.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so a change never asks for a rebind.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowJoinHomeHorizontalBinding>inflate(inflater, R.layout.row_join_home_horizontal, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are ignored; bind then checks
        // the tag.
        return bind(inflater.inflate(R.layout.row_join_home_horizontal, null, false), bindingComponent);
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJoinHomeHorizontalBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A root without the tag layout/row_join_home_horizontal_0 throws RuntimeException, which
        // stops a view of another layout from being bound here.
        if ("layout/row_join_home_horizontal_0".equals(view.getTag())) {
            return new RowJoinHomeHorizontalBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
