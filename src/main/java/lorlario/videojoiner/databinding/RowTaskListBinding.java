/*
 * Binds the row_task_list layout to typed view fields for one task row. The static inflate and
 * bind methods either inflate the layout or take an existing view, check its layout tag, and then
 * construct the binding. The constructor resolves the root and fifteen views that carry ids into
 * fields, using slots assigned in the static id table. mDirtyFlags is the only mutable state, and
 * invalidateAll, hasPendingBindings and executeBindings share it under the instance lock. It is
 * nonzero from construction until executeBindings clears it, and no variable or observable field
 * ever sets it.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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

public class RowTaskListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so slots run from 1 up to 15, one less than the 16 passed in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FloatingActionButton fabdelete;
    @NonNull
    public final ImageView imgPhoto;
    @NonNull
    public final ImageView imgdelete;
    @NonNull
    public final LinearLayout linearTimeSize;
    /**
     * The layout root in slot 0, kept private rather than exposed like the other views.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar prgFull;
    @NonNull
    public final LinearLayout relBottom;
    @NonNull
    public final RelativeLayout relImg;
    @NonNull
    public final RelativeLayout reltitle;
    @NonNull
    public final TextView txtFormate;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtProgress;
    @NonNull
    public final TextView txtProgressElapsed;
    @NonNull
    public final TextView txtSize;
    @NonNull
    public final TextView txtdevider;
    /**
     * Starts at -1, so a new binding counts as pending. A value of 1 means a rebind was asked for,
     * and 0 means bindings have run.
     */
    private long mDirtyFlags = -1;

    public RowTaskListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 16 must stay one more than the largest slot in sViewsWithIds, or a new slot would
        // fall outside the array. For example, imgdelete is registered at slot 7, so bindings[7]
        // is cast to ImageView below. A cast that disagrees with the view's real type throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.fabdelete = (FloatingActionButton) bindings[4];
        this.imgPhoto = (ImageView) bindings[3];
        this.imgdelete = (ImageView) bindings[7];
        this.linearTimeSize = (LinearLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.prgFull = (ProgressBar) bindings[15];
        this.relBottom = (LinearLayout) bindings[9];
        this.relImg = (RelativeLayout) bindings[2];
        this.reltitle = (RelativeLayout) bindings[5];
        this.txtFormate = (TextView) bindings[6];
        this.txtName = (TextView) bindings[10];
        this.txtProgress = (TextView) bindings[12];
        this.txtProgressElapsed = (TextView) bindings[14];
        this.txtSize = (TextView) bindings[11];
        this.txtdevider = (TextView) bindings[8];
        setRootTag(root);
        // Sets the flags to 1, so hasPendingBindings reports true until executeBindings clears
        // them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores nothing and reports every variable id as accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags under the lock; no view is updated here, so row content is set by
     * callers through the public fields.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.rel_img, 2);
        sViewsWithIds.put(R.id.img_photo, 3);
        sViewsWithIds.put(R.id.fabdelete, 4);
        sViewsWithIds.put(R.id.reltitle, 5);
        sViewsWithIds.put(R.id.txt_formate, 6);
        sViewsWithIds.put(R.id.imgdelete, 7);
        sViewsWithIds.put(R.id.txtdevider, 8);
        sViewsWithIds.put(R.id.rel_bottom, 9);
        sViewsWithIds.put(R.id.txt_name, 10);
        sViewsWithIds.put(R.id.txt_size, 11);
        sViewsWithIds.put(R.id.txt_progress, 12);
        sViewsWithIds.put(R.id.linear_time_size, 13);
        sViewsWithIds.put(R.id.txt_progress_elapsed, 14);
        sViewsWithIds.put(R.id.prg_full, 15);
    }

    @NonNull
    public static RowTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowTaskListBinding>inflate(inflater, R.layout.row_task_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached, and then applies the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.row_task_list, null, false), bindingComponent);
    }

    @NonNull
    public static RowTaskListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowTaskListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal also handles a view with a null tag, which falls through
        // to the exception.
        if ("layout/row_task_list_0".equals(view.getTag())) {
            return new RowTaskListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
