/*
 * Keeps direct references to the child views of the row_converted layout, so callers can reach
 * them without repeated lookups. The static factories either inflate the layout or wrap a view
 * that already exists. Both paths end in bind's tag check and then the constructor. The
 * constructor resolves the id table into view fields, clears the root tag and schedules one pass.
 * No variables or observed fields exist, so a pass does nothing but clear the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

public class RowConvertedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 is read as the
        // root, so numbering starts at 1 and the array size passed below is 7: six ids plus the
        // root.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.imgview, 2);
        sViewsWithIds.put(R.id.linear_bottom, 3);
        sViewsWithIds.put(R.id.txt_name, 4);
        sViewsWithIds.put(R.id.txt_size, 5);
        sViewsWithIds.put(R.id.imgshare, 6);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView imgshare;
    @NonNull
    public final ImageView imgview;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtSize;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public RowConvertedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The casts below must match the slots in sViewsWithIds. Changing one side without the
        // other gives a ClassCastException or puts the wrong view in a field.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.imgshare = (TextView) bindings[6];
        this.imgview = (ImageView) bindings[2];
        this.linearBottom = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag after mapping means getTag() no longer equals the layout string.
        // A later direct bind on this same view therefore fails the check and throws.
        this.mboundView0.setTag((Object) null);
        this.txtName = (TextView) bindings[4];
        this.txtSize = (TextView) bindings[5];
        this.setRootTag(root);
        // Marks the binding dirty and requests a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        this.invalidateAll();
    }

    /**
     * Reads and zeroes the flags under the lock. No view values are set from them, so a pass only
     * ends the pending state.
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
     * Returns true for any id and keeps nothing.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The constructor passed 0 observed fields to super, so there is never a change to report.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static RowConvertedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowConvertedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // With a parent given, the library does both the inflation and the binding, and the parent
        // can supply layout params when attachToRoot is false.
        return DataBindingUtil.<RowConvertedBinding>inflate(inflater, R.layout.row_converted, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowConvertedBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowConvertedBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind's check. The root gets no
        // layout params from a container on this path.
        return bind(inflater.inflate(R.layout.row_converted, null, false), bindingComponent);
    }

    @NonNull
    public static RowConvertedBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowConvertedBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's own tag is accepted. Any other view, including
        // one this class already bound, throws with the tag it actually had.
        if ("layout/row_converted_0".equals(view.getTag())) {
            return new RowConvertedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
