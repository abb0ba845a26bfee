/*
 * Gives typed access to the two child views of the row_drawer layout and to nothing else. The
 * inflate overloads and bind all end in the constructor. The constructor fills the fields from the
 * slots that mapBindings resolves, then clears the root's layout tag and requests one pass. That
 * pass only resets the dirty flag, because no variables or observed fields are declared.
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
import android.widget.TextView;

import lorlario.videojoiner.R;

public class RowDrawerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 is read as the root. Two ids plus the root give
        // the array size of 3 used in the constructor.
        sViewsWithIds.put(R.id.imgview, 1);
        sViewsWithIds.put(R.id.tvemail, 2);
    }

    @NonNull
    public final ImageView imgview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvemail;
    /**
     * A value of -1 sets every bit, so the binding reads as pending from construction onward.
     */
    private long mDirtyFlags = -1;

    public RowDrawerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgview = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After this, getTag() on the root no longer returns the layout string. bind called again
        // on this view therefore throws instead of building a second binding.
        this.mboundView0.setTag((Object) null);
        this.tvemail = (TextView) bindings[2];
        this.setRootTag(root);
        // Sets the flag to 1 and requests a pass, so hasPendingBindings is true until
        // executeBindings clears it.
        this.invalidateAll();
    }

    /**
     * Only zeroes the flags under the lock; no view is updated from them.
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
     * Accepts any id by returning true and keeps no value.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observed fields were registered in the constructor, so this never reports a change.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowDrawerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDrawerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Uses the parent for layout params; the view is added to it only when attachToRoot is
        // true.
        return DataBindingUtil.<RowDrawerBinding>inflate(inflater, R.layout.row_drawer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowDrawerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDrawerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // No parent is passed here, so the inflated root has no container layout params before
        // bind checks its tag.
        return bind(inflater.inflate(R.layout.row_drawer, null, false), bindingComponent);
    }

    @NonNull
    public static RowDrawerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowDrawerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any view without this exact tag throws, and the message includes the tag it actually
        // had.
        if ("layout/row_drawer_0".equals(view.getTag())) {
            return new RowDrawerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
