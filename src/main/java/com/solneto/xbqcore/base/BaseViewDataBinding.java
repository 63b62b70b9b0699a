package com.solneto.xbqcore.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared base of the layouts' bindings, written by hand where the data binding compiler would
 * generate them. The layouts bind no variables, so there is nothing to execute: a binding only
 * holds the views that carry the given ids.
 */
public abstract class BaseViewDataBinding extends ViewDataBinding {

    protected BaseViewDataBinding(Object bindingComponent, View root) {
        // 0 observed local fields, since nothing in these layouts is bound.
        super(bindingComponent, root, 0);
        // The binding is stored on the root, so DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
    }

    /**
     * Finds the views with the given ids under root; index 0 is the root, index i + 1 the view
     * with ids[i].
     */
    public static Object[] bind(DataBindingComponent bindingComponent, View root, int... ids) {
        // Maps each id to its slot. For ids (a, b, c) the result has 4 entries: root, view a, view
        // b, view c. An id not found leaves its slot null.
        SparseIntArray viewsWithIds = new SparseIntArray(ids.length);
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
        return mapBindings(bindingComponent, root, ids.length + 1, null, viewsWithIds);
    }

    @Override
    public void invalidateAll() {
        // This only schedules a rebind, and executeBindings does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, because no variables exist.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells callers the variable id is unknown to this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
