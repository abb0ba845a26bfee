/*
 * Data binding for the fragment_videoinfo layout. Besides typed view references, it wires two
 * TextViews without public fields to a Fragment_VideoInfo presenter. The constructor maps fourteen
 * slots, creates two click callbacks with source ids 1 and 2, and marks the binding dirty with
 * 0x2. The first executeBindings then attaches the callbacks. A click enters
 * _internalCallbackOnClick, which reads the current presenter and calls onClickJoin or
 * onClickSlideshow, so the presenter may be set before or after binding.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.Fragment_VideoInfo;

public class FragmentVideoinfoBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids use slots 3 to 13. Slot 0 is the root, and slots 1 and 2 hold the two clickable
        // TextViews that have no id entry.
        sViewsWithIds.put(R.id.cardroot, 3);
        sViewsWithIds.put(R.id.rlhome, 4);
        sViewsWithIds.put(R.id.recycleview, 5);
        sViewsWithIds.put(R.id.rlname, 6);
        sViewsWithIds.put(R.id.edtname, 7);
        sViewsWithIds.put(R.id.lldetail, 8);
        sViewsWithIds.put(R.id.txtduration, 9);
        sViewsWithIds.put(R.id.txtresolution, 10);
        sViewsWithIds.put(R.id.txttotal, 11);
        sViewsWithIds.put(R.id.cardviewjoin, 12);
        sViewsWithIds.put(R.id.cardviewslideshow, 13);
    }

    @NonNull
    public final CardView cardroot;
    @NonNull
    public final CardView cardviewjoin;
    @NonNull
    public final CardView cardviewslideshow;
    @NonNull
    public final AppCompatEditText edtname;
    /**
     * Source id 2, which leads to onClickSlideshow. It is attached to mboundView2.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    /**
     * Source id 1, which leads to onClickJoin. It is attached to mboundView1.
     */
    @Nullable
    private final View.OnClickListener mCallback12;
    @NonNull
    public final LinearLayout lldetail;
    /**
     * Slot 1. It gets its click listener only from executeBindings, not here.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final RecyclerView recycleview;
    @NonNull
    public final RelativeLayout rlhome;
    @NonNull
    public final RelativeLayout rlname;
    @NonNull
    public final RelativeLayout root;
    @Nullable
    private Fragment_VideoInfo mPresenter;
    @NonNull
    public final TextView txtduration;
    @NonNull
    public final TextView txtresolution;
    @NonNull
    public final TextView txttotal;
    private long mDirtyFlags = -1L;

    public FragmentVideoinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root, the two bound TextViews and the eleven id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cardroot = (CardView) bindings[3];
        this.cardviewjoin = (CardView) bindings[12];
        this.cardviewslideshow = (CardView) bindings[13];
        this.edtname = (AppCompatEditText) bindings[7];
        this.lldetail = (LinearLayout) bindings[8];
        this.mboundView1 = (TextView) bindings[1];
        // The bound TextViews and the root have their layout tags cleared once they are mapped.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycleview = (RecyclerView) bindings[5];
        this.rlhome = (RelativeLayout) bindings[4];
        this.rlname = (RelativeLayout) bindings[6];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.txtduration = (TextView) bindings[9];
        this.txtresolution = (TextView) bindings[10];
        this.txttotal = (TextView) bindings[11];
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 2);
        // The number given to each callback is the sourceId that _internalCallbackOnClick switches
        // on: 2 for mCallback13 above and 1 here. Both exist before invalidateAll, so the first
        // executeBindings has them to attach.
        mCallback12 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit that makes executeBindings attach the click listeners. 0x1 marks a
            // presenter change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the presenter. Other ids return false and change nothing.
        if (2 == variableId) {
            setPresenter((Fragment_VideoInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable Fragment_VideoInfo Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Adds 0x1 to any pending bits. If the first bind has not run yet, the flags become
            // 0x3, and executeBindings still attaches the listeners because bit 0x2 is set.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 2 before the rebind is requested.
        notifyPropertyChanged(2);
        // Requests a rebind, though with only 0x1 set the listeners are not reattached. The
        // existing callbacks read mPresenter at click time anyway.
        super.requestRebind();
    }

    @Nullable
    public Fragment_VideoInfo getPresenter() {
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so a bit set during the copy is not
            // lost.
            mDirtyFlags = 0;
        }
        final Fragment_VideoInfo presenter = mPresenter;
        // Listeners are attached only when 0x2 is set, after construction or invalidateAll. A
        // presenter change alone (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            // Both callbacks are fixed objects, so reattaching them is harmless, and the presenter
            // is resolved later at click time.
            this.mboundView1.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // presenter
                Fragment_VideoInfo presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // mPresenter is read at the moment of the click. If it is null, the click is
                // ignored and nothing throws.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // A click on mboundView1, which carries source id 1, goes to the join handler.
                    presenter.onClickJoin();
                }
                break;
            }
            case 2: {
                // presenter
                Fragment_VideoInfo presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // A click on mboundView2, which carries source id 2, goes to the slideshow
                    // handler. Any other sourceId matches no case and does nothing.
                    presenter.onClickSlideshow();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentVideoinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the binding through DataBindingUtil for the fragment_videoinfo layout.
        return DataBindingUtil.<FragmentVideoinfoBinding>inflate(inflater, lorlario.videojoiner.R.layout.fragment_videoinfo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVideoinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root through bind for the tag check.
        return bind(inflater.inflate(lorlario.videojoiner.R.layout.fragment_videoinfo, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentVideoinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVideoinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, or a null tag, raises a
        // RuntimeException before the views are cast.
        if (!"layout/fragment_videoinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVideoinfoBinding(bindingComponent, view);
    }
}
