/*
 * Data binding for the activity_videoselected layout. It keeps typed references to the root
 * RelativeLayout, an inner RelativeLayout and a RecyclerView, and holds a VideoSelectedFragment as
 * its presenter variable. Every static inflate or bind overload ends in the constructor, which
 * pulls the views out of a slot array by fixed index, casts them and marks the binding dirty. No
 * view reads the presenter, so executeBindings only takes and clears the dirty flags.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.VideoSelectedFragment;

public class ActivityVideoselectedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is the root, so the ids
        // here start at 1, and the casts in the constructor depend on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlhome, 1);
        sViewsWithIds.put(R.id.recycleview, 2);
    }

    @NonNull
    public final RecyclerView recycleview;
    @NonNull
    public final RelativeLayout rlhome;
    @NonNull
    public final RelativeLayout root;
    @Nullable
    private VideoSelectedFragment mPresenter;
    /**
     * The constructor overwrites this with 0x2 through invalidateAll. Any non-zero value means a
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoselectedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recycleview = (RecyclerView) bindings[2];
        this.rlhome = (RelativeLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked on this root view, before setRootTag attaches
        // the binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only flag this binding uses. It stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the presenter. Any other id is refused by returning false.
            if (2 == variableId) {
                setPresenter((VideoSelectedFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(@Nullable VideoSelectedFragment Presenter) {
        // Only stores the reference. It sets no dirty bit and asks for no rebind, because no view
        // depends on it.
        this.mPresenter = Presenter;
    }
    @Nullable
    public VideoSelectedFragment getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so it never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags atomically. Nothing else follows, because this layout has
            // no bound expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityVideoselectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoselectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for its root.
        return DataBindingUtil.<ActivityVideoselectedBinding>inflate(inflater, lorlario.videojoiner.R.layout.activity_videoselected, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoselectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoselectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(lorlario.videojoiner.R.layout.activity_videoselected, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoselectedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoselectedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact tag is accepted. Any other view, or a view with a null
        // tag, throws before any cast is made.
        if (!"layout/activity_videoselected_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoselectedBinding(bindingComponent, view);
    }
}
