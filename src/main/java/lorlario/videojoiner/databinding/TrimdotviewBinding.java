/*
 * Binds the trimdotview layout to typed fields for nineteen dot text views interleaved with four
 * duration text views. The static table gives slots in registration order, not name order, and the
 * constructor reads each field from a 24-slot array that mapBindings fills. The static inflate and
 * bind methods check the root's layout tag before they build the binding. mDirtyFlags is the only
 * state and is guarded by the instance lock. Construction marks it dirty, hasPendingBindings
 * reports it as nonzero, and executeBindings clears it without touching any view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

public class TrimdotviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The duration views sit at slots 2, 9, 16 and 23, and runs of dot views fill the slots
     * between them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView txtdot1;
    @NonNull
    public final TextView txtdot10;
    @NonNull
    public final TextView txtdot11;
    @NonNull
    public final TextView txtdot12;
    @NonNull
    public final TextView txtdot13;
    @NonNull
    public final TextView txtdot14;
    @NonNull
    public final TextView txtdot15;
    @NonNull
    public final TextView txtdot16;
    @NonNull
    public final TextView txtdot17;
    @NonNull
    public final TextView txtdot18;
    @NonNull
    public final TextView txtdot19;
    @NonNull
    public final TextView txtdot2;
    @NonNull
    public final TextView txtdot3;
    @NonNull
    public final TextView txtdot4;
    @NonNull
    public final TextView txtdot5;
    @NonNull
    public final TextView txtdot6;
    @NonNull
    public final TextView txtdot7;
    @NonNull
    public final TextView txtdot8;
    @NonNull
    public final TextView txtdot9;
    @NonNull
    public final TextView txtduration1;
    @NonNull
    public final TextView txtduration2;
    @NonNull
    public final TextView txtduration3;
    @NonNull
    public final TextView txtduration4;
    /**
     * Starts at -1, so a new binding counts as pending. A value of 1 means a rebind was asked for,
     * and 0 means bindings have run.
     */
    private long mDirtyFlags = -1;

    public TrimdotviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 24 is one past the last slot, which is 23 for txtduration4, and slot 0 is the root.
        // For example, txtdot8 reads slot 10, not 8: txtdot1 took 1, txtduration1 took 2, dots 2
        // to 7 took 3 to 8, and txtduration2 took 9.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.txtdot1 = (TextView) bindings[1];
        this.txtdot10 = (TextView) bindings[12];
        this.txtdot11 = (TextView) bindings[13];
        this.txtdot12 = (TextView) bindings[14];
        this.txtdot13 = (TextView) bindings[15];
        this.txtdot14 = (TextView) bindings[17];
        this.txtdot15 = (TextView) bindings[18];
        this.txtdot16 = (TextView) bindings[19];
        this.txtdot17 = (TextView) bindings[20];
        this.txtdot18 = (TextView) bindings[21];
        this.txtdot19 = (TextView) bindings[22];
        this.txtdot2 = (TextView) bindings[3];
        this.txtdot3 = (TextView) bindings[4];
        this.txtdot4 = (TextView) bindings[5];
        this.txtdot5 = (TextView) bindings[6];
        this.txtdot6 = (TextView) bindings[7];
        this.txtdot7 = (TextView) bindings[8];
        this.txtdot8 = (TextView) bindings[10];
        this.txtdot9 = (TextView) bindings[11];
        this.txtduration1 = (TextView) bindings[2];
        this.txtduration2 = (TextView) bindings[9];
        this.txtduration3 = (TextView) bindings[16];
        this.txtduration4 = (TextView) bindings[23];
        setRootTag(root);
        // Sets the flags to 1 and asks for a rebind, so the binding stays pending until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and true again after each invalidateAll.
     */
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
     * Only resets the flags to 0 under the lock; dot and duration text is set by callers through
     * the public fields.
     */
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Each put pairs an id with its slot. Inserting a view in the middle shifts every later
        // slot, so the constructor's indexes and the 24 passed to mapBindings must change with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtdot1, 1);
        sViewsWithIds.put(R.id.txtduration1, 2);
        sViewsWithIds.put(R.id.txtdot2, 3);
        sViewsWithIds.put(R.id.txtdot3, 4);
        sViewsWithIds.put(R.id.txtdot4, 5);
        sViewsWithIds.put(R.id.txtdot5, 6);
        sViewsWithIds.put(R.id.txtdot6, 7);
        sViewsWithIds.put(R.id.txtdot7, 8);
        sViewsWithIds.put(R.id.txtduration2, 9);
        sViewsWithIds.put(R.id.txtdot8, 10);
        sViewsWithIds.put(R.id.txtdot9, 11);
        sViewsWithIds.put(R.id.txtdot10, 12);
        sViewsWithIds.put(R.id.txtdot11, 13);
        sViewsWithIds.put(R.id.txtdot12, 14);
        sViewsWithIds.put(R.id.txtdot13, 15);
        sViewsWithIds.put(R.id.txtduration3, 16);
        sViewsWithIds.put(R.id.txtdot14, 17);
        sViewsWithIds.put(R.id.txtdot15, 18);
        sViewsWithIds.put(R.id.txtdot16, 19);
        sViewsWithIds.put(R.id.txtdot17, 20);
        sViewsWithIds.put(R.id.txtdot18, 21);
        sViewsWithIds.put(R.id.txtdot19, 22);
        sViewsWithIds.put(R.id.txtduration4, 23);
    }

    @NonNull
    public static TrimdotviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrimdotviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<TrimdotviewBinding>inflate(inflater, R.layout.trimdotview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TrimdotviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrimdotviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is detached, and then applies the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.trimdotview, null, false), bindingComponent);
    }

    @NonNull
    public static TrimdotviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrimdotviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is the trimdotview layout marker is accepted; a null tag fails the
        // equals check.
        if ("layout/trimdotview_0".equals(view.getTag())) {
            return new TrimdotviewBinding(bindingComponent, view);
        }
        // The message includes the tag that was actually found on the view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
