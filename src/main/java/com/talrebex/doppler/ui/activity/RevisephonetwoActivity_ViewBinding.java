/*
 * Finds the new-number TextView, the code EditText and the send Button by id, assigns them to the
 * activity's package-visible fields, and nulls them again on unbind.
 */
package com.talrebex.doppler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrebex.doppler.R;

public class RevisephonetwoActivity_ViewBinding implements Unbinder {
	private RevisephonetwoActivity target;

	@UiThread
	public RevisephonetwoActivity_ViewBinding(RevisephonetwoActivity target) {
		// Uses the window's decor view as root, so the lookups cover the whole content view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RevisephonetwoActivity_ViewBinding(RevisephonetwoActivity target,
			View source) {
		this.target = target;

		// Each lookup throws if the id is missing or its view has another type, naming the field
		// in the message.
		target.newphone = Utils.findRequiredViewAsType(source,
				R.id.newphone, "field 'newphone'",
				TextView.class);
		target.code = Utils.findRequiredViewAsType(source,
				R.id.code, "field 'code'",
				EditText.class);
		target.send = Utils.findRequiredViewAsType(source,
				R.id.send, "field 'send'",
				Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RevisephonetwoActivity target = this.target;
		// Single use: target is nulled before the fields, so a second unbind throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.newphone = null;
		target.code = null;
		target.send = null;
	}
}
