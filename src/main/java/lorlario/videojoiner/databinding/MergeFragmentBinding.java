/*
 * Binds the views of the merge_fragment layout to typed fields and routes taps on three step
 * labels and the floating button to a MergeFragment presenter. The constructor sorts the layout's
 * views into a 12-slot array, casts them into fields and creates four click listeners with source
 * ids 1 to 4. mDirtyFlags, guarded by synchronizing on the instance, marks pending work that
 * executeBindings consumes to attach those listeners. _internalCallbackOnClick turns a source id
 * into a presenter call, reading the presenter at click time.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.Common.NonSwipeableViewPager;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.MergeFragment;

public class MergeFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FloatingActionButton fabnext;
    @NonNull
    public final LinearLayout lltab;
    @Nullable
    private final View.OnClickListener step2ClickListener;
    @Nullable
    private final View.OnClickListener step1ClickListener;
    @Nullable
    private final View.OnClickListener fabClickListener;
    @NonNull
    public final RelativeLayout rlcircular;
    @NonNull
    public final RelativeLayout rltab;
    @NonNull
    public final RelativeLayout rltitle;
    @Nullable
    private MergeFragment mPresenter;
    @NonNull
    public final TextView txthomemessage;
    @NonNull
    public final TextView txthometitle;
    @NonNull
    public final TextView txtstep1;
    @NonNull
    public final TextView txtstep2;
    @NonNull
    public final TextView txtstep3;
    @Nullable
    private final View.OnClickListener step3ClickListener;
    @NonNull
    public final NonSwipeableViewPager viewpager;
    @NonNull
    private final RelativeLayout boundView0;
    /**
     * Starts with all bits set and is replaced by 2 in the constructor's invalidateAll. Bit 0x1
     * marks a new presenter, and 0x2 that the listeners must be attached.
     */
    private long mDirtyFlags = -1L;

    public MergeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Slots 0 to 4 are tagged views, and slots 5 to 11 come from sViewsWithIds; each cast must
        // match the view type declared in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        fabnext = (FloatingActionButton) bindings[4];
        fabnext.setTag(null);
        lltab = (LinearLayout) bindings[7];
        boundView0 = (RelativeLayout) bindings[0];
        boundView0.setTag(null);
        rlcircular = (RelativeLayout) bindings[5];
        rltab = (RelativeLayout) bindings[6];
        rltitle = (RelativeLayout) bindings[8];
        txthomemessage = (TextView) bindings[10];
        txthometitle = (TextView) bindings[9];
        txtstep1 = (TextView) bindings[1];
        txtstep1.setTag(null);
        txtstep2 = (TextView) bindings[2];
        txtstep2.setTag(null);
        txtstep3 = (TextView) bindings[3];
        txtstep3.setTag(null);
        viewpager = (NonSwipeableViewPager) bindings[11];
        setRootTag(root);
        // These source ids match the cases in _internalCallbackOnClick: tapping txtstep2 fires
        // listener 2, which calls onClickStep2.
        step2ClickListener = new OnClickListener(this, 2);
        step1ClickListener = new OnClickListener(this, 1);
        fabClickListener = new OnClickListener(this, 4);
        step3ClickListener = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the listener-wiring bit alone.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the presenter, is accepted; any other id returns false.
        if (2 == variableId) {
            setPresenter((MergeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MergeFragment Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            // executeBindings checks only bit 0x2, so this bit updates no views; the new presenter
            // is used because each click reads mPresenter.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MergeFragment getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so bits set during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergeFragment Presenter = mPresenter;
        // Listeners are attached only after a full invalidation, as done once in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
            this.fabnext.setOnClickListener(this.fabClickListener);
            this.txtstep1.setOnClickListener(this.step1ClickListener);
            this.txtstep2.setOnClickListener(this.step2ClickListener);
            this.txtstep3.setOnClickListener(this.step3ClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids 1 to 3 are the step texts and 4 is fabnext; any other id does nothing.
        switch (sourceId) {
            case 1: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                // A click with no presenter set is dropped rather than failing.
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep1();
                }
                break;
            }
            case 2: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep2();
                }
                break;
            }
            case 3: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep3();
                }
                break;
            }
            case 4: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickFab();
                }
                break;
            }
        }
    }

    static {
        // Views in slots 5 to 11 are located by id, because only slots 0 to 4 carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlcircular, 5);
        sViewsWithIds.put(R.id.rltab, 6);
        sViewsWithIds.put(R.id.lltab, 7);
        sViewsWithIds.put(R.id.rltitle, 8);
        sViewsWithIds.put(R.id.txthometitle, 9);
        sViewsWithIds.put(R.id.txthomemessage, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
    }
    @NonNull
    public static MergeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent view, inflation goes through DataBindingUtil, which attaches the new view
        // to root only if attachToRoot is true.
        return DataBindingUtil.<MergeFragmentBinding>inflate(inflater, R.layout.merge_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MergeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent view, the layout is inflated detached and bound directly.
        return bind(inflater.inflate(R.layout.merge_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static MergeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MergeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this layout's binding tag, throwing a RuntimeException
        // before any field is set.
        if (!"layout/merge_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MergeFragmentBinding(bindingComponent, view);
    }
}
