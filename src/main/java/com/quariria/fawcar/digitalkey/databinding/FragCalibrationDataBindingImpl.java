/*
 * Binds fifteen text values two ways to fifteen NoMenuEditText fields under a LinearLayout root.
 * Each setDataN stores its string, sets one bit in mDirtyFlags, notifies its property id and asks
 * for a rebind. executeBindings later writes only the values whose bits are set into their views.
 * In the other direction, each edit field gets an InverseBindingListener that reads the field's
 * text and feeds it back through the matching setDataN, so typed text lands in the same mDataN
 * field the views are filled from. mDirtyFlags is shared by the setters, invalidateAll,
 * hasPendingBindings and executeBindings, and each of them touches it under this object's lock.
 * Bit 0x8000 marks everything as stale; the constructor sets it through invalidateAll, so the
 * first pass fills every text and installs every text watcher.
 */
package com.quariria.fawcar.digitalkey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;

public class FragCalibrationDataBindingImpl extends FragCalibrationDataBinding {

    /**
     * No included layouts, so mapBindings has no sub-bindings to build for this root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still place them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 16 is the last of the 17 slots mapBindings fills, and it is the view handed to the
        // superclass constructor as a TextView. Slots 0 to 15 hold the root and the edit fields.
        sViewsWithIds.put(R.id.txt_exit_login, 16);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Edit fields 1 to 15. Field N shows mDataN and writes user edits back through setDataN; the
     * same numbering holds for every view, listener and setter below.
     */
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView1;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView10;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView11;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView12;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView13;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView14;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView15;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView2;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView3;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView4;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView5;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView6;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView7;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView8;
    private final com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText mboundView9;
    // Inverse Binding Event Handlers: push edited text back into the matching variable
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of edit field 1 as a String through the library adapter. This
            // runs on text changes once executeBindings has installed this listener with
            // setTextWatcher.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                // Going through setData1 instead of assigning mData1 also sets bit 0x4000,
                // notifies property 52 and schedules a rebind. Observers therefore see user typing
                // the same way they see programmatic updates, and the next pass writes data1 back
                // into this same field.
                binding.setData1(text);
            }
        }
    };
    /**
     * The other fourteen listeners repeat this pattern, each tied to one edit field and its
     * setter. If a field is added or renumbered, its view, listener, setter and dirty bit must be
     * changed together.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData10(text);
            }
        }
    };
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData11(text);
            }
        }
    };
    private InverseBindingListener mboundView12androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData12(text);
            }
        }
    };
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData13(text);
            }
        }
    };
    private InverseBindingListener mboundView14androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData14(text);
            }
        }
    };
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData15(text);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData2(text);
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData3(text);
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData4(text);
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData5(text);
            }
        }
    };
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData6(text);
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData7(text);
            }
        }
    };
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData8(text);
            }
        }
    };
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            FragCalibrationDataBindingImpl binding = FragCalibrationDataBindingImpl.this;
            if (binding != null) {
                binding.setData9(text);
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the inflated root and collects 17 views into an array
     * by slot, and this constructor hands that array to the private constructor.
     */
    public FragCalibrationDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array from mapBindings. Each slot's view must match the cast applied to it,
     * or construction fails with a ClassCastException.
     */
    private FragCalibrationDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, because this binding listens to no observable fields.
        // Slot 16 goes to the superclass as its TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag by which mapBindings located the view. Every bound view below gets the
        // same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.quariria.fawcar.digitalkey.base.widget.NoMenuEditText) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // Must come last. It replaces the all-ones initial value of mDirtyFlags with 0x8000 and
        // schedules the first executeBindings, which needs every view field above already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Any pending per-value bits become redundant, because
                // 0x8000 is part of every mask executeBindings tests. Example: setData3 leaves
                // 0x2000; this overwrites it with 0x8000, and the test against 0xa000 still
                // passes, so field 3 is still refreshed.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some value changed since the last executeBindings, which resets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches a generic variable id to its typed setter. The ids are the same ones each
        // setter passes to notifyPropertyChanged; for example, 52 reaches setData1, which notifies
        // 52.
        boolean variableSet = true;
        if (42 == variableId) {
            // The cast throws ClassCastException for a non-String value. null passes the cast and
            // is stored as it is.
            setData8((String) variable);
        }
        else if (61 == variableId) {
            setData11((String) variable);
        }
        else if (45 == variableId) {
            setData6((String) variable);
        }
        else if (64 == variableId) {
            setData13((String) variable);
        }
        else if (47 == variableId) {
            setData4((String) variable);
        }
        else if (67 == variableId) {
            setData15((String) variable);
        }
        else if (51 == variableId) {
            setData2((String) variable);
        }
        else if (41 == variableId) {
            setData9((String) variable);
        }
        else if (57 == variableId) {
            setData10((String) variable);
        }
        else if (43 == variableId) {
            setData7((String) variable);
        }
        else if (59 == variableId) {
            setData12((String) variable);
        }
        else if (46 == variableId) {
            setData5((String) variable);
        }
        else if (63 == variableId) {
            setData14((String) variable);
        }
        else if (48 == variableId) {
            setData3((String) variable);
        }
        else if (52 == variableId) {
            setData1((String) variable);
        }
        else {
            // An unknown id leaves all state untouched and returns false, so the caller can tell
            // the variable was not handled.
            variableSet = false;
        }
            // True only when one of the fifteen ids matched.
            return variableSet;
    }

    @Override
    public void setData8(String Data8) {
        // Every setter follows this order: store the value, set its own bit under the lock,
        // notify, then request a rebind. Because the store comes before the locked bit write, any
        // pass that sees the bit reads this value or a later one.
        this.mData8 = Data8;
        synchronized(this) {
            // Bit 0x1 belongs to data8 only. executeBindings tests it with mask 0x8001 to refresh
            // edit field 8.
            mDirtyFlags |= 0x1L;
        }
        // Id 42 is the id setVariable maps to this setter.
        notifyPropertyChanged(42);
        // Schedules a later executeBindings. Back-to-back setter calls accumulate their bits in
        // mDirtyFlags, and that pass handles them together.
        super.requestRebind();
    }
    @Override
    public void setData11(String Data11) {
        this.mData11 = Data11;
        synchronized(this) {
            // Bit 0x2 is data11's. The mask 0x8002 in executeBindings refreshes edit field 11.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setData6(String Data6) {
        this.mData6 = Data6;
        synchronized(this) {
            // Bit 0x4 is data6's, tested with 0x8004 for edit field 6.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setData13(String Data13) {
        this.mData13 = Data13;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setData4(String Data4) {
        this.mData4 = Data4;
        synchronized(this) {
            // Bit 0x10 is data4's, tested with 0x8010 for edit field 4.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setData15(String Data15) {
        this.mData15 = Data15;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setData2(String Data2) {
        this.mData2 = Data2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setData9(String Data9) {
        this.mData9 = Data9;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setData10(String Data10) {
        this.mData10 = Data10;
        synchronized(this) {
            // Bit 0x100 is data10's, tested with 0x8100 for edit field 10.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setData7(String Data7) {
        this.mData7 = Data7;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData12(String Data12) {
        this.mData12 = Data12;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setData5(String Data5) {
        this.mData5 = Data5;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setData14(String Data14) {
        this.mData14 = Data14;
        synchronized(this) {
            // Bit 0x1000 is data14's, tested with 0x9000 for edit field 14.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setData3(String Data3) {
        this.mData3 = Data3;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setData1(String Data1) {
        this.mData1 = Data1;
        synchronized(this) {
            // Bit 0x4000 is the highest per-value bit. Together with 0x8000 it forms the mask
            // 0xc000 used for edit field 1.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. No observable fields are registered, so no field change can trigger a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under one lock. A setter that runs after this point
            // sets its bit for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local after the snapshot, so every setText in this pass
        // uses that single read.
        java.lang.String data8 = mData8;
        java.lang.String data11 = mData11;
        java.lang.String data6 = mData6;
        java.lang.String data13 = mData13;
        java.lang.String data4 = mData4;
        java.lang.String data15 = mData15;
        java.lang.String data2 = mData2;
        java.lang.String data9 = mData9;
        java.lang.String data10 = mData10;
        java.lang.String data7 = mData7;
        java.lang.String data12 = mData12;
        java.lang.String data5 = mData5;
        java.lang.String data14 = mData14;
        java.lang.String data3 = mData3;
        java.lang.String data1 = mData1;

        // Each mask is 0x8000 plus the value's own bit, so either a full invalidation or a change
        // to that value refreshes the field. Example: if only setData1 ran, flags are 0x4000. Then
        // 0x4000 & 0xc000 is nonzero while every other mask yields zero, so only edit field 1 is
        // rewritten.
        if ((dirtyFlags & 0xc000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, data1);
        }
        // Watchers are installed only on a full invalidation, not on each value change, so they
        // are attached once per invalidateAll. Only the inverse listener is passed; the before, on
        // and after text callbacks are null.
        if ((dirtyFlags & 0x8000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null,
                                    mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, null, null, null,
                                    mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, null, null, null,
                                    mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, null, null, null,
                                    mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView13, null, null, null,
                                    mboundView13androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, null, null, null,
                                    mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, null, null, null,
                                    mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null,
                                    mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null,
                                    mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null,
                                    mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null,
                                    mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null,
                                    mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null,
                                    mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null,
                                    mboundView8androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null,
                                    mboundView9androidTextAttrChanged);
        }
        // 0x8002 combines the full-refresh bit with data11's bit 0x2.
        if ((dirtyFlags & 0x8002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, data11);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, data12);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, data13);
        }
        if ((dirtyFlags & 0x9000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, data14);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, data15);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, data2);
        }
        // 0xa000 combines 0x8000 with data3's bit 0x2000.
        if ((dirtyFlags & 0xa000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, data3);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, data4);
        }
        if ((dirtyFlags & 0x8800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, data5);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, data6);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, data7);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, data8);
        }
        if ((dirtyFlags & 0x8080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, data9);
        }
        // If setting the text fires the installed watcher, the listener calls setData10 with that
        // text. That sets bit 0x100 again and schedules another pass with the same value.
        if ((dirtyFlags & 0x8100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, data10);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data8
        flag 1 (0x2L): data11
        flag 2 (0x4L): data6
        flag 3 (0x8L): data13
        flag 4 (0x10L): data4
        flag 5 (0x20L): data15
        flag 6 (0x40L): data2
        flag 7 (0x80L): data9
        flag 8 (0x100L): data10
        flag 9 (0x200L): data7
        flag 10 (0x400L): data12
        flag 11 (0x800L): data5
        flag 12 (0x1000L): data14
        flag 13 (0x2000L): data3
        flag 14 (0x4000L): data1
        flag 15 (0x8000L): null
    flag mapping end*/
}
