/*
 * Finds the activity's RecyclerView and EditText by id, assigns them to its package-visible
 * fields, and clears both fields again on unbind.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class RecycleviewActivity_ViewBinding implements Unbinder {
    private RecycleviewActivity target;

    @UiThread
    public RecycleviewActivity_ViewBinding(RecycleviewActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecycleviewActivity_ViewBinding(RecycleviewActivity target,
                                           View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
		target.editText=Utils.findRequiredViewAsType(source,R.id.edt,"field 'editText'",EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecycleviewActivity target = this.target;
        // The binding can be cleared only once: target is nulled before the fields, so a second
        // unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.editText=null;

    }
}
